/*
 * Supplies the horizontal list of mosaic choices for the mosaic editor and applies the one the
 * user taps. The constructor builds a fixed list: a blur item (type 1), a pixelate item (type 2),
 * then 38 pattern and 20 texture items (type 3) whose icon and pattern are the same drawable. A
 * tap records the row as selectedPosition and casts the listener to MosaicFragment. For types 1
 * and 2 it rebuilds that fragment's mosaicBitmap from its sourceBitmap and shows it in
 * backgroundView. Every tapped item is then handed to the fragment's mosaicView, and the whole
 * list is rebound so only the tapped row keeps the accent border.
 */
package com.bramerel.maker.collagepro.activity.edit.mosaic;

import views.ViewInflater;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.velledor.gpuimage.common.SharedContext;
import com.velledor.gpuimage.nativePort.CGEImageHandler;
import com.bramerel.maker.collagepro.R;

import java.util.ArrayList;

import app.collage.util.DensityConverter;
import mosaic.MosaicDrawables;

public final class MosaicAdapter extends RecyclerView.Adapter<MosaicAdapter.MosaicViewHolder> {
    public final Context context;
    public final int borderWidth;
    public final ArrayList<MosaicItem> items;
    /**
     * Typed as the interface, but the click handler casts it to MosaicFragment, so the listener
     * passed in must be that fragment or every tap throws ClassCastException.
     */
    public final MosaicSelectListener listener;
    /**
     * Row drawn with the accent border; it starts at 0, the blur item, which matches the item the
     * fragment gives its mosaic view when it opens.
     */
    public int selectedPosition = 0;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(MosaicViewHolder holder, int position) {
        MosaicItem mosaicItem = this.items.get(position);
        Glide.with(this.context).load(mosaicItem.iconRes).into(holder.imageView);
        // Colour 0 is fully transparent, so unselected rows show no visible border even though the
        // same width is applied to every row.
        holder.imageView.setBorderColor(this.selectedPosition == position ? this.context.getResources().getColor(R.color.colorAccent) : 0);
        holder.imageView.setBorderWidth(this.borderWidth);
    }

    @Override
    public final MosaicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MosaicViewHolder(ViewInflater.inflate(parent, R.layout.edit_splash_view, parent, false));
    }

    public interface MosaicSelectListener {
    }

    public static final class MosaicItem {
        public final int iconRes;
        /**
         * Read only by the click handler: 1 runs the GPU blur, 2 pixelates in code, and any other
         * value just passes the item to the mosaic view.
         */
        public final int type;
        /**
         * Drawable id used as the pattern for type 3 items; blur and pixelate pass 0 because they
         * build their bitmap in code.
         */
        public final int patternRes;

        public MosaicItem(int iconRes, int patternRes, int type) {
            this.iconRes = iconRes;
            this.type = type;
            this.patternRes = patternRes;
        }
    }

    public final class MosaicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final RoundedImageView imageView;

        public MosaicViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.splash);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            MosaicAdapter mosaicAdapter = MosaicAdapter.this;
            mosaicAdapter.selectedPosition = position;
            MosaicItem mosaicItem = mosaicAdapter.items.get(position);
            MosaicFragment mosaicFragment = (MosaicFragment) mosaicAdapter.listener;
            int type = mosaicItem.type;
            if (type == 1) {
                Bitmap bitmap = mosaicFragment.sourceBitmap;
                // The GPU handler needs a current GL context, so one is created for this single
                // filter pass and made current before the handler is built.
                SharedContext sharedContext = SharedContext.create();
                sharedContext.makeCurrent();
                CGEImageHandler handler = new CGEImageHandler();
                handler.initWithBitmap(bitmap);
                handler.setFilterWithConfig("@blur lerp 0.6");
                handler.processFilters();
                Bitmap resultBitmap = handler.getResultBitmap();
                // The result bitmap is read before the handler and context are released, since
                // nothing can be fetched from them afterwards.
                handler.release();
                sharedContext.release();
                mosaicFragment.mosaicBitmap = resultBitmap;
                mosaicFragment.backgroundView.setImageBitmap(resultBitmap);
            } else if (type == 2) {
                // Pixelate: fill each 50x50 block with the colour of its top-left pixel
                Bitmap source = mosaicFragment.sourceBitmap;
                int width = source.getWidth();
                int height = source.getHeight();
                Bitmap pixelated = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(pixelated);
                // Rounds up so a partial block at the edge is still covered; for example, a width
                // of 120 gives ceil(2.4) = 3 columns, and the last one spans 100 to 120 after
                // clamping.
                int columns = (int) Math.ceil((double) (((float) width) / 50.0f));
                int rows = (int) Math.ceil((double) (((float) height) / 50.0f));
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                for (int col = 0; col < columns; col++) {
                    for (int row = 0; row < rows; row++) {
                        int left = col * 50;
                        int top = row * 50;
                        int right = left + 50;
                        if (right > width) {
                            right = width;
                        }
                        int bottom = top + 50;
                        if (bottom > height) {
                            bottom = height;
                        }
                        // left and top are always inside the image because col < columns and row <
                        // rows, so only right and bottom need clamping.
                        int pixel = source.getPixel(left, top);
                        paint.setColor(pixel);
                        canvas.drawRect(new Rect(left, top, right, bottom), paint);
                    }
                }
                canvas.save();
                mosaicFragment.mosaicBitmap = pixelated;
                mosaicFragment.backgroundView.setImageBitmap(pixelated);
            }
            // Type 3 items reach only this line; blur and pixelate also replaced the background
            // bitmap above.
            mosaicFragment.mosaicView.setMosaicItem(mosaicItem);
            // Rebinds every row so the old selection loses its border and the new one gains it.
            mosaicAdapter.notifyDataSetChanged();
        }
    }

    public MosaicAdapter(Context context, MosaicSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.borderWidth = DensityConverter.dpToPx(context, 3);
        ArrayList<MosaicItem> list = new ArrayList<>();
        this.items = list;
        list.add(new MosaicItem(R.drawable.ic_mosaic_blur, 0, 1));
        list.add(new MosaicItem(R.drawable.ic_mosaic_pixel, 0, 2));
        int[] patterns = MosaicDrawables.mosaicPatterns;
        // 2 fixed items plus 38 patterns plus 20 textures gives 60 rows; the loops read exactly
        // that many entries from each array.
        for (int index = 0; index < 38; index++) {
            int resId = patterns[index];
            list.add(new MosaicItem(resId, resId, 3));
        }
        int[] textures = MosaicDrawables.mosaicTextures;
        for (int index = 0; index < 20; index++) {
            int resId = textures[index];
            list.add(new MosaicItem(resId, resId, 3));
        }
    }
}
