/*
 * Lays out a set of bitmaps into collage cells, draws a background under them, and lets the user
 * select, move, rotate, scale, swap, filter, edit and delete pieces. The constructor asks
 * CollageLayout for a list of templates and builds one PatternPieceGroup of CollageItems per
 * template, recording each group's smallest item area in areas, parallel to layouts. currentIndex
 * picks the group that onDraw renders and that touches edit, and shapeIndex is the selected item
 * in that group, or -1 for none. The editable mode drags items with on-screen handles, while the
 * preview mode draws through previewMatrix and uses taps to select or swap. Edit, filter and
 * delete requests go out through LayoutListener, and their callbacks later replace an item's
 * bitmap or call removePieceAt.
 */
package app.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.NinePatchDrawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.FreeStyleActivity;

import java.util.ArrayList;
import java.util.List;

import collage.layout.CollageLayout;
import collage.layout.CollageTemplate;
import collage.layout.Size;
import ratio.AspectRatio;
import editor.ImageEditor;
import app.filter.FilterDialogFragment;
import logging.DebugLog;

/**
 * Keeps both the layout state and the gesture state in public fields. The nested listeners read
 * these fields directly, and so does the TouchHandler created in the constructor.
 */
public final class CollageView extends View {

    /**
     * Chooses between the free-style path and the preview path in drawing, selection and touch
     * handling. The constructor sets it to true first and then overwrites it with the argument.
     */
    public boolean editable;
    /**
     * Lower bound for item scale. The resize-handle drag and the pinch clamp in ScaleListener both
     * use it.
     */
    public final float minScale;
    /**
     * Output width. Layout heights are also derived from this width, through heightRatio, rather
     * than from screenHeight.
     */
    public final int screenWidth;
    public final int screenHeight;
    /**
     * Offsets that centre the collage rectangle in the view. centerContent computes them, and
     * every CollageItem receives them when it is built.
     */
    public int offsetY;
    public int offsetX;
    /**
     * The four rects cover the view outside pieceRect. In editable mode onDraw paints them with
     * backgroundPaint, which hides any part of a piece dragged past the collage edge.
     */
    public final RectF topRect;
    public final RectF leftRect;
    public final RectF rightRect;
    public final RectF bottomRect;
    /**
     * Nested inset frames used by backgroundMode 2. gridRects has one rect per frame, so gridCount
     * must not exceed its length of 4.
     */
    public int gridCount;
    public final RectF[] gridRects;
    /**
     * Total inset spread for the nested frames. With 120 and gridCount 4 each step is 120 / 5 =
     * 24, so frame i is inset 24 * (i + 1) on every side.
     */
    public final float gridWidth;
    public final float gridHeight;
    /**
     * blurSrcRect is the centred crop of blurBitmap, with the collage aspect, chosen by
     * fitBlurRect. blurRect is where that crop is drawn.
     */
    public final RectF blurRect;
    public final Rect blurSrcRect;
    public final Context context;
    /**
     * Collage aspect ratio taken from the AspectRatio argument. getRatio and fitBlurRect use it.
     */
    public float aspectWidth, aspectHeight;

    /**
     * Loaded only in editable mode. It stays null for the preview, and preview items never receive
     * a shadow.
     */
    public NinePatchDrawable shadowDrawable;
    public final LayoutListener listener;
    /**
     * Source bitmaps, kept index-aligned with masks. selectAt and swapPieces reorder both arrays
     * together.
     */
    public Bitmap[] bitmaps;
    public final CollagePiece[] masks;
    /**
     * Alpha masks decoded from {@link #maskResIds}, shared by all items that use the same resource.
     */
    public Bitmap[] cachedMasks;

    /**
     * Resource IDs of the built-in mask images. The index of a resource in this array is its
     * slot in {@link #cachedMasks}.
     */
    public final int[] maskResIds = new int[]{
            R.drawable.collage_mask_butterfly,//0
            R.drawable.collage_mask_cloud,//1
            R.drawable.collage_mask_clover,//2
            R.drawable.collage_mask_leaf,//3
            R.drawable.collage_mask_left_foot,//4
            R.drawable.collage_mask_diamond,//5
            R.drawable.collage_mask_santa,//6
            R.drawable.collage_mask_snowman,//7
            R.drawable.collage_mask_paw,//8
            R.drawable.collage_mask_egg,//9
            R.drawable.collage_mask_twitter,//10
            R.drawable.collage_mask_circle,//11
            R.drawable.collage_mask_hexagon,//12
            R.drawable.collage_mask_heart,//13
    };

    /**
     * Accent-coloured 5px outline drawn around the selected piece in preview mode.
     */
    public final Paint strokePaint;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetectorCompat gestureDispatcher;
    public int backgroundMode = 0;// Mode=0 : pattern color | Mode=1 : blur image | Mode=2 : blur image with nested grid frames
    public Bitmap blurBitmap;
    /**
     * One group per template from CollageLayout. areas.get(i) holds the smallest item area of
     * layouts.get(i), and setPathPadding relies on that pairing.
     */
    public final ArrayList<PatternPieceGroup> layouts;
    public RectF frame;
    /**
     * Canvas transform used only in preview mode. applyInsetMatrix builds it to shrink the collage
     * around its centre.
     */
    public final Matrix previewMatrix;
    /**
     * Holds either the latest clamped pinch factor or the MSCALE_X of the selected item's matrix.
     */
    public float scale;
    public final float[] matrixValues;
    public final CollageView self;// view self object
    public float cornerRadius = 0F;
    /**
     * Last padding passed to setPathPadding. It is reapplied whenever the groups are rebuilt or
     * the current group changes.
     */
    public float pathPadding;
    /**
     * Index into layouts of the group that is drawn and edited.
     */
    public int currentIndex = 0;
    public final RectF pieceRect;
    /**
     * Preview zoom, equal to 1 - size / 200. onDraw divides the saveLayer bounds by it so the
     * layer still covers the view after the canvas is scaled down.
     */
    public float zoomRatio;
    /**
     * Angle of the last two-finger rotation step, in degrees. It is reset to 0 on pointer up and
     * cancel.
     */
    public float rotation = 0;
    public CollageItem activeShape;
    public final Paint backgroundPaint;
    /**
     * Both flags are set on ACTION_DOWN by the handle hit tests. rotating means the resize handle
     * was hit, and deleteTouched means the delete handle was hit.
     */
    public boolean rotating = false;
    public boolean deleteTouched = false;
    public float lastX, lastY;
    /**
     * Id of the pointer that drives single-finger drags. On pointer up it is handed to the
     * remaining pointer.
     */
    public int activePointerId = 1;
    public Paint patternPaint;
    /**
     * Selected item in the current group, or -1 when nothing is selected.
     */
    public int shapeIndex;
    public final Paint bitmapPaint;
    /**
     * Collage size as fractions of screenWidth. getRatio sets both as a side effect.
     */
    public float widthRatio = 1, heightRatio = 1;
    public final ArrayList<Float> areas = new ArrayList<>();
    /**
     * lastAngle and lastPoint hold the previous angle and position of a resize-handle drag. Each
     * move applies only the change since the last step.
     */
    public float lastAngle = 0;
    public final PointF lastPoint = new PointF();
    /**
     * shapeIndex as it was at ACTION_DOWN. selectAt compares against it so that tapping the
     * already selected piece deselects it.
     */
    public int previousIndex;
    public float[] touchPoint;
    /**
     * Tracks the two pointer ids and their start positions for two-finger rotation.
     */
    public final TouchTracker touchTracker;
    /**
     * Preview inset size read from resources and passed to applyInsetMatrix.
     */
    public int defaultSize = 0;
    public Bitmap deleteIcon = null;
    public Bitmap resizeIcon = null;
    /**
     * When on, the next preview tap on a different piece swaps the two pieces instead of
     * selecting.
     */
    public boolean swapMode;

    /**
     * Collage View
     *
     * @param activity     activity
     * @param bitmaps      bitmap list to be shown in the collage.
     * @param masks        collage pieces, in the same order as the bitmaps.
     * @param width        width of the collage view (output width).
     * @param height       height of the collage view (output height).
     * @param editable     true for the free-style editor, false for the layout preview.
     * @param collageRatio aspect ratio of the collage.
     * @param listener     receives selection and editing requests.
     */
    public CollageView(FreeStyleActivity activity, Bitmap[] bitmaps, CollagePiece[] masks, int width, int height, boolean editable, AspectRatio collageRatio, LayoutListener listener) {
        super(activity);
        minScale = 0.1F;
        topRect = new RectF();
        gridCount = 4;
        gridRects = new RectF[]{new RectF(), new RectF(), new RectF(), new RectF()};
        gridWidth = 120;
        gridHeight = 120;
        blurRect = new RectF();
        blurSrcRect = new Rect();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bottomRect = new RectF();
        pieceRect = new RectF();
        leftRect = new RectF();
        scale = 1.0F;
        this.matrixValues = new float[9];
        pathPadding = 0.0F;
        bitmapPaint = new Paint();
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightRect = new RectF();
        layouts = new ArrayList<>();
        previewMatrix = new Matrix();
        zoomRatio = 1.0F;
        shapeIndex = -1;
        // Defaults are assigned first. editable and bitmaps are overwritten with the arguments
        // further down.
        this.editable = true;
        this.bitmaps = new Bitmap[0];
        aspectWidth = 1.0f;
        aspectHeight = 1.0f;
        swapMode = false;

        // Handle icons and the shadow are decoded only for the editable view. Preview items
        // receive null icons.
        if (editable) {
            deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_delete);
            resizeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_resize);
            this.shadowDrawable = (NinePatchDrawable) ContextCompat.getDrawable(activity, R.drawable.shadow8);
        }

        aspectWidth = collageRatio.width;
        aspectHeight = collageRatio.height;
        TouchHandler touchHandler = new TouchHandler(this);
        // Fourteen slots, one for each entry in maskResIds.
        cachedMasks = new Bitmap[14];
        strokePaint.setColor(ContextCompat.getColor(activity, R.color.colorAccent));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5.0F);

        this.listener = listener;
        this.context = activity;
        this.bitmaps = bitmaps;
        this.masks = masks;
        this.editable = editable;

        // Preview paper dimension (output paper dimension)
        this.screenWidth = width;
        this.screenHeight = height;
        previewMatrix.reset();

        // Both detectors are fed from onTouchEvent on every event, before this view's own
        // handling.
        this.gestureDispatcher = new GestureDetectorCompat(activity, new TapListener());
        this.scaleDetector = new ScaleGestureDetector(activity, new ScaleListener());
        this.touchTracker = new TouchTracker(touchHandler);

        // Must run before the items are built, because each CollageItem constructor takes offsetX
        // and offsetY.
        centerContent();

        patternPaint.setColor(Color.WHITE);
        int pieceCount = bitmaps.length;
        layouts.clear();
        this.areas.clear();
        int i = 0;
        // getRatio also updates widthRatio and heightRatio. Both layout sides scale the view
        // width. For a 1000x1500 view with a 3:4 collage the ratio is (1, 1.333), which gives a
        // 1000x1333 layout.
        PointF ratio = this.getRatio();
        int layoutWidth = (int) (ratio.x * width);
        int layoutHeight = (int) (width * ratio.y);
        // The item count of the first template sizes the item array of every group. Only the first
        // pieceCount slots are filled below.
        CollageLayout collageLayout = CollageLayout.create(pieceCount, layoutWidth, layoutHeight, editable);
        CollageTemplate firstTemplate = collageLayout.cells.get(0);
        int itemCount = firstTemplate.rects.size();
        int templateCount = collageLayout.cells.size();
        // Runs templateCount + 1 passes. Each earlier pass builds one group, and the final pass (i
        // == templateCount) only sets up the preview inset and then breaks.
        while (i <= templateCount) {
            if (i < templateCount) {
                CollageItem[] items = new CollageItem[itemCount];
                for (int j = 0; j < pieceCount; j++) {
                    CollageItem item;
                    int maskResId = 0;
                    boolean hasMask = false;
                    // A template's cells list names the piece indices that use a mask. If several
                    // entries name the same index, the last one wins.
                    ArrayList<Size> cells = collageLayout.cells.get(i).cells;
                    if (cells != null && !collageLayout.cells.get(i).cells.isEmpty()) {
                        for (int arrIndex = 0; arrIndex < cells.size(); arrIndex++) {
                            if (j == cells.get(arrIndex).index) {
                                maskResId = cells.get(arrIndex).maskResId;
                                hasMask = true;
                            }
                        }
                    }

                    NinePatchDrawable shadow = shadowDrawable;

                    if (hasMask) {
                        // Maps the mask resource id to its slot in maskResIds. Each mask is
                        // decoded at most once into cachedMasks and then shared. An id that is not
                        // in the table leaves maskBitmap null.
                        int resIndex = -1;
                        for (int k = 0; k < maskResIds.length; k++) {
                            if (maskResId == maskResIds[k]) {
                                resIndex = k;
                                break;
                            }
                        }
                        Bitmap maskBitmap = null;
                        if (resIndex >= 0) {
                            if (cachedMasks == null) {
                                cachedMasks = new Bitmap[maskResIds.length];
                            }
                            if (cachedMasks[resIndex] == null) {
                                cachedMasks[resIndex] = loadAlphaMask(maskResId);
                            }
                            maskBitmap = cachedMasks[resIndex];
                        }
                        item = new CollageItem(this.context, collageLayout.cells.get(i).rects.get(j), this.bitmaps[j], offsetX, offsetY, maskBitmap, this.editable, j, deleteIcon, resizeIcon, this.screenWidth);
                        items[j] = item;
                        // Preview items skip the shadow. Only editable items reach setShadow.
                        if (!editable) continue;
                    } else {
                        PointF[] points = collageLayout.cells.get(i).rects.get(j);
                        item = new CollageItem(this.context, points, this.bitmaps[j], null, offsetX, offsetY, this.editable, j, deleteIcon, resizeIcon, this.screenWidth);
                        items[j] = item;
                        if (!editable) continue;
                    }
                    item.setShadow(shadow);
                }
                // The area is added before the group, so areas and layouts keep the same indices.
                areas.add(Float.valueOf(minArea(items)));
                PatternPieceGroup group = new PatternPieceGroup(items);
                // The template's preselected index is kept only when it is in range. onDraw passes
                // it to drawPreview as the highlighted item.
                int selectedIndex = collageLayout.cells.get(i).selectedIndex;
                if (selectedIndex >= 0 && selectedIndex < items.length) {
                    group.selectedIndex = selectedIndex;
                }
                layouts.add(group);
                i++;
            } else {
                // Final pass, preview only. With several pieces, resource padding is applied and
                // then the inset; a single piece gets only the inset matrix.
                if (!editable) {
                    defaultSize = getResources().getInteger(R.integer.default_ssize_value);
                    Matrix matrix;
                    matrix = previewMatrix;
                    if (pieceCount != 1) {
                        setPathPadding(getResources().getInteger(R.integer.default_space_value));
                        this.applyInsetMatrix(defaultSize, matrix);
                    } else if (this.bitmaps.length == 1) {
                        this.applyInsetMatrix(defaultSize, matrix);
                    }
                }
                break;
            }
        }

        int backgroundColor = ContextCompat.getColor(activity, R.color.colorPrimaryDark);
        backgroundPaint.setColor(backgroundColor);
        this.self = this;
    }

    /**
     * Deletes the piece at removeIndex and rebuilds every group for one fewer piece, using a
     * square size x size layout. An out-of-range index returns without any change. In editable
     * mode the surviving pieces keep their transforms.
     */
    public final void removePieceAt(int removeIndex, int size) {
        PatternPieceGroup firstLayout = layouts.get(0);
        CollageItem[] oldItems = firstLayout.items;
        if (removeIndex < 0 || removeIndex >= oldItems.length) {
            return;
        }

        int newCount = oldItems.length - 1;
        Bitmap[] updatedBitmaps = new Bitmap[newCount];
        Bitmap[] remainingBitmaps = new Bitmap[newCount];

        // Copies every index except removeIndex. For example, removing 1 of 4 maps old 0, 2, 3 to
        // new 0, 1, 2. updatedBitmaps comes from the item bitmaps of group 0, which may already be
        // edited or filtered, while remainingBitmaps comes from the source array.
        for (int i = 0, total = newCount + 1, bitmapIndex = 0; i < total; i++) {
            if (i == removeIndex) {
                continue;
            }

            updatedBitmaps[bitmapIndex] = layouts.get(0).items[i].bitmap;
            remainingBitmaps[bitmapIndex] = bitmaps[i];
            bitmapIndex++;
        }

        // Both bitmaps of the removed piece are recycled before the rebuild, so nothing may draw
        // them afterwards.
        bitmaps[removeIndex].recycle();
        layouts.get(0).items[removeIndex].bitmap.recycle();

        layouts.clear();
        areas.clear();
        bitmaps = remainingBitmaps;

        CollageLayout collageLayout = CollageLayout.create(newCount, size, size, editable);
        CollageTemplate firstTemplate = collageLayout.cells.get(0);
        int itemCount = firstTemplate.rects.size();
        int templateCount = collageLayout.cells.size();
        int i = 0;

        // Same pass structure as the constructor: groups are built while i < templateCount, and
        // the pass at templateCount finishes and returns.
        while (i <= templateCount) {
            if (i == templateCount) {
                currentIndex = 0;

                // Preview only. Builds a second layout at the aspect-scaled size and moves the
                // existing items onto its cells. For each item it rebuilds the path, offsets it,
                // and relayouts. Areas are then recomputed and the corner radius and padding
                // reapplied.
                if (!editable) {
                    int count = layouts.get(0).items.length;
                    PointF ratio = getRatio();
                    centerContent();

                    float fullSize = size;
                    int layoutWidth = (int) (ratio.x * fullSize);
                    int layoutHeight = (int) (ratio.y * fullSize);
                    CollageLayout previewLayout = CollageLayout.create(count, layoutWidth, layoutHeight, editable);
                    areas.clear();
                    if (previewLayout != null) {
                        for (int j = 0; j < layouts.size(); j++) {
                            // With a single piece, only item 0 and rect 0 of each template are
                            // used.
                            if (count == 1) {
                                CollageItem item = layouts.get(j).items[0];
                                CollageTemplate template = previewLayout.cells.get(j);
                                PointF[] points = template.rects.get(0);
                                int x = offsetX;
                                int y = offsetY;
                                boolean editable = this.editable;
                                int w = (int) (ratio.x * fullSize);
                                int h = (int) (ratio.y * fullSize);
                                item.points = points;
                                item.offsetX = x;
                                item.offsetY = y;
                                item.buildPath();
                                item.path.offset(x, y);

                                // Cleared before relayout so that setPathPadding does not double
                                // any edge from the old layout.
                                item.doubledEdges = null;
                                item.relayout(0, w, h, editable, true);
                            } else {
                                for (int k = 0; k < count; k++) {
                                    CollageItem item = layouts.get(j).items[k];
                                    CollageTemplate template = previewLayout.cells.get(j);
                                    PointF[] points = template.rects.get(k);
                                    int x = offsetX;
                                    int y = offsetY;
                                    boolean editable = this.editable;
                                    int w = (int) (ratio.x * fullSize);
                                    int h = (int) (ratio.y * fullSize);
                                    item.points = points;
                                    item.offsetX = x;
                                    item.offsetY = y;
                                    item.buildPath();
                                    item.path.offset(x, y);

                                    item.doubledEdges = null;
                                    item.relayout(k, w, h, editable, true);
                                }
                            }

                            areas.add(Float.valueOf(minArea(layouts.get(j).items)));
                        }

                        setCornerRadius(cornerRadius);
                        setPathPadding(pathPadding);
                        if (blurBitmap != null) {
                            fitBlurRect(blurBitmap.getWidth(), blurBitmap.getHeight());
                        }
                        postInvalidate();
                    }
                }
                // Item indices have shifted, so the selection is cleared and the listener is told.
                resetSelection();
                int count = layouts.get(0).items.length;

                // k only counts up to count. The block at k >= count runs once and returns from
                // the method.
                int k = 0;
                while (k <= count) {
                    if (k >= count) {
                        invalidate();
                        // A single piece gets no padding. In preview, if no zoom has been applied
                        // yet, the default inset is rebuilt.
                        if (newCount == 1) {
                            setPathPadding(0.0F);
                            if (zoomRatio == 1.0F && !editable) {
                                defaultSize = getResources().getInteger(R.integer.default_ssize_value);
                                applyInsetMatrix(defaultSize, previewMatrix);
                            }
                        }
                        return;
                    }
                    ++k;
                }
            }

            CollageItem[] items = new CollageItem[itemCount];
            for (int j = 0; j < newCount; j++) {
                CollageItem item;

                boolean hasMask = false;
                int maskResId = 0;

                ArrayList<Size> cells = collageLayout.cells.get(i).cells;
                if (cells != null && !collageLayout.cells.get(i).cells.isEmpty()) {
                    for (int k = 0; k < cells.size(); k++) {
                        if (j == cells.get(k).index) {
                            maskResId = cells.get(k).maskResId;
                            hasMask = true;
                        }
                    }
                }
                if (hasMask) {
                    int resIndex = -1;
                    for (int k = 0; k < maskResIds.length; k++) {
                        if (maskResId == maskResIds[k]) {
                            resIndex = k;
                            break;
                        }
                    }
                    Bitmap maskBitmap = null;
                    if (resIndex >= 0) {
                        if (cachedMasks == null) {
                            cachedMasks = new Bitmap[maskResIds.length];
                        }
                        if (cachedMasks[resIndex] == null) {
                            cachedMasks[resIndex] = loadAlphaMask(maskResId);
                        }
                        maskBitmap = cachedMasks[resIndex];
                    }
                    item = new CollageItem(context, collageLayout.cells.get(i).rects.get(j), updatedBitmaps[j], offsetX, offsetY, maskBitmap, this.editable, j, deleteIcon, resizeIcon, this.screenWidth);
                    items[j] = item;
                    if (!editable) continue;
                } else {
                    PointF[] points = collageLayout.cells.get(i).rects.get(j);
                    item = new CollageItem(context, points, updatedBitmaps[j], null, offsetX, offsetY, this.editable, j, deleteIcon, resizeIcon, this.screenWidth);
                    items[j] = item;
                    if (!editable) continue;
                }
                item.setShadow(shadowDrawable);
            }

            // Carries the old transforms across the gap: items before removeIndex keep their
            // index, and later ones shift down by one. With removeIndex 1, old matrices 0, 2, 3 go
            // to new items 0, 1, 2.
            if (editable) {
                int length = oldItems.length;
                int l = 0;

                while (l < length) {
                    if (l < removeIndex) {
                        items[l].matrix.set(oldItems[l].matrix);
                    }

                    if (l > removeIndex) {
                        items[l - 1].matrix.set(oldItems[l].matrix);
                    }

                    ++l;
                }
            }

            PatternPieceGroup group = new PatternPieceGroup(items);
            int selectedIndex = collageLayout.cells.get(i).selectedIndex;
            if (selectedIndex >= 0 && selectedIndex < items.length) {
                group.selectedIndex = selectedIndex;
            }

            layouts.add(group);
            // Here the area is added after the group, which still keeps the indices of areas and
            // layouts aligned.
            areas.add(Float.valueOf(minArea(items)));
            ++i;
        }
    }

    /**
     * Decodes a mask drawable into an alpha-only bitmap.
     *
     * @param resId resource id of the mask image.
     * @return the ALPHA_8 mask bitmap
     */
    public final Bitmap loadAlphaMask(int resId) {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), resId);
        // Drawing the decoded image onto an ALPHA_8 bitmap keeps only its alpha channel. The
        // full-colour decode is then recycled.
        Bitmap alpha = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ALPHA_8);
        new Canvas(alpha).drawBitmap(bmp, 0, 0, (Paint) null);
        bmp.recycle();
        return alpha;
    }

    /**
     * Selects the item at view point (x, y). In editable mode it hit tests from the topmost item
     * down, moves a newly hit item to the top, and deselects on a repeat tap or a miss. In preview
     * mode it uses touch bounds and either swaps, toggles or selects.
     */
    public final void selectAt(float x, float y) {
        boolean touchedPiece = false;
        int previousSelection = shapeIndex;
        int count = layouts.get(this.currentIndex).items.length;
        if (editable) {
            float[] matrixValues = this.matrixValues;
            // Runs from the last index down, because later items are drawn on top. The touch is
            // mapped through the inverse item matrix into local coordinates and checked against
            // 0..width and 0..height.
            for (int index = count - 1; index >= 0; index--) {
                CollageItem shape = layouts.get(this.currentIndex).items[index];
                float[] point = shape.tempPoint;
                point[0] = x;
                point[1] = y;
                Matrix inverseMatrix = shape.inverseMatrix;
                inverseMatrix.reset();
                shape.matrix.invert(inverseMatrix);
                inverseMatrix.mapPoints(point, point);
                if (point[0] >= 0.0f && point[0] <= shape.width && point[1] >= 0.0f && point[1] <= shape.height) {
                    touchedPiece = true;
                    previousSelection = index;
                    shapeIndex = index;
                    break;
                }
            }

            // Reorders only when a piece was hit and it differs from the selection at touch-down.
            // Tapping the selected piece again, or tapping empty space, ends in resetSelection.
            if (previousIndex != previousSelection && touchedPiece) {
                // Move piece to top
                if (previousSelection >= 0 && previousSelection < count) {
                    CollageItem selectedPiece = layouts.get(currentIndex).items[previousSelection];
                    Bitmap selectedBitmap = this.bitmaps[previousSelection];
                    CollagePiece selectedMask = this.masks[previousSelection];

                    // Rotates the hit piece to the end of the current group's items and of bitmaps
                    // and masks, so it draws last. With 4 pieces and piece 1 hit, the order
                    // becomes 0, 2, 3, 1 and shapeIndex becomes 3.
                    for (int index = 0; index < count; ++index) {
                        if (index >= previousSelection) {
                            if (index < count - 1) {
                                layouts.get(currentIndex).items[index] = layouts.get(currentIndex).items[index + 1];
                                bitmaps[index] = bitmaps[index + 1];
                                masks[index] = masks[index + 1];
                            } else {
                                layouts.get(currentIndex).items[index] = selectedPiece;
                                this.bitmaps[index] = selectedBitmap;
                                this.masks[index] = selectedMask;
                            }
                        }
                    }
                    shapeIndex = count - 1;

                    if (layouts.get(0).items.length > 0) {
                        listener.onPieceSelected();
                    }
                }
            } else {
                resetSelection();
            }
            // MSCALE_X is the matrix's x scale component. Once the item is rotated it also holds
            // the cosine of the angle.
            if (shapeIndex >= 0) {
                CollageItem shape = layouts.get(this.currentIndex).items[shapeIndex];
                shape.matrix.getValues(matrixValues);
                scale = matrixValues[Matrix.MSCALE_X];
            }

            postInvalidate();
            return;
        }

        // Every piece whose touchBounds contains the point is tested, and the last match wins.
        for (int index = 0; index < layouts.get(currentIndex).items.length; index++) {
            Rect pieceBounds = layouts.get(currentIndex).items[index].touchBounds;
            if (pieceBounds.contains((int) x, (int) y)) {
                shapeIndex = index;
            }
        }
        // In swap mode a tap on a second piece swaps it with the earlier selection and turns swap
        // mode off. A tap on the same piece is ignored.
        if (swapMode) {
            if (previousSelection != shapeIndex) {
                if (previousSelection > -1 && shapeIndex > -1) {
                    swapPieces(shapeIndex, previousSelection);
                    swapMode = false;
                }
            }
        } else if (previousIndex == shapeIndex) {
            resetSelection();
        } else {
            if (layouts.get(0).items.length > 0) {
                listener.onPieceSelected();
            }
        }
        if (shapeIndex >= 0) {
            CollageItem shape = layouts.get(this.currentIndex).items[shapeIndex];
            shape.matrix.getValues(matrixValues);
            scale = matrixValues[Matrix.MSCALE_X];
        }

        postInvalidate();
    }

    /**
     * Hands the source bitmap of the selected piece to the listener. The callback reads shapeIndex
     * and currentIndex when it runs, replaces that item's bitmap and redraws. Exceptions from
     * setBitmap are printed and swallowed.
     */
    public final void editPiece() {
        if (shapeIndex >= 0) {
            final Bitmap selectedBitmap = bitmaps[shapeIndex];

            ImageEditor.ImageEditCallback editCallback = new ImageEditor.ImageEditCallback() {
                @Override
                public void onImageEdited(Bitmap editedBitmap) {
                    try {
                        layouts.get(currentIndex).items[shapeIndex].setBitmap(editedBitmap, editable);
                        invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            listener.onEditBitmap(editCallback, selectedBitmap);
        }
    }

    /**
     * Works like editPiece, but through the filter dialog callback. It always passes true to
     * setBitmap.
     */
    public final void applyFilter() {
        if (shapeIndex >= 0) {
            final Bitmap selectedBitmap = bitmaps[shapeIndex];

            FilterDialogFragment.FilterCallback filterCallback = new FilterDialogFragment.FilterCallback() {
                @Override
                public void onFilterApplied(Bitmap bitmap) {
                    layouts.get(currentIndex).items[shapeIndex].setBitmap(bitmap, true);
                    invalidate();
                }
            };

            listener.onFilterBitmap(filterCallback, selectedBitmap);
        }
    }

    /**
     * Swaps the bitmaps of two pieces in every group, using group 0's item bitmaps as the source
     * for all groups. It then swaps the source bitmaps and masks so the arrays stay aligned, and
     * clears the selection.
     */
    public final void swapPieces(int selectedShape, int previousShape) {
        Bitmap selectedBitmap = layouts.get(0).items[selectedShape].bitmap;
        Bitmap previousBitmap = layouts.get(0).items[previousShape].bitmap;

        for (int index = 0; index < layouts.size(); index++) {
            layouts.get(index).items[selectedShape].setBitmap(previousBitmap, false);
            layouts.get(index).items[previousShape].setBitmap(selectedBitmap, false);
        }

        Bitmap tmpBitmap = bitmaps[selectedShape];
        bitmaps[selectedShape] = bitmaps[previousShape];
        bitmaps[previousShape] = tmpBitmap;


        CollagePiece tmpMask = masks[selectedShape];
        masks[selectedShape] = masks[previousShape];
        masks[previousShape] = tmpMask;

        resetSelection();
    }

    /**
     * The listener is told before shapeIndex is cleared. The redraw is posted, so this can be
     * called off the UI thread.
     */
    public final void resetSelection() {
        listener.onSelectionCleared();
        shapeIndex = -1;
        postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float step;
        int width = getWidth();
        int height = getHeight();
        canvas.save();
        // Collage rectangle in view coordinates. Its height is width * heightRatio, matching the
        // layout built from the view width.
        this.pieceRect.set(this.offsetX, this.offsetY, (this.widthRatio * width) + this.offsetX, (this.heightRatio * width) + this.offsetY);
        canvas.drawPaint(this.backgroundPaint);
        if (this.backgroundMode == 2) {
            int i = 0;
            // Frames divide the spread into gridCount + 1 steps. gridRects[i] is inset (i + 1)
            // steps on each side, so each frame sits inside the previous one.
            int divisor = this.gridCount + 1;
            float stepX = this.gridWidth / divisor;
            float stepY = this.gridHeight / divisor;
            while (i < this.gridCount) {
                RectF gridRect = this.gridRects[i];
                float bottom = (this.heightRatio * width) + this.offsetY;
                i++;
                step = i;
                gridRect.set(this.offsetX + (step * stepX), this.offsetY + (step * stepY), (((this.widthRatio * width) + this.offsetX) - (stepX * step)) - 0.0f, (bottom - 0.0f) - (stepY * step));
            }
        }
        if (this.backgroundMode == 0) {
            canvas.drawRect(this.pieceRect, this.patternPaint);
        }
        // The blur modes draw only while blurBitmap exists and is not recycled. Otherwise mode 1
        // or 2 shows just backgroundPaint behind the pieces.
        if (!(this.blurBitmap == null || this.blurBitmap.isRecycled())) {
            if (this.backgroundMode == 1 || this.backgroundMode == 2) {
                this.blurRect.set(this.pieceRect);
                canvas.drawBitmap(this.blurBitmap, this.blurSrcRect, this.blurRect, this.bitmapPaint);
                if (this.backgroundMode == 2) {
                    for (int i = 0; i < this.gridCount; i++) {
                        canvas.drawBitmap(this.blurBitmap, this.blurSrcRect, this.gridRects[i], this.bitmapPaint);
                    }
                }
            }
        }
        // In preview the zoom matrix is applied before the layer is saved. The layer size is
        // divided by zoomRatio, so at 0.95 it spans about 1.05 times the view in canvas units.
        if (!this.editable) {
            canvas.setMatrix(this.previewMatrix);
        }
        int saveCount = 0;
        if (!this.editable) {
            float zoom = this.zoomRatio;
            saveCount = canvas.saveLayer(0.0f, 0.0f, ((float) width) / zoom, ((float) height) / zoom, null, Canvas.ALL_SAVE_FLAG);
        }
        for (int index = 0; index < this.layouts.get(this.currentIndex).items.length; index++) {
            boolean highlighted = index == this.layouts.get(this.currentIndex).selectedIndex;
            if (this.editable) {
                boolean selected = index == this.shapeIndex;
                this.layouts.get(this.currentIndex).items[index].drawEditable(canvas, selected);
            } else {
                this.layouts.get(this.currentIndex).items[index].drawPreview(canvas, saveCount, highlighted);
            }
        }
        // The outline is drawn only in preview and only when there is more than one piece. Its
        // coordinates are pathBounds in the zoomed canvas.
        if (!this.editable && this.shapeIndex >= 0 && this.layouts.get(0).items.length > 1) {
            canvas.drawRect(this.layouts.get(this.currentIndex).items[this.shapeIndex].pathBounds, this.strokePaint);
        }
        // Editable mode restores the canvas and then covers the four areas around pieceRect with
        // the background colour.
        if (this.editable) {
            canvas.restore();
            this.topRect.set(0.0f, 0.0f, (float) canvas.getWidth(), this.pieceRect.top);
            this.leftRect.set(0.0f, this.pieceRect.top, this.pieceRect.left, this.pieceRect.bottom);
            this.rightRect.set(this.pieceRect.right, this.pieceRect.top, (float) canvas.getWidth(), this.pieceRect.bottom);
            this.bottomRect.set(0.0f, this.pieceRect.bottom, (float) canvas.getWidth(), (float) canvas.getHeight());
            canvas.drawRect(this.topRect, this.backgroundPaint);
            canvas.drawRect(this.leftRect, this.backgroundPaint);
            canvas.drawRect(this.rightRect, this.backgroundPaint);
            canvas.drawRect(this.bottomRect, this.backgroundPaint);
            return;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event first. TapListener and ScaleListener may select or scale
        // before the switches below run.
        super.onTouchEvent(event);
        this.scaleDetector.onTouchEvent(event);
        this.gestureDispatcher.onTouchEvent(event);
        if (this.editable) {
            TouchTracker touchTracker = this.touchTracker;
            int actionMask = event.getActionMasked();
            int pointerIndex1;
            int pointerIndex2;
            int pointerCount;
            // First pass, editable only: two-finger rotation. It records the pointer ids on down,
            // records both start positions on the second pointer's down, and rotates the selected
            // item while both pointers move.
            switch (actionMask) {
                case MotionEvent.ACTION_DOWN:// 0
                    touchTracker.firstPointerId = event.getPointerId(event.getActionIndex());
                    break;
                case MotionEvent.ACTION_UP:// 1
                    touchTracker.firstPointerId = -1;
                    break;
                case MotionEvent.ACTION_MOVE:// 2
                    if (touchTracker.firstPointerId != -1 && touchTracker.secondPointerId != -1) {
                        pointerIndex1 = event.findPointerIndex(touchTracker.firstPointerId);
                        pointerIndex2 = event.findPointerIndex(touchTracker.secondPointerId);
                        pointerCount = event.getPointerCount();
                        // findPointerIndex returns -1 for an id that is absent, so both indices
                        // are range-checked before any coordinate is read.
                        if (pointerIndex1 >= 0 && pointerIndex1 < pointerCount && pointerIndex2 >= 0 && pointerIndex2 < pointerCount) {
                            float currentX1 = event.getX(event.findPointerIndex(touchTracker.firstPointerId));
                            float currentY1 = event.getY(event.findPointerIndex(touchTracker.firstPointerId));
                            float currentX2 = event.getX(event.findPointerIndex(touchTracker.secondPointerId));
                            float currentY2 = event.getY(event.findPointerIndex(touchTracker.secondPointerId));
                            float startAngle = (float) Math.atan2(touchTracker.secondY - touchTracker.firstY, touchTracker.secondX - touchTracker.firstX);
                            float currentAngle = (float) Math.atan2(currentY2 - currentY1, currentX2 - currentX1);
                            // The difference between the start and current pointer angles, wrapped
                            // into -180..180. For example, 170° minus -170° gives 340, which wraps
                            // to -20.
                            float normalizedAngle = ((float) Math.toDegrees(startAngle - currentAngle)) % 360f;
                            if (normalizedAngle < -180f) {
                                normalizedAngle += 360f;
                            }
                            if (normalizedAngle > 180f) {
                                normalizedAngle -= 360f;
                            }
                            TouchTracker.Handler handler = touchTracker.handler;
                            if (handler != null) {
                                CollageView rotatedView = ((TouchHandler) handler).view;
                                if (rotatedView.shapeIndex >= 0) {
                                    rotatedView.activeShape = rotatedView.layouts.get(rotatedView.currentIndex).items[rotatedView.shapeIndex];
                                    // rotation holds the previous step's angle, so the item turns
                                    // only by the change since the last move rather than by the
                                    // full angle again.
                                    rotatedView.activeShape.rotate(rotatedView.rotation - normalizedAngle);
                                    rotatedView.rotation = normalizedAngle;
                                    rotatedView.invalidate();
                                    rotatedView.requestLayout();
                                }
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:// 3
                    touchTracker.firstPointerId = -1;
                    touchTracker.secondPointerId = -1;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:// 5
                    touchTracker.secondPointerId = event.getPointerId(event.getActionIndex());
                    pointerIndex1 = event.findPointerIndex(touchTracker.firstPointerId);
                    pointerIndex2 = event.findPointerIndex(touchTracker.secondPointerId);
                    pointerCount = event.getPointerCount();
                    // Start positions are stored only when both pointers are present. Later angles
                    // are measured against these values.
                    if (pointerIndex1 >= 0 && pointerIndex1 < pointerCount && pointerIndex2 >= 0 && pointerIndex2 < pointerCount) {
                        touchTracker.firstX = event.getX(pointerIndex1);
                        touchTracker.firstY = event.getY(pointerIndex1);
                        touchTracker.secondX = event.getX(pointerIndex2);
                        touchTracker.secondY = event.getY(pointerIndex2);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:// 6
                    touchTracker.secondPointerId = -1;
                    break;
            }
        }
        // Second pass: single-finger drag, the handle hits and the delete request, for both modes.
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {// 0
                this.previousIndex = this.shapeIndex;
                float x = event.getX();
                float y = event.getY();
                this.lastX = x;
                this.lastY = y;
                this.activePointerId = event.getPointerId(0);
                // Preview, or no selection: only the position is recorded. A later tap or move
                // selects.
                if (!this.editable || this.shapeIndex < 0) {
                    return true;
                }
                this.lastPoint.set(x, y);
                CollageItem shape = this.layouts.get(this.currentIndex).items[this.shapeIndex];
                float centerX = shape.width / 2;
                float[] center = shape.tempPoint;
                center[0] = centerX;
                center[1] = shape.height / 2;
                shape.matrix.mapPoints(center, center);
                this.touchPoint = center;
                // Starting angle of the touch around the item's centre in view coordinates. A
                // resize-handle drag measures rotation from it.
                this.lastAngle = -AngleHelper.getAngle(x, y, center[0], center[1]);

                // touch on the resize handle at the bottom-right corner
                CollageItem resizeShape = this.layouts.get(this.currentIndex).items[this.shapeIndex];
                float[] resizePoint = resizeShape.tempPoint;
                resizePoint[0] = x;
                resizePoint[1] = y;
                resizeShape.matrix.invert(resizeShape.inverseMatrix);
                resizeShape.inverseMatrix.mapPoints(resizePoint, resizePoint);
                float resizeX = resizePoint[0];
                float resizeY = resizePoint[1];
                float resizeScale = resizeShape.getScale();
                RectF resizeFrame = resizeShape.frameRect;
                float resizeDx = resizeX - resizeFrame.right;
                float resizeDy = resizeY - resizeFrame.bottom;
                float resizeRadius = resizeShape.iconRadius;
                // Hit test for the resize handle at frameRect's bottom-right, in item-local
                // coordinates. Dividing the radius by the scale keeps the on-screen target
                // constant; with iconRadius 30 and scale 2, the local radius is 15.
                this.rotating = resizeDy * resizeDy + resizeDx * resizeDx < resizeRadius * resizeRadius / (resizeScale * resizeScale);

                // touch on the delete handle at the top-left corner
                CollageItem deleteShape = this.layouts.get(this.currentIndex).items[this.shapeIndex];
                float[] deletePoint = deleteShape.tempPoint;
                deletePoint[0] = x;
                deletePoint[1] = y;
                deleteShape.matrix.invert(deleteShape.inverseMatrix);
                deleteShape.inverseMatrix.mapPoints(deletePoint, deletePoint);
                float deleteX = deletePoint[0];
                float deleteY = deletePoint[1];
                float deleteScale = deleteShape.getScale();
                RectF deleteFrame = deleteShape.frameRect;
                float deleteDx = deleteX - deleteFrame.left;
                float deleteDy = deleteY - deleteFrame.top;
                float deleteRadius = deleteShape.iconRadius;
                // Sets deleteTouched when the touch lands inside the delete handle circle at the
                // frame's top-left corner, with the same scale correction as the resize test.
                // While it is set, ACTION_MOVE does nothing, taps do not select, and ACTION_UP
                // asks for the delete.
                this.deleteTouched = deleteDy * deleteDy + deleteDx * deleteDx < deleteRadius * deleteRadius / (deleteScale * deleteScale);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {// 2
                if (!this.deleteTouched) {
                    // For ACTION_MOVE the pointer-index bits are zero, so this always reads
                    // pointer 0.
                    int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    float x2 = event.getX(pointerIndex);
                    float y2 = event.getY(pointerIndex);
                    if (this.shapeIndex < 0) {
                        selectAt(x2, y2);
                    }
                    if (this.shapeIndex >= 0) {
                        // A plain drag moves the item by the finger's change since the last event,
                        // in view coordinates.
                        if (!this.editable || !this.rotating) {
                            CollageItem movedShape = this.layouts.get(this.currentIndex).items[this.shapeIndex];
                            float dx = x2 - this.lastX;
                            float dy = y2 - this.lastY;
                            movedShape.matrix.postTranslate(dx, dy);
                            this.lastX = x2;
                            this.lastY = y2;
                            invalidate();
                            return true;
                        }
                        CollageItem shape = this.layouts.get(this.currentIndex).items[this.shapeIndex];
                        float centerX = shape.width / 2;
                        float[] center = shape.tempPoint;
                        center[0] = centerX;
                        center[1] = shape.height / 2;
                        shape.matrix.mapPoints(center, center);
                        this.touchPoint = center;
                        // Resize-handle drag: the item turns by the change in angle around its
                        // centre, and scales by the ratio of the current to the last distance from
                        // that centre. Going from 100px to 120px gives a factor of 1.2.
                        float angle = -AngleHelper.getAngle(x2, y2, this.touchPoint[0], this.touchPoint[1]);
                        this.layouts.get(this.currentIndex).items[this.shapeIndex].rotate(this.lastAngle - angle);
                        this.lastAngle = angle;
                        float dx = x2 - this.touchPoint[0];
                        float dy = y2 - this.touchPoint[1];
                        float distance = (float) Math.sqrt((double) ((dy * dy) + (dx * dx)));
                        float lastDx = this.lastPoint.x - this.touchPoint[0];
                        float lastDy = this.lastPoint.y - this.touchPoint[1];
                        float scaleFactor = distance / ((float) Math.sqrt((double) ((lastDy * lastDy) + (lastDx * lastDx))));
                        float currentScale = this.layouts.get(this.currentIndex).items[this.shapeIndex].getScale();
                        // Below minScale only growth is allowed. lastPoint moves only when a scale
                        // is applied, so the next ratio is still measured from the last accepted
                        // point.
                        if (currentScale >= this.minScale || currentScale < this.minScale && scaleFactor > 1.0F) {
                            this.layouts.get(this.currentIndex).items[this.shapeIndex].scale(scaleFactor, scaleFactor);
                            this.lastPoint.set(x2, y2);
                        }
                        invalidate();
                        return true;
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:// 1
                this.activePointerId = 1;
                // The delete handle does not delete here. The listener gets a callback and decides
                // whether to call removePieceAt on the selected piece, using screenWidth as the
                // square layout size.
                if (this.deleteTouched) {
                    LayoutCallback deleteCallback = new LayoutCallback() {
                        @Override
                        public void onLayoutChanged() {
                            int removeIndex = shapeIndex;
                            int size = screenWidth;
                            self.removePieceAt(removeIndex, size);
                        }
                    };
                    listener.onDeleteRequested(deleteCallback);
                }
                rotating = false;
                deleteTouched = false;
                return true;
            // Cancel clears the handle flags and then falls into the pointer-up handling.
            case MotionEvent.ACTION_CANCEL:// 3
                activePointerId = 1;
                rotating = false;
                deleteTouched = false;
                // fall through
            case MotionEvent.ACTION_POINTER_UP: {// 6
                rotation = 0.0f;
                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                // If the lifted pointer was driving the drag, the other pointer takes over. Its
                // position becomes the new drag origin so the item does not jump.
                if (event.getPointerId(pointerIndex) == this.activePointerId) {
                    int otherIndex = pointerIndex == 0 ? 1 : 0;
                    this.lastX = event.getX(otherIndex);
                    this.lastY = event.getY(otherIndex);
                    this.activePointerId = event.getPointerId(otherIndex);
                }
                return true;
            }
        }
        return true;
    }


    @Override
    public final boolean performClick() {
        super.performClick();
        Log.d("performClick", "Missile launched");
        return true;
    }


    /**
     * Sets the rounding on both the fill and border paints of the current group's items. The
     * effect is applied when the paths are drawn, and other groups keep their paints until
     * setCurrentCollageIndex reapplies the radius.
     */
    public void setCornerRadius(float value) {
        this.cornerRadius = value;
        CornerPathEffect cornerPathEffect = new CornerPathEffect(value);
        for (int i = 0; i < this.layouts.get(this.currentIndex).items.length; i++) {
            CollageItem shape = this.layouts.get(this.currentIndex).items[i];
            shape.pathPaint.setPathEffect(cornerPathEffect);
            shape.borderPaint.setPathEffect(cornerPathEffect);
        }
        postInvalidate();
    }

    public void setSwapMode(boolean isSwapModeOn) {
        this.swapMode = isSwapModeOn;
    }


    /**
     * Rebuilds each item path of the current group with an inset scaled by that group's smallest
     * area. For example, area 5000 and padding 3 give 5000 / 250 * 3 = 60. It needs areas to have
     * an entry at currentIndex.
     */
    public void setPathPadding(float padding) {
        this.pathPadding = padding;
        for (int i = 0; i < this.layouts.get(this.currentIndex).items.length; i++) {
            CollageItem shape = this.layouts.get(this.currentIndex).items[i];
            float scaledPadding = this.areas.get(this.currentIndex).floatValue() / 250.0f * padding;
            float size = (float) this.screenWidth;
            int shapeType = shape.shapeType;
            // Polygon items are rebuilt vertex by vertex through CollageItem.inset, shifted
            // relative to the cell centre. Edges listed in doubledEdges get twice the inset.
            if (shapeType == 1) { // polygon path
                PointF[] points = shape.points;
                Path path = shape.path;
                float centerX = shape.cellRect.centerX();
                float centerY = shape.cellRect.centerY();
                float shiftX = centerX - ((float) shape.offsetX);
                float shiftY = centerY - ((float) shape.offsetY);
                path.rewind();
                path.setFillType(Path.FillType.EVEN_ODD);
                float[] insets = new float[points.length];
                for (int j = 0; j < points.length; j++) {
                    insets[j] = scaledPadding;
                }
                if (shape.doubledEdges != null) {
                    for (int edge : shape.doubledEdges) {
                        insets[edge] = scaledPadding * 2.0f;
                    }
                }
                float[] xs = new float[points.length];
                float[] ys = new float[points.length];
                float[] endXs = new float[points.length];
                float[] endYs = new float[points.length];
                for (int k = 0; k < points.length; k++) {
                    xs[k] = CollageItem.inset(points[k].x, insets[k], shiftX);
                    ys[k] = CollageItem.inset(points[k].y, insets[k], shiftY);
                    if (k != 0) {
                        path.lineTo(xs[k], ys[k]);
                    } else {
                        path.moveTo(xs[k], ys[k]);
                    }
                    endXs[k] = CollageItem.inset(points[k].x, insets[k], shiftX);
                    endYs[k] = CollageItem.inset(points[k].y, insets[k], shiftY);
                }
                // Closing line back to the first inset vertex, after which the path is moved into
                // view coordinates.
                path.lineTo(endXs[0], (float) endYs[0]);
                path.close();
                path.offset((float) shape.offsetX, (float) shape.offsetY);
            } else if (shapeType == 2) {
                throw null;
            } else {
                // Other shapes are scaled about their cell centre. With size 1000 and a padding of
                // 50 the factor is (1000 - 100) / 1000 = 0.9.
                float scaleRatio = (size - (scaledPadding * 2.0f)) / size;
                shape.scaleMatrix.reset();
                shape.scaleMatrix.setScale(scaleRatio, scaleRatio, shape.cellRect.centerX(), shape.cellRect.centerY());
                shape.basePath.transform(shape.scaleMatrix, shape.path);
            }
            // Bounds are refreshed for the preview outline. Type 3 items also rebuild their mask
            // to match the new path.
            shape.path.computeBounds(shape.pathBounds, true);
            if (shapeType == 3) {
                shape.updateMask();
            }
        }
        postInvalidate();
    }

    /**
     * Wraps out-of-range indices: past the end goes to 0 and below 0 goes to the last group, so
     * stepping by ±1 cycles. Radius and padding are reapplied because both act only on the current
     * group.
     */
    public void setCurrentCollageIndex(int index) {
        this.currentIndex = index;
        if (this.currentIndex >= layouts.size()) {
            this.currentIndex = 0;
        }
        if (this.currentIndex < 0) {
            this.currentIndex = layouts.size() - 1;
        }
        setCornerRadius(this.cornerRadius);
        setPathPadding(this.pathPadding);
    }

    /**
     * Applies a button action to the selected item around its centre in view coordinates. Codes 0
     * and 1 fit and fill, 2 and 3 rotate by 90° and -90°, 4 and 5 flip horizontally and
     * vertically, 6 and 7 rotate by -10° and 10°, 8 and 9 zoom in and out, and 10 to 13 nudge
     * left, right, up and down.
     */
    public void setShapeScaleMatrix(int code) {
        if (shapeIndex >= 0) {
            CollageItem activeShape = layouts.get(currentIndex).items[shapeIndex];
            // A nudge step of 0.5 or less is replaced with one hundredth of the item size, so a
            // 400-wide item moves 4 pixels per press.
            if (activeShape.stepX <= 0.5f) {
                activeShape.stepX = activeShape.width / 100.0f;
            }
            if (activeShape.stepY <= 0.5f) {
                activeShape.stepY = activeShape.height / 100.0f;
            }
            if (activeShape.center == null) {
                activeShape.center = new PointF();
            }
            if (activeShape.centerPoint == null) {
                activeShape.centerPoint = new float[2];
            }
            float centerX = activeShape.width / 2.0f;
            float centerY = activeShape.height / 2.0f;
            activeShape.centerPoint[0] = centerX;
            activeShape.centerPoint[1] = centerY;
            activeShape.matrix.mapPoints(activeShape.centerPoint);
            activeShape.center.set(activeShape.centerPoint[0], activeShape.centerPoint[1]);
            PointF rotationPoint = activeShape.center;
            if (code == 0) {
                activeShape.resetToFit();
            } else if (code == 1) {
                activeShape.resetToFill();
            } else if (code == 3) {
                activeShape.matrix.postRotate(-90, rotationPoint.x, rotationPoint.y);
            } else if (code == 2) {
                activeShape.matrix.postRotate(90, rotationPoint.x, rotationPoint.y);
            } else if (code == 4) {
                activeShape.matrix.postScale(-1.0f, 1.0f, rotationPoint.x, rotationPoint.y);
            } else if (code == 5) {
                activeShape.matrix.postScale(1.0f, -1.0f, rotationPoint.x, rotationPoint.y);
            } else if (code == 6) {
                activeShape.matrix.postRotate(-10.0f, rotationPoint.x, rotationPoint.y);
            } else if (code == 7) {
                activeShape.matrix.postRotate(10.0f, rotationPoint.x, rotationPoint.y);
            } else if (code == 8) {
                activeShape.matrix.postScale(activeShape.zoomInScale, activeShape.zoomInScale, rotationPoint.x, rotationPoint.y);
            } else if (code == 9) {
                activeShape.matrix.postScale(activeShape.zoomOutScale, activeShape.zoomOutScale, rotationPoint.x, rotationPoint.y);
            } else if (code == 10) {
                activeShape.matrix.postTranslate(-activeShape.stepX, 0.0f);
            } else if (code == 11) {
                activeShape.matrix.postTranslate(activeShape.stepX, 0.0f);
            } else if (code == 12) {
                activeShape.matrix.postTranslate(0.0f, -activeShape.stepY);
            } else if (code == 13) {
                activeShape.matrix.postTranslate(0.0f, activeShape.stepY);
            }
            invalidate();
        }
    }

    /**
     * Returns the smallest getArea over the items. It needs at least one item, because items[0]
     * seeds the minimum.
     */
    public static float minArea(CollageItem[] items) {
        float min = items[0].getArea();
        for (int i = 0; i < items.length; i++) {
            float area = items[i].getArea();
            if (area < min) {
                min = area;
            }
        }
        return min;
    }

    /**
     * Centres the collage rectangle in the view. For a 1000x1500 view with ratio (1, 1.333),
     * offsetX is 0 and offsetY is (1500 - 1333) / 2, which is about 83.
     */
    public final void centerContent() {
        PointF scaleVector = getRatio();
        int width = screenWidth;
        this.offsetX = (int) (width - (scaleVector.x * width)) / 2;
        this.offsetY = (int) ((((float) this.screenHeight) - 0.0f - (scaleVector.y * width)) / 2.0f);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        try {
            return super.dispatchTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Centre-crops the blur bitmap to the collage aspect. A 1200x800 bitmap with a 1:1 aspect
     * gives an 800x800 crop at left 200, top 0.
     */
    public final void fitBlurRect(float bmpW, float bmpH) {
        float cropHeight;
        float cropWidth;
        int left;
        if (((bmpW * this.aspectHeight) / this.aspectWidth) < bmpH) {
            cropHeight = (bmpW * this.aspectHeight) / this.aspectWidth;
            cropWidth = bmpW;
        } else {
            cropHeight = bmpH;
            cropWidth = (bmpH * this.aspectWidth) / this.aspectHeight;
        }
        left = (int) (bmpW - cropWidth) / 2;
        int top = (int) (bmpH - cropHeight) / 2;
        this.blurSrcRect.set(left, top, ((int) cropWidth) + left, ((int) cropHeight) + top);
    }

    /**
     * Scales the collage down about its centre, the offset plus half the collage size on each
     * axis. A size of 10 gives a zoomRatio of 0.95. The y centre also uses screenWidth, matching
     * the layout height.
     */
    public final void applyInsetMatrix(int size, Matrix outMatrix) {
        outMatrix.reset();
        this.zoomRatio = 1.0f - (((float) size) / 200.0f);
        outMatrix.postScale(
                this.zoomRatio,
                this.zoomRatio,
                (this.screenWidth * this.widthRatio + (this.offsetX + this.offsetX)) / 2.0f,
                (this.screenWidth * this.heightRatio + (this.offsetY + this.offsetY)) / 2.0f
        );
        invalidate();
    }

    public int getBackgroundMode() {
        return backgroundMode;
    }

    public Bitmap getBlurBitmap() {
        return blurBitmap;
    }

    public int getCurrentCollageIndex() {
        return currentIndex;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getShapeIndex() {
        return shapeIndex;
    }

    /**
     * Returns the live list, so changes made by the caller affect what is drawn.
     */
    public List<PatternPieceGroup> getShapeLayoutList() {
        return layouts;
    }

    public Bitmap[] getBitmapList() {
        return bitmaps;
    }

    /**
     * 0 is the pattern colour, 1 the blur image and 2 the blur with nested frames. No redraw is
     * posted here.
     */
    public void setBackgroundMode(int backgroundMode) {
        this.backgroundMode = backgroundMode;
    }

    /**
     * A usable bitmap is cropped and switches the view to mode 1. A null or recycled bitmap is
     * only stored, and the mode is left unchanged.
     */
    public void setBlurBitmap(Bitmap blurBitmap) {
        this.blurBitmap = blurBitmap;
        if (blurBitmap != null && !blurBitmap.isRecycled()) {
            fitBlurRect(blurBitmap.getWidth(), blurBitmap.getHeight());
            postInvalidate();
            backgroundMode = 1;
        }
    }

    /**
     * Only creates a square frame rect the first time it is called. Index 0 returns before posting
     * a redraw.
     */
    public void setFrame(int frameIndex) {

        if (this.frame == null) {
            this.frame = new RectF(0.0F, 0.0F, screenWidth, screenWidth);
        }

        if (frameIndex == 0) {
            return;
        }

        postInvalidate();
    }

    public void setPatternPaintColor(int patternPaintColor) {
        if (patternPaint == null) {
            this.patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        // The shader is cleared so the collage fill in mode 0 is the plain colour.
        patternPaint.setShader(null);
        patternPaint.setColor(patternPaintColor);
        postInvalidate();
    }

    /**
     * Fits the collage aspect inside the view. On a 1000x1500 view (ratio 1.5), a 9:16 collage
     * (1.778) is too tall, so heightRatio becomes 1.5 and widthRatio becomes 1.5 / 1.778, about
     * 0.844.
     */
    public PointF getRatio() {
        float screenRatio = (float) screenHeight / (float) screenWidth;
        this.widthRatio = 1.0f;
        float aspect = aspectHeight / aspectWidth;
        this.heightRatio = aspect;
        if (aspect > screenRatio) {
            this.heightRatio = screenRatio;
            this.widthRatio = screenRatio / aspect;
        }
        return new PointF(widthRatio, heightRatio);
    }

    public final class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent ev) {
            DebugLog.log("onSingleTapUp: ");
            CollageView viewObject = CollageView.this.self;
            if (!(viewObject.deleteTouched)) {
                viewObject.selectAt(ev.getX(), ev.getY());
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            DebugLog.log("onSingleTapConfirmed: ");
            return true;
        }
    }

    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            CollageView view = CollageView.this;
            if (view.shapeIndex < 0) {
                return true;
            }

            float factor = detector.getScaleFactor();
            CollageView target = view.self;
            target.scale = factor;
            target.scale = Math.max(minScale, Math.min(target.scale, 5f));

            target.activeShape = target.layouts.get(target.currentIndex).items[view.shapeIndex];

            // For preview Zooming
            if (!view.editable) {
                CollageItem shape = target.activeShape;
                float p = target.scale;
                float centerX = shape.pathBounds.centerX();
                float centerY = target.activeShape.pathBounds.centerY();
                shape.matrix.postScale(p, p, centerX, centerY);
                shape.updateBounds();
            } else {
                target.activeShape.scale(target.scale, target.scale);
            }
            target.invalidate();
            target.requestLayout();
            return true;
        }
    }

    /**
     * Passed with a delete request. The listener runs onLayoutChanged to carry out the removal.
     */
    public interface LayoutCallback {
        void onLayoutChanged();
    }
}
