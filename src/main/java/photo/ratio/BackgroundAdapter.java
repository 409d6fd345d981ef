/*
 * Lists the frame's background choices as swatches in a RecyclerView and applies the tapped one to
 * the editing dialog. The list holds a blur entry followed by the palette's gradient items. A tap
 * records the selected position and changes the frame's background or the blur view's visibility.
 * It then rebinds every row so that only the selected swatch keeps the highlighted border.
 */
package photo.ratio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import background.BackgroundItem;

import com.bramerel.maker.collagepro.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.collage.util.ColorPalette;

import views.ViewInflater;

public final class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds BackgroundItem entries, where value is a colour int when isColor is set and a drawable
     * resource id otherwise.
     */
    public final ArrayList items;
    public final Context context;
    /**
     * Starts at 0, so the blur entry added first is highlighted before any tap.
     */
    public int selectedPosition;
    /**
     * Must be an InstaEditDialog, because the click handler casts it to reach the frame and blur
     * views; any other type throws ClassCastException.
     */
    public final BackgroundListener listener;

    public interface BackgroundListener {
    }

    public BackgroundAdapter(Context context, BackgroundListener listener) {
        this.context = context;
        this.listener = listener;
        ArrayList<BackgroundItem> list = new ArrayList<>();
        list.add(new BackgroundItem(R.drawable.edit_bg_blur, "Blur"));
        list.addAll(ColorPalette.buildGradientItems());
        items = list;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class SquareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View squareView;
        public final ConstraintLayout wrapSquareView;

        public SquareViewHolder(final View view) {
            super(view);
            this.squareView = view.findViewById(R.id.squareView);
            this.wrapSquareView = view.findViewById(R.id.wrapSquareView);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            selectedPosition = position;
            BackgroundItem item = (BackgroundItem) items.get(position);
            InstaEditDialog dialog = (InstaEditDialog) listener;
            if (item.isColor) {
                dialog.instagramFrame.setBackgroundColor(item.value);
                dialog.blurView.setVisibility(View.GONE);
            } else {
                // The blur entry shows the blurred copy instead of a background resource
                if (item.label.equals("Blur")) {
                    dialog.blurView.setVisibility(View.VISIBLE);
                } else {
                    dialog.instagramFrame.setBackgroundResource(item.value);
                    dialog.blurView.setVisibility(View.GONE);
                }
            }
            dialog.instagramFrame.invalidate();
            // Rebinding all rows moves the border, so the old selection gets the transparent
            // drawable and the new one the highlighted one.
            BackgroundAdapter.this.notifyDataSetChanged();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SquareViewHolder(ViewInflater.inflate(parent, R.layout.puzzle_square_view_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SquareViewHolder squareHolder = (SquareViewHolder) holder;
        BackgroundItem item = (BackgroundItem) items.get(position);
        // The swatch is filled the same way the click handler fills the frame: as a colour int or
        // as a drawable resource.
        if (item.isColor) {
            squareHolder.squareView.setBackgroundColor(item.value);
        } else {
            squareHolder.squareView.setBackgroundResource(item.value);
        }
        // For example, after a tap on row 4, row 4 binds the visible border and every other row
        // binds the transparent one.
        int res = (selectedPosition == position) ? R.drawable.puzzle_border_view : R.drawable.puzzle_border_transparent;
        Drawable drawable = ContextCompat.getDrawable(context, res);
        squareHolder.wrapSquareView.setBackground(drawable);
    }
}
