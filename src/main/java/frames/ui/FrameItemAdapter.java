/*
 * Binds each frame of a category into a reused home-strip cell. The status is worked out at bind
 * time from the file on disk and the shared downloading flag. It decides whether the download icon
 * or the progress bar is visible, and it is captured by the click listener. The cells are
 * InHomeFrameAdapter's inner holder class, which is why a holderFactory adapter is built over the
 * same list.
 */
package frames.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import app.model.DataModel;

/**
 * The frames of one category in the chooser's grid (the same item view as the home strip). A
 * frame counts as downloaded when filesDir/Frame/name exists; a tap goes to listener with the
 * row and its status (1 downloaded, 2 not downloaded, 3 downloading).
 */
public final class FrameItemAdapter extends RecyclerView.Adapter<InHomeFrameAdapter.InHomeHolder> {
    public final Context context;
    public final List<DataModel.DataItem> frames;
    public final InHomeFrameAdapter holderFactory;
    /** One flag for the whole grid: while it is true, frames without a file bind as downloading. */
    public boolean downloading;
    public CategoryItemListener listener;

    public FrameItemAdapter(Context context, List<DataModel.DataItem> frames) {
        this.context = context;
        this.frames = frames;
        this.holderFactory = new InHomeFrameAdapter(context, frames);
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    @Override
    public InHomeFrameAdapter.InHomeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_frame_inhome_layout, parent, false);
        // holderFactory serves only as the outer instance needed to create an InHomeHolder; this
        // class never attaches it to a RecyclerView.
        return holderFactory.new InHomeHolder(view, null);
    }

    @Override
    public void onBindViewHolder(final InHomeFrameAdapter.InHomeHolder holder, int position) {
        DataModel.DataItem item = frames.get(position);
        // A file on disk wins over the flag: while downloading is true, a frame whose file exists
        // binds as 1 and one without a file binds as 3.
        final int status;
        if (new File(context.getFilesDir() + "/Frame/" + item.name).exists()) {
            status = 1;
        } else if (downloading) {
            status = 3;
        } else {
            status = 2;
        }
        // Thumbnails are loaded at 200x200 whatever the status.
        Glide.with(context).load(item.url).override(200, 200).into(holder.imageView);
        holder.downloadIcon.setVisibility(status == 2 ? View.VISIBLE : View.INVISIBLE);
        holder.progressBar.setVisibility(status == 3 ? View.VISIBLE : View.INVISIBLE);
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The status comes from the last bind, so the adapter must be notified after a
                    // download or a flag change; the position is read when the tap happens.
                    listener.onItemClick(holder.getAdapterPosition(), status);
                }
            }
        });
    }
}
