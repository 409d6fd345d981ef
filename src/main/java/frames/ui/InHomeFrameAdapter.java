/*
 * Shows a list of frame items as thumbnails. Each cell takes status 1 when its file exists under
 * filesDir/Frame/<name>; otherwise the adapter-wide downloading flag gives 3 and a clear flag
 * gives 2. Status picks which of the download icon and progress bar are visible, and is handed to
 * a new FrameDownloadClickListener on each bind. Thumbnails load through Glide at 200 by 200 with
 * full disk caching.
 */
package frames.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.bramerel.maker.collagepro.R;

import java.io.File;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.model.DataModel;

public final class InHomeFrameAdapter extends RecyclerView.Adapter {

    public final class InHomeHolder extends RecyclerView.ViewHolder {
        public final View checkView;
        public final View root;
        public final ProgressBar progressBar;
        public final ShapeableImageView imageView;
        public final ShapeableImageView backgroundView;
        public final AppCompatImageView downloadIcon;
        /**
         * Copied from the adapter when the holder is created. The adapter's listener must be set
         * before holders exist, since later changes do not reach holders already made.
         */
        public final InHomeFrameListener listener;

        public InHomeHolder(View view, InHomeFrameListener inHomeFrameListener) {
            super(view);
            this.root = view;
            this.listener = inHomeFrameListener;
            this.imageView = view.findViewById(R.id.imageView);
            this.backgroundView = view.findViewById(R.id.imageViewBg);
            this.downloadIcon = view.findViewById(R.id.imageViewDownLoad);
            this.progressBar = view.findViewById(R.id.progressBar);

            this.checkView = view.findViewById(R.id.viewCheckDownload);
        }
    }

    /**
     * Has no methods; FrameDownloadClickListener casts it to FrameSelectionContext before using
     * it.
     */
    public interface InHomeFrameListener {
    }

    public final Context context;
    public final List<DataModel.DataItem> frames;
    /**
     * One flag for every cell, so all frames without a file show as downloading while it is true.
     */
    public boolean downloading;
    public InHomeFrameListener listener;

    @Override
    public final int getItemCount() {
        return this.frames.size();
    }


    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        InHomeHolder inHomeHolder = (InHomeHolder) viewHolder;
        DataModel.DataItem frame = this.frames.get(position);

        String name = frame.name;
        String url = frame.url;
        Context context = this.context;
        // status: 1 downloaded, 2 not downloaded, 3 downloading
        int status;
        // A file on disk wins over the downloading flag, so a finished frame shows as downloaded
        // even while others download.
        boolean isExists = new File(context.getFilesDir() + "/Frame/" + name).exists();
        if (isExists) {
            status = 1;
        } else if(downloading){
            status= 3;
        }else{
            status= 2;
        }

        // The ImageLoadListener reveals this holder's background view once the image is ready.
        Glide.with(this.context).load(url).override(200, 200).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new ImageLoadListener(inHomeHolder)).into(inHomeHolder.imageView);
        // Status 1, 2, 3 map to 0, 1, 2. checkView is changed only for 0; other
        // results leave it as the recycled holder had it.
        int statusHolder = status - 1;
        View downloadView = inHomeHolder.downloadIcon;
        View progressBar = inHomeHolder.progressBar;
        if(statusHolder== 0){
            downloadView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            inHomeHolder.checkView.setVisibility(View.GONE);
        } else if (statusHolder == 1) {
            downloadView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        } else if(statusHolder== 2){
            downloadView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }

        // Rebuilt on each bind because the status is captured at construction.
        FrameDownloadClickListener downloadClickListener = new FrameDownloadClickListener(status, inHomeHolder);
        inHomeHolder.root.setOnClickListener(downloadClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_frame_inhome_layout, viewGroup, false);
        InHomeFrameListener inHomeFrameListener = this.listener;
        return new InHomeHolder(view, inHomeFrameListener);
    }

    /**
     * listener starts null and must be assigned before the list creates its first holder.
     */
    public InHomeFrameAdapter(Context context, List<DataModel.DataItem> list) {
        super();
        this.context = context;
        this.frames = list;
    }
}
