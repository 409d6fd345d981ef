/*
 * Rebuilds a free-style collage whenever an aspect-ratio tab is picked. onTabSelected writes the
 * chosen ratio into the CollageView and clears its layouts and areas. It asks CollageLayout for
 * templates sized to the holder width and turns each template into a PatternPieceGroup of
 * CollageItems, adding masks and shadows where needed. It then applies the preview inset for
 * non-editable views and posts two ActionRunnables to finish on the UI thread. layouts and areas
 * are shared state on the view and are rebuilt from empty each time.
 */
package app.callback;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.NinePatchDrawable;

import app.collage.CollageItem;
import app.collage.CollageView;
import app.collage.PatternPieceGroup;
import ratio.AspectRatio;
import collage.layout.CollageLayout;
import common.ActionRunnable;
import collage.layout.Size;
import com.google.android.material.tabs.TabLayout;
import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.FreeStyleActivity;

import java.util.ArrayList;

/** Re-layouts the collage when an aspect-ratio tab is selected. */
public final class RatioTabListener implements TabLayout.OnTabSelectedListener {

    public final FreeStyleActivity activity;

    public RatioTabListener (FreeStyleActivity freeStyleActivity) {
        this.activity = freeStyleActivity;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Rebuilds every layout for the chosen aspect ratio. The tab position indexes ratioList, so
     * tabs and list must share the same order.
     */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        FreeStyleActivity freeStyleActivity = activity;
        AspectRatio aspectRatio = freeStyleActivity.ratioList.get(position);
        CollageView collageView = freeStyleActivity.collageView;
        collageView.aspectWidth = aspectRatio.width;
        collageView.aspectHeight = aspectRatio.height;
        // The photo count chooses the layout family and the number of items built per template.
        int length = collageView.getBitmapList().length;
        // The holder width is the only base size, so a width of 0, as before layout, builds every
        // template at 0 x 0.
        int width = freeStyleActivity.collageHolder.getWidth();
        collageView.centerContent();
        // Both lists are cleared together, because they are filled in step below and must stay the
        // same length.
        collageView.layouts.clear();
        collageView.areas.clear();
        PointF ratio = collageView.getRatio();
        float ratioX = ratio.x;
        float widthF = width;
        // editable is read once and used both for CollageLayout.create and for deciding on shadows
        // and the inset below.
        boolean editable = collageView.editable;
        // Both target dimensions scale the holder width: width 1000 with ratio (1.0, 0.75) gives
        // 1000 x 750.
        CollageLayout collageLayout = CollageLayout.create(length, (int) (ratioX * widthF), (int) (ratio.y * widthF), editable);
        // Cell arrays take their size from the first template's rect count. Each template must
        // therefore hold at least length rects, and length must not exceed that size, or the item
        // loop fails.
        int size = collageLayout.cells.get(0).rects.size();
        int templateCount = collageLayout.cells.size();
        int templateIndex = 0;
        // Runs templateCount + 1 times. Each pass below the count builds one layout, and the final
        // pass applies the preview inset and leaves.
        while (templateIndex <= templateCount) {
            if (templateIndex < templateCount) {
                // Slots from length up to size stay null when a template has more rects than
                // photos. For example, 5 rects and 3 photos leave cellArr[3] and cellArr[4] null.
                CollageItem[] cellArr = new CollageItem[size];
                // Item i always uses bitmaps[i] and rects.get(i), so bitmap order maps directly
                // onto rect order.
                for (int itemIndex = 0; itemIndex < length; itemIndex++) {
                    ArrayList<Size> arrayList = collageLayout.cells.get(templateIndex).cells;
                    boolean hasMask;
                    int maskResId;
                    // Each Size pairs a photo index (width) with a mask resource id (height). If
                    // several entries match this photo, the last one wins.
                    if (arrayList != null && !collageLayout.cells.get(templateIndex).cells.isEmpty()) {
                        hasMask = false;
                        maskResId = 0;
                        for (int k = 0; k < arrayList.size(); k++) {
                            Size mask = arrayList.get(k);
                            // Example: cells [(0, A), (2, B)] give photo 2 mask B, and photo 1
                            // gets no mask.
                            if (itemIndex == mask.width) {
                                maskResId = mask.height;
                                hasMask = true;
                            }
                        }
                    } else {
                        hasMask = false;
                        maskResId = 0;
                    }
                    NinePatchDrawable shadowDrawable = collageView.shadowDrawable;
                    if (hasMask) {
                        int maskIndex = 0;
                        int[] maskResIds;
                        // Looks up the mask resource in maskResIds. The index becomes -1 when it
                        // is not listed, and the item is then built with a null mask.
                        while (true) {
                            maskResIds = collageView.maskResIds;
                            if (maskIndex >= maskResIds.length) {
                                maskIndex = -1;
                                break;
                            }
                            if (maskResId == maskResIds[maskIndex]) {
                                break;
                            }
                            maskIndex++;
                        }
                        Bitmap maskBitmap;
                        if (maskIndex >= 0) {
                            // Mask bitmaps are loaded lazily and cached per maskResIds slot, so
                            // each listed mask loads once per cache array.
                            if (collageView.cachedMasks == null) {
                                collageView.cachedMasks = new Bitmap[maskResIds.length];
                            }
                            Bitmap[] bitmapArr = collageView.cachedMasks;
                            if (bitmapArr[maskIndex] == null) {
                                // loadAlphaMask receives the resource id, not the index; the index
                                // only picks the cache slot.
                                bitmapArr[maskIndex] = collageView.loadAlphaMask(maskResId);
                            }
                            maskBitmap = collageView.cachedMasks[maskIndex];
                        } else {
                            maskBitmap = null;
                        }
                        // The masked and unmasked constructors take their arguments in a different
                        // order. Here the mask follows the offsets, while the unmasked call passes
                        // null before them.
                        CollageItem collageItem = new CollageItem(collageView.context, collageLayout.cells.get(templateIndex).rects.get(itemIndex), collageView.bitmaps[itemIndex], collageView.offsetX, collageView.offsetY, maskBitmap, collageView.editable, itemIndex, collageView.deleteIcon, collageView.resizeIcon, collageView.screenWidth);
                        cellArr[itemIndex] = collageItem;
                        // Shadows are attached only in editable mode, in both branches.
                        if (editable) {
                            collageItem.setShadow(shadowDrawable);
                        }
                    } else {
                        CollageItem collageItem = new CollageItem(collageView.context, collageLayout.cells.get(templateIndex).rects.get(itemIndex), collageView.bitmaps[itemIndex], null, collageView.offsetX, collageView.offsetY, collageView.editable, itemIndex, collageView.deleteIcon, collageView.resizeIcon, collageView.screenWidth);
                        cellArr[itemIndex] = collageItem;
                        if (editable) {
                            collageItem.setShadow(shadowDrawable);
                        }
                    }
                }
                // areas and layouts are appended in step, so index i in each refers to the same
                // template.
                collageView.areas.add(Float.valueOf(CollageView.minArea(cellArr)));
                // The group wraps the whole array, including any null slots past length.
                PatternPieceGroup collageGroup = new PatternPieceGroup(cellArr);
                int selectedIndex = collageLayout.cells.get(templateIndex).selectedIndex;
                // A selected index from the template that is out of range is ignored, and the
                // group keeps its default.
                if (selectedIndex >= 0 && selectedIndex < cellArr.length) {
                    // For example, with a 4-slot array a selectedIndex of 4 is dropped, while 3 is
                    // applied.
                    collageGroup.selectedIndex = selectedIndex;
                }
                collageView.layouts.add(collageGroup);
                // continue goes back to the loop test, so the template branch never reaches the
                // inset code below.
                templateIndex++;
                continue;
            }
            // Non-editable views get the default size inset. A single-photo layout gets it only
            // when exactly one bitmap is loaded. Multi-photo layouts also get the default path
            // spacing.
            if (!editable) {
                // default_ssize_value is read from resources and also stored as defaultSize, which
                // the multi-photo branch reuses.
                int integer = collageView.getResources().getInteger(R.integer.default_ssize_value);
                collageView.defaultSize = integer;
                Matrix matrix = collageView.previewMatrix;
                // When length is 1 but more than one bitmap is loaded, neither the inset nor the
                // padding is applied.
                if (length == 1) {
                    if (collageView.bitmaps.length == 1) {
                        collageView.applyInsetMatrix(integer, matrix);
                    }
                } else {
                    collageView.setPathPadding(collageView.getResources().getInteger(R.integer.default_space_value));
                    collageView.applyInsetMatrix(collageView.defaultSize, matrix);
                }
            }
            // break ends the loop after the single inset pass, which runs once templateIndex
            // equals templateCount.
            break;
        }
        // Follow-up work is posted, so it runs on the UI thread after this callback returns.
        freeStyleActivity.collageView.post(new ActionRunnable(2, freeStyleActivity));
        freeStyleActivity.stickerContainer.post(new ActionRunnable(1, freeStyleActivity));

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
