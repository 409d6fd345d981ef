/*
 * Lists FileItem paths as thumbnails. Each holder gets a reference back to this adapter, and the
 * holders write the chosen row into selectedPosition.
 */
package app.creative;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the app's saved pictures (home strip and My creations).
 */
public class CreativeAdapter extends RecyclerView.Adapter<AdapterHolder> {
    public final Context context;
    public final List<FileItem> items;
    /**
     * -1 means no row is chosen. AdapterHolder sets this when a delete button is tapped.
     */
    public int selectedPosition = -1;

    public CreativeAdapter(Context context, ArrayList<FileItem> items) {
        this.context = context;
        // The caller's list is kept by reference, not copied, so changes the caller makes show up
        // after a notify call.
        this.items = items;
    }

    @Override
    public AdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_creative, parent, false);
        return new AdapterHolder(view, this);
    }

    @Override
    public void onBindViewHolder(AdapterHolder holder, int position) {
        // Glide loads the file path into the row's image, replacing any earlier request for that
        // recycled view.
        Glide.with(context).load(items.get(position).path).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
