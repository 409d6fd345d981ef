/*
 * Shows one row per background entry: photo entries come from the constructor's bitmaps, and
 * callers append other entries to items. A tap in BackgroundHolder updates blurPosition, moves the
 * highlight through selectItem and calls the listener. selectedPosition drives the highlight drawn
 * in onBindViewHolder, and previousPosition lets selectItem refresh the row that loses it.
 */
package background;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.R;

import java.util.ArrayList;

/**
 * A collage background list: one entry per photo (FreeStyle's blur list; the grid collage appends
 * colours and gradients). A tap selects the entry, makes it the blur source and reports it to the
 * listener.
 */
public final class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundHolder> {

    public final Activity activity;
    public final BackgroundListener listener;
    public final ArrayList<BackgroundItem> items = new ArrayList<>();
    /** The highlighted row, -1 for none. */
    public int selectedPosition = -1;
    /** The row highlighted last, refreshed when the highlight moves. */
    public int previousPosition = -1;
    /** The photo the blur background is made from. */
    public int blurPosition = 0;

    public BackgroundAdapter(Activity activity, BackgroundListener listener, Bitmap[] bitmaps) {
        this.activity = activity;
        this.listener = listener;
        for (Bitmap bitmap : bitmaps) {
            items.add(new BackgroundItem(bitmap));
        }
    }

    /** Highlights position and refreshes the row highlighted before. */
    public final void selectItem(int position) {
        // With the highlight on row 2, selectItem(5) refreshes rows 2 and 5 and sets
        // previousPosition to 5; selectItem(-1) then refreshes only row 5 and clears the
        // highlight. Out-of-range rows are never notified.
        selectedPosition = position;
        if (previousPosition >= 0 && previousPosition < items.size()) {
            notifyItemChanged(previousPosition);
        }
        previousPosition = position;
        if (position >= 0 && position < items.size()) {
            notifyItemChanged(position);
        }
    }

    @Override
    public BackgroundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.freestyle_row_background, parent, false));
    }

    @Override
    public void onBindViewHolder(BackgroundHolder holder, int position) {
        BackgroundItem item = items.get(position);
        // A bitmap takes precedence over value, so a photo entry shows its photo whatever isColor
        // holds; otherwise isColor decides whether value is read as a colour or as a drawable id.
        if (item.bitmap != null) {
            holder.image.setImageBitmap(item.bitmap);
        } else if (item.isColor) {
            holder.image.setImageDrawable(new ColorDrawable(item.value));
        } else {
            holder.image.setImageResource(item.value);
        }
        holder.selected.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class BackgroundHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;
        public final View selected;

        public BackgroundHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imgBackground);
            selected = view.findViewById(R.id.viewSelected);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // getAdapterPosition gives -1 for a row being removed or not yet bound, and such a tap
            // is ignored.
            if (position < 0) {
                return;
            }
            // blurPosition follows every tap, including taps on colour and drawable rows.
            blurPosition = position;
            selectItem(position);
            // listener is called without a null check, so the adapter must be built with a
            // non-null one.
            listener.onBackgroundSelected(items.get(position));
        }
    }

    public interface BackgroundListener {
        void onBackgroundSelected(BackgroundItem backgroundItem);
    }
}
