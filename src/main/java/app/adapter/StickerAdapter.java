/*
 * Shows a fixed list of asset paths as square thumbnails loaded by Glide. The list and listener
 * come in through the constructor, and the holder's click reads the path back from that same list
 * by adapter position. If the list changes without notifying the adapter, a click can pick the
 * wrong path or go out of range.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of the asset stickers of one group (four to a row of {@code itemSize} px); a tap hands
 * the sticker's asset path to the listener.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerHolder> {
    public final Context context;
    public final List<String> paths;
    public final int itemSize;
    public final Listener listener;

    /** Told which asset sticker was picked. */
    public interface Listener {
        void onStickerSelected(String assetPath);
    }

    public StickerAdapter(Context context, List<String> paths, int itemSize, Listener listener) {
        this.context = context;
        this.paths = paths;
        this.itemSize = itemSize;
        this.listener = listener;
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // Each cell is a quarter of itemSize, e.g. 1080 gives 270 px squares; a zero or negative
        // itemSize falls back to wrap content.
        int side = itemSize > 0 ? itemSize / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
        image.setLayoutParams(new RecyclerView.LayoutParams(side, side));
        // Padding is an eighth of the side (270 gives 33 px); wrap content is a negative constant,
        // so padding then stays 0.
        int pad = side > 0 ? side / 8 : 0;
        image.setPadding(pad, pad, pad, pad);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new StickerHolder(image);
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        // Paths are relative to the assets folder; the prefix turns them into a URI Glide can
        // load.
        Glide.with(context).load("file:///android_asset/" + paths.get(position)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class StickerHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public StickerHolder(ImageView image) {
            super(image);
            this.image = image;
            image.setOnClickListener(v -> {
                // The position is read at click time rather than bound, so it stays correct after
                // items move; NO_POSITION means the holder is being removed.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    listener.onStickerSelected(paths.get(position));
                }
            });
        }
    }
}
