/*
 * Supplies a RecyclerView with thumbnails of mask shapes for the splash or blur editor, each tied
 * to a pair of asset bitmaps. The constructor builds the whole list up front from the isSplash
 * flag. onBindViewHolder draws each thumbnail with an accent border on the selected row. A tap on
 * a row updates selectedIndex, hands that row's MaskFramePair to the SplashDialog's splashView and
 * redraws every row. The holder reaches the adapter's shared state, icons, listener and
 * selectedIndex, through SplashIconAdapter.this.
 */
package app.collage.edit;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.bramerel.maker.collagepro.R;

import java.util.ArrayList;

import sticker.MaskFramePair;
import app.collage.util.DensityConverter;
import app.collage.util.StickerLibrary;
import views.ViewInflater;

public final class SplashIconAdapter extends RecyclerView.Adapter<SplashIconAdapter.IconViewHolder> {
    /**
     * Border thickness in pixels, computed once from 5 through DensityConverter.dpToPx and applied
     * to every row on each bind.
     */
    public final int borderWidth;
    public final Context context;
    /**
     * Filled only in the constructor, with 21 entries in splash mode or 9 in blur mode. Its order
     * is the row order and the index space of selectedIndex.
     */
    public final ArrayList<IconItem> icons;
    /**
     * Must be a SplashDialog at runtime, because the row click casts it to one to reach
     * splashView. Any other implementation fails with a ClassCastException on the first tap.
     */
    public final SelectionListener listener;
    /**
     * Position of the highlighted row. It starts at 0 as an int field default, so the first icon
     * carries the accent border before any tap. Only the click handler writes it, keeping it
     * within 0 to icons.size() - 1.
     */
    public int selectedIndex;

    //region Types

    public interface SelectionListener {
    }

    /**
     * Registers itself as the click listener of the whole item view, so a tap anywhere on the row
     * selects it. imageView is looked up once here rather than on every bind.
     */
    public final class IconViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final RoundedImageView imageView;

        public IconViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.splash);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            SplashIconAdapter adapter = SplashIconAdapter.this;
            // Keep the clicked position inside the list bounds
            adapter.selectedIndex = getAdapterPosition();
            // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, when the holder
            // has no current position. That case falls back to the first icon, so -1 becomes 0.
            if (adapter.selectedIndex < 0) {
                adapter.selectedIndex = 0;
            }
            // Caps at the last index; in blur mode, with 9 icons, a position of 9 would become 8.
            if (adapter.selectedIndex >= adapter.icons.size()) {
                adapter.selectedIndex = adapter.icons.size() - 1;
            }

            // The chosen pair is applied directly to the dialog's splash view, so the preview
            // changes on the tap itself with no further callback.
            MaskFramePair pair = adapter.icons.get(adapter.selectedIndex).pair;
            ((SplashDialog) adapter.listener).splashView.setMaskFrame(pair);
            // Rebinds every row, which is how the previous selection loses its accent border and
            // the new one gains it, since borders are set only in onBindViewHolder.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Pairs the mask and frame bitmaps used by the editor with a drawable resource shown as the
     * thumbnail. The thumbnail is a separate resource, not drawn from those bitmaps.
     */
    public final class IconItem {
        public final MaskFramePair pair;
        public final int iconRes;

        public IconItem(MaskFramePair pair, int iconRes) {
            this.pair = pair;
            this.iconRes = iconRes;
        }
    }

    //endregion

    public SplashIconAdapter(Context context, SelectionListener listener, boolean isSplash) {
        this.context = context;
        this.listener = listener;
        borderWidth = DensityConverter.dpToPx(context, 5);

        // Every bitmap is loaded eagerly here, two asset files per entry. Construction therefore
        // reads 42 assets in splash mode and 18 in blur mode, on whichever thread creates the
        // adapter.
        icons = new ArrayList<>();
        if (isSplash) {
            // Entry N pairs splash/icons/mask_N.png with splash/frames/frame_N.png and uses
            // edit_splash_icon_N as its thumbnail, at list position N - 1. Inserting or reordering
            // entries shifts which assets a given row applies.
            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "splash/icons/mask_1.png"),
                    StickerLibrary.loadAssetBitmap(context, "splash/frames/frame_1.png")),
                    R.drawable.edit_splash_icon_1));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "splash/icons/mask_2.png"),
                    StickerLibrary.loadAssetBitmap(context, "splash/frames/frame_2.png")),
                    R.drawable.edit_splash_icon_2));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "splash/icons/mask_3.png"),
                    StickerLibrary.loadAssetBitmap(context, "splash/frames/frame_3.png")),
                    R.drawable.edit_splash_icon_3));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "splash/icons/mask_4.png"),
                    StickerLibrary.loadAssetBitmap(context, "splash/frames/frame_4.png")),
                    R.drawable.edit_splash_icon_4));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "splash/icons/mask_5.png"),
                    StickerLibrary.loadAssetBitmap(context, "splash/frames/frame_5.png")),
                    R.drawable.edit_splash_icon_5));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "splash/icons/mask_6.png"),
                    StickerLibrary.loadAssetBitmap(context, "splash/frames/frame_6.png")),
                    R.drawable.edit_splash_icon_6));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "splash/icons/mask_7.png"),
                    StickerLibrary.loadAssetBitmap(context, "splash/frames/frame_7.png")),
                    R.drawable.edit_splash_icon_7));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "splash/icons/mask_8.png"),
                    StickerLibrary.loadAssetBitmap(context, "splash/frames/frame_8.png")),
                    R.drawable.edit_splash_icon_8));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "splash/icons/mask_9.png"),
                    StickerLibrary.loadAssetBitmap(context, "splash/frames/frame_9.png")),
                    R.drawable.edit_splash_icon_9));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "splash/icons/mask_10.png"),
                    StickerLibrary.loadAssetBitmap(context, "splash/frames/frame_10.png")),
                    R.drawable.edit_splash_icon_10));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "splash/icons/mask_11.png"),
                    StickerLibrary.loadAssetBitmap(context, "splash/frames/frame_11.png")),
                    R.drawable.edit_splash_icon_11));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "splash/icons/mask_12.png"),
                    StickerLibrary.loadAssetBitmap(context, "splash/frames/frame_12.png")),
                    R.drawable.edit_splash_icon_12));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "splash/icons/mask_13.png"),
                    StickerLibrary.loadAssetBitmap(context, "splash/frames/frame_13.png")),
                    R.drawable.edit_splash_icon_13));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "splash/icons/mask_14.png"),
                    StickerLibrary.loadAssetBitmap(context, "splash/frames/frame_14.png")),
                    R.drawable.edit_splash_icon_14));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "splash/icons/mask_15.png"),
                    StickerLibrary.loadAssetBitmap(context, "splash/frames/frame_15.png")),
                    R.drawable.edit_splash_icon_15));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "splash/icons/mask_16.png"),
                    StickerLibrary.loadAssetBitmap(context, "splash/frames/frame_16.png")),
                    R.drawable.edit_splash_icon_16));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "splash/icons/mask_17.png"),
                    StickerLibrary.loadAssetBitmap(context, "splash/frames/frame_17.png")),
                    R.drawable.edit_splash_icon_17));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "splash/icons/mask_18.png"),
                    StickerLibrary.loadAssetBitmap(context, "splash/frames/frame_18.png")),
                    R.drawable.edit_splash_icon_18));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "splash/icons/mask_19.png"),
                    StickerLibrary.loadAssetBitmap(context, "splash/frames/frame_19.png")),
                    R.drawable.edit_splash_icon_19));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "splash/icons/mask_20.png"),
                    StickerLibrary.loadAssetBitmap(context, "splash/frames/frame_20.png")),
                    R.drawable.edit_splash_icon_20));

            // This is the last splash entry, so getItemCount reports 21 in this mode.
            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "splash/icons/mask_21.png"),
                    StickerLibrary.loadAssetBitmap(context, "splash/frames/frame_21.png")),
                    R.drawable.edit_splash_icon_21));
        } else {
            // Blur mode follows the same numbering with blur_mask_N, blur_shadow_N and
            // blur_mask_icon_N, for N from 1 to 9.
            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "blur/icons/blur_mask_1.png"),
                    StickerLibrary.loadAssetBitmap(context, "blur/frames/blur_shadow_1.png")),
                    R.drawable.blur_mask_icon_1));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "blur/icons/blur_mask_2.png"),
                    StickerLibrary.loadAssetBitmap(context, "blur/frames/blur_shadow_2.png")),
                    R.drawable.blur_mask_icon_2));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "blur/icons/blur_mask_3.png"),
                    StickerLibrary.loadAssetBitmap(context, "blur/frames/blur_shadow_3.png")),
                    R.drawable.blur_mask_icon_3));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "blur/icons/blur_mask_4.png"),
                    StickerLibrary.loadAssetBitmap(context, "blur/frames/blur_shadow_4.png")),
                    R.drawable.blur_mask_icon_4));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "blur/icons/blur_mask_5.png"),
                    StickerLibrary.loadAssetBitmap(context, "blur/frames/blur_shadow_5.png")),
                    R.drawable.blur_mask_icon_5));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "blur/icons/blur_mask_6.png"),
                    StickerLibrary.loadAssetBitmap(context, "blur/frames/blur_shadow_6.png")),
                    R.drawable.blur_mask_icon_6));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "blur/icons/blur_mask_7.png"),
                    StickerLibrary.loadAssetBitmap(context, "blur/frames/blur_shadow_7.png")),
                    R.drawable.blur_mask_icon_7));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "blur/icons/blur_mask_8.png"),
                    StickerLibrary.loadAssetBitmap(context, "blur/frames/blur_shadow_8.png")),
                    R.drawable.blur_mask_icon_8));

            icons.add(new IconItem(new MaskFramePair(
                    StickerLibrary.loadAssetBitmap(context, "blur/icons/blur_mask_9.png"),
                    StickerLibrary.loadAssetBitmap(context, "blur/frames/blur_shadow_9.png")),
                    R.drawable.blur_mask_icon_9));
        }
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates one row from edit_splash_view. The holder expects that layout to hold a
        // RoundedImageView with id splash.
        View itemView = ViewInflater.inflate(parent, R.layout.edit_splash_view, parent, false);
        return new IconViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        // The position comes from RecyclerView within 0 to getItemCount() - 1, so the list is
        // indexed directly.
        IconItem item = icons.get(position);
        holder.imageView.setImageResource(item.iconRes);
        // Selection shows only through the border colour: accent for the row equal to
        // selectedIndex, transparent for the others. Example: after tapping the third row, only
        // position 2 gets colorAccent.
        holder.imageView.setBorderColor(selectedIndex == position
                ? context.getResources().getColor(R.color.colorAccent)
                : Color.TRANSPARENT);
        // The width is set on every row, selected or not, so a transparent border takes the same
        // space and rows do not shift when the selection moves.
        holder.imageView.setBorderWidth(borderWidth);
    }

    @Override
    public int getItemCount() {
        // The count stays fixed after construction, since icons is only filled in the constructor.
        return icons.size();
    }
}
