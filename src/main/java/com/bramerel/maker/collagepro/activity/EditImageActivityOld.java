/*
 * The screen binds its views in onCreate and then posts a start step that loads the photo. Tool
 * choices go through ToolListener.openTool, which records currentTool. That field, together with
 * which panels are visible, decides what back, close and apply do. Previews are shown with
 * setImageSourceSkin, which makes no history entry. Committed results go through setImageSource,
 * either from the dialog callbacks via takeResult or from RenderResultTask subclasses that read
 * back the GL-filtered image. Many fields are aliases of one view, so showing or hiding one of
 * them affects all the others that share it.
 */
package com.bramerel.maker.collagepro.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.edit.PhotoEditorView;
import com.bramerel.maker.collagepro.activity.edit.filterscolor.DegreeSeekBar;
import com.bramerel.maker.collagepro.activity.edit.mosaic.MosaicFragment;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;

import java.util.Arrays;

import app.action.EditAction;
import app.adapter.StickerAdapter;
import app.adjust.AdjustFilter;
import app.admanager.DeferredAction;
import app.admanager.NativeAdManager;
import app.base.BaseActivity;
import app.beauty.BeautyFragment;
import app.brush.BrushController;
import app.callback.OverlayCloseBannerOrPermissionCallback;
import app.callback.AlbumSaveFilterOrPieceCallback;
import app.callback.AdjustCloseOrBannerCallback;
import app.callback.BannerKeyboardOrCollageCallback;
import app.callback.BrushSizeListener;
import app.callback.ClearStickerClickListener;
import app.callback.CameraPermissionOrOverlayApplyCallback;
import app.callback.OverlayOpenRunnable;
import app.callback.AdjustOpenOrPopupShowRunnable;
import app.callback.BrushCloseClickListener;
import app.callback.EditKeyboardHeightListener;
import app.callback.FilterOpenRunnable;
import app.callback.ToolPanelsCloseRunnable;
import app.callback.EditImageStartRunnable;
import app.callback.EditTextClickListener;
import app.callback.BrushApplyCaptureOrSurfaceCallback;
import app.callback.MagicBrushTabClickListener;
import app.callback.EraseTabClickListener;
import app.callback.EraserSizeListener;
import app.callback.FilterSeekBarListener;
import app.callback.FitImageRunnable;
import app.callback.BackgroundOrFilterApplyCallback;
import app.callback.SkinCloseClickListener;
import app.callback.OldEditFilterIntensityListener;
import app.callback.OldEditFilterSeekListener;
import app.callback.OldEditPagerAdapter;
import app.callback.OldEditStickerListener;
import app.callback.RedoClickListener;
import app.callback.EditSaveOrCollagePermissionListener;
import app.callback.ResetEditClickListener;
import app.callback.StickerOpacityListener;
import app.callback.UndoOrCloseClickListener;
import app.collage.edit.SplashDialog;
import app.collage.util.BitmapUtils;
import app.collage.util.DisplayPrefs;
import app.filter.FilterAdapter;
import app.filter.FilterListener;
import app.filter.FilterPresets;
import app.paint.BrushAdapter;
import app.popup.KeyboardHeightProvider;
import app.puzzle.tools.EditToolAdapter;
import app.puzzle.tools.ToolType;
import app.sticker.DrawableSticker;
import app.util.BitmapSaver;
import editor.ImageEditor;
import magic.MagicBrushAdapter;
import photo.ratio.InstaEditDialog;
import app.collage.util.StickerLibrary;

/**
 * The photo editor. It opens on the photo at extra SELECTED_PHOTOS and, when extra "action" names a tool
 * (an EditAction), opens that tool at once. In-screen tools (adjust, overlay, skin, brush, sticker, text)
 * work on the PhotoEditorView; the others open their dialog on the current bitmap and take its result back.
 * Every applied result is a new history entry (undo, redo, reset). Save writes the edited photo and opens
 * the share screen after the ad gate.
 */
public class EditImageActivityOld extends BaseActivity implements View.OnClickListener, PhotoEditorView.EditorHost,
        StickerAdapter.Listener, InstaEditDialog.InstaEditCallback,
        ImageEditor.ImageEditCallback, MosaicFragment.BitmapCallback, SplashDialog.ResultListener,
        BeautyFragment.HistoryManager, AdjustFilter.AdjustListener, FilterListener {

    /**
     * The single editor surface. editorView is the same object, assigned in onCreate.
     */
    public PhotoEditorView photoEditorView;
    public PhotoEditorView editorView;
    /**
     * rootLayout and imageLayout are looked up here, but no shown code reads them after onCreate.
     */
    public RelativeLayout rootLayout;
    public RelativeLayout imageLayout;
    public View topBar;
    /**
     * toolsLayout, toolsPanel, mainToolsLayout and bottomPanel all end up as the same view.
     */
    public View toolsLayout;
    public View toolsPanel;
    public View mainToolsLayout;
    public View bottomPanel;
    public RecyclerView toolsRecycler;
    /**
     * progressView is an alias of this view, so dismissLoading hides both.
     */
    public View loadingView;
    public View progressView;
    // adjust panel
    public View topPanel;
    public View bottomBar;
    public RecyclerView adjustList;
    public DegreeSeekBar rotateView;
    public AdjustFilter adjustFilter;
    /**
     * The bitmap the adjust tool is previewing. It is cleared by resetToolState and resetEditor.
     */
    public Bitmap previewBitmap;
    /**
     * The ratio last passed to applyEffect. It starts at 1.0 until the adjust tool reports one.
     */
    public float defaultRatio = 1.0f;
    // overlay panel
    public View overlayPanel;
    public View toolOptionsLayout;
    public View toolbar;
    public View overlayControls;
    public View secondaryPanel;
    public View overlayView;
    public TextView infoView;
    /**
     * Rebuilt on every showFilterList call, so it always holds the list of the tool opened last.
     */
    public FilterAdapter filterAdapter;
    public RecyclerView overlayRecycler;
    public SeekBar intensitySeekBar;
    public float intensity = 100.0f;
    public int panelHeight;
    // in-screen filter panel state (the filter tool shares the overlay panel with its own list)
    public View filterPanel;
    public View filterLayout;
    /**
     * Read only by LoadFilterTask, which copies it into backupBitmap. Nothing shown assigns it.
     */
    public Bitmap sourceBitmap;
    public Bitmap backupBitmap;
    public Bitmap originalBitmap;
    // skin panel
    public View skinPanel;
    public SeekBar skinSeekBar;
    /**
     * Captured by SkinSmoothTask when that task is constructed.
     */
    public float skinStrength = 1.0f;
    /**
     * The pending skin preview. It is non-null only after a SkinSmoothTask succeeds and before the
     * panel is applied or closed.
     */
    public Bitmap skinBitmap;
    // brush panel
    public BrushController brushController;
    public View brushLayout;
    public SeekBar brushSizeSeekBar;
    public SeekBar eraserSizeSeekBar;
    public RecyclerView brushRecyclerView;
    public View colorList;
    public View brushOptionsLayout;
    public RecyclerView magicBrushList;
    public View eraseControls;
    public View sizeControls;
    public ImageView brushModeIcon;
    public ImageView modeIcon;
    public TextView paintTab;
    public TextView brushTab;
    public TextView eraseTab;
    public TextView neonTab;
    // cut-out eraser controls (not part of this layout)
    public View optionsLayout;
    public View offsetLayout;
    public View lassoLayout;
    public TextView autoText;
    public TextView manualText;
    public TextView restoreText;
    public ImageView eraseButton;
    // stickers and text
    public View stickerLayout;
    public View textLayout;
    public SeekBar alphaSeekBar;
    public TextEditDialog textEditDialog;
    /**
     * Set to STICKER or TEXT only while one of those panels is open. onStickerCleared puts it back
     * to NONE.
     */
    public ToolType currentMode = ToolType.NONE;
    /**
     * The tool opened last. onBackPressed reads it to choose between closing a tool and finishing,
     * and overlayApply reads it to tell the filter from the overlay.
     */
    public ToolType currentTool = ToolType.NONE;
    public String imagePath;
    public String action;
    public KeyboardHeightProvider popupHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_image;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves imagePath null. The load then fails, which ends in a toast and
        // finish().
        imagePath = getIntent().getStringExtra("SELECTED_PHOTOS");
        action = getIntent().getStringExtra("action");

        photoEditorView = findViewById(R.id.photoEditorView);
        editorView = photoEditorView;
        photoEditorView.host = this;
        // The editor starts locked. Only the sticker and text tools unlock it, and the close paths
        // lock it again.
        photoEditorView.setHistoryEnabled(true);
        photoEditorView.setLocked(true);
        photoEditorView.stickerEventListener = new OldEditStickerListener(this);
        rootLayout = findViewById(R.id.rootLayout);
        imageLayout = findViewById(R.id.imageLayout);
        topBar = findViewById(R.id.topBar);
        loadingView = findViewById(R.id.loadingView);
        // Both names refer to one loading view.
        progressView = loadingView;
        toolsLayout = findViewById(R.id.toolsLayout);
        toolsPanel = toolsLayout;
        mainToolsLayout = toolsLayout;
        bottomPanel = toolsLayout;
        toolsRecycler = findViewById(R.id.rvTools);
        toolsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        toolsRecycler.setAdapter(new EditToolAdapter(this, new ToolListener(), 2));

        topPanel = findViewById(R.id.adjustLayout);
        bottomBar = findViewById(R.id.adjustBar);
        adjustList = findViewById(R.id.rvAdjust);
        adjustList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rotateView = findViewById(R.id.rotateView);
        // Scrolling the rotate view is reported to FilterSeekBarListener.
        rotateView.setScrollingListener(new FilterSeekBarListener(this));

        overlayPanel = findViewById(R.id.overlayLayout);
        toolOptionsLayout = overlayPanel;
        toolbar = overlayPanel;
        overlayControls = findViewById(R.id.overlayControls);
        secondaryPanel = overlayControls;
        infoView = findViewById(R.id.overlayInfo);
        overlayView = infoView;
        intensitySeekBar = findViewById(R.id.overlayIntensity);
        overlayRecycler = findViewById(R.id.rvOverlay);
        overlayRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The filter tool has no panel of its own. It reuses the overlay panel, and showFilterList
        // swaps in its list and title.
        filterPanel = overlayPanel;
        filterLayout = overlayPanel;

        skinPanel = findViewById(R.id.skinLayout);
        skinSeekBar = findViewById(R.id.skinSeekBar);
        skinSeekBar.setOnSeekBarChangeListener(new EditSeekBarListener(this));

        brushController = new BrushController(new BrushController.Params(this, photoEditorView));
        brushLayout = findViewById(R.id.brushLayout);
        brushSizeSeekBar = findViewById(R.id.brushSize);
        brushSizeSeekBar.setOnSeekBarChangeListener(new BrushSizeListener(this));
        eraserSizeSeekBar = findViewById(R.id.eraserSize);
        eraserSizeSeekBar.setOnSeekBarChangeListener(new EraserSizeListener(this));
        // sizeControls and eraseControls are the seek bars themselves, so the paint tab toggles
        // exactly these two bars.
        sizeControls = brushSizeSeekBar;
        eraseControls = eraserSizeSeekBar;
        brushRecyclerView = findViewById(R.id.rvColor);
        brushRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Both adapters share brushController.brushView, so picking a color or a magic brush
        // changes the same drawing view.
        brushRecyclerView.setAdapter(new BrushAdapter(brushController.brushView));
        colorList = brushRecyclerView;
        magicBrushList = findViewById(R.id.rvMagicBrush);
        magicBrushList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        magicBrushList.setAdapter(new MagicBrushAdapter(this, brushController.brushView));
        brushOptionsLayout = magicBrushList;
        brushModeIcon = findViewById(R.id.brushModeIcon);
        modeIcon = brushModeIcon;
        paintTab = findViewById(R.id.paintTab);
        brushTab = findViewById(R.id.brushTab);
        eraseTab = findViewById(R.id.eraseTab);
        neonTab = findViewById(R.id.neonTab);
        paintTab.setOnClickListener(this);
        brushTab.setOnClickListener(this);
        eraseTab.setOnClickListener(new EraseTabClickListener(this));
        neonTab.setOnClickListener(new MagicBrushTabClickListener(this));

        stickerLayout = findViewById(R.id.stickerLayout);
        ViewPager stickerPager = findViewById(R.id.stickerViewpaper);
        stickerPager.setAdapter(new OldEditPagerAdapter(this, getResources().getDisplayMetrics().widthPixels));
        alphaSeekBar = findViewById(R.id.stickerAlpha);
        alphaSeekBar.setOnSeekBarChangeListener(new StickerOpacityListener(this));
        // The sticker and text save buttons share one listener type.
        findViewById(R.id.imgSaveSticker).setOnClickListener(new ClearStickerClickListener(this));
        textLayout = findViewById(R.id.textLayout);
        findViewById(R.id.addNewText).setOnClickListener(new EditTextClickListener(this));
        findViewById(R.id.imgSaveText).setOnClickListener(new ClearStickerClickListener(this));

        // The 0 passed to UndoOrCloseClickListener is a mode argument, used as it stands.
        findViewById(R.id.imgUndo).setOnClickListener(new UndoOrCloseClickListener(0, this));
        findViewById(R.id.imgRedo).setOnClickListener(new RedoClickListener(this));
        findViewById(R.id.imgReset).setOnClickListener(new ResetEditClickListener(this));
        findViewById(R.id.imgSave).setOnClickListener(this);
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.skinClose).setOnClickListener(new SkinCloseClickListener(this));
        findViewById(R.id.brushClose).setOnClickListener(new BrushCloseClickListener(this));
        // These buttons have no dedicated listener and are all dispatched by id in onClick.
        int[] ids = {R.id.adjustApply, R.id.adjustClose, R.id.overlayApply, R.id.overlayClose, R.id.skinApply,
                R.id.brushApply, R.id.brushUndo, R.id.brushRedo};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        popupHelper = new KeyboardHeightProvider(this);
        // Keyboard height changes reach EditKeyboardHeightListener while the provider is running.
        // It is resumed in onResume and dismissed in onPause.
        popupHelper.listeners.add(new EditKeyboardHeightListener(this));
        BaseActivity.postCallback(new BannerKeyboardOrCollageCallback(this));
        // The start runnable is queued on the editor view, so it runs after onCreate has returned
        // and the view is attached.
        photoEditorView.post(new EditImageStartRunnable(new StartHandler()));
    }

    @Override
    public void onResume() {
        super.onResume();
        popupHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        popupHelper.dismiss();
    }

    /**
     * Receives picks from the bottom tool strip and also opens the tool named by the launch
     * action.
     */
    public final class ToolListener implements EditToolAdapter.OnToolSelectedListener {
        public final EditImageActivityOld activity = EditImageActivityOld.this;

        @Override
        public void onToolSelected(ToolType toolType) {
            // A tap that isRapidClick flags is dropped before any state changes.
            if (isRapidClick()) {
                return;
            }
            openTool(toolType);
        }

        /** Opens a tool on the current photo. */
        public void openTool(ToolType toolType) {
            // With no photo loaded yet, nothing opens and currentTool keeps its old value.
            Bitmap bitmap = photoEditorView.getCurrentBitmap();
            if (bitmap == null) {
                return;
            }
            currentTool = toolType;
            switch (toolType) {
                case ADJUST:
                    // Adjust opens in a posted runnable, so it runs after the current UI event has
                    // finished.
                    photoEditorView.post(new AdjustOpenOrPopupShowRunnable(0, new ActionHolder()));
                    break;
                case OVERLAY:
                    // The overlay list and its intensity listener are installed before the panel
                    // opens, so the panel shows the overlay presets.
                    showFilterList(FilterPresets.overlayPresets, new OldEditFilterIntensityListener(activity));
                    photoEditorView.post(new OverlayOpenRunnable(0, this));
                    break;
                case SKIN:
                    // Clearing the previous preview and zeroing the bar means skinApply cannot
                    // commit a bitmap left from an earlier session.
                    skinBitmap = null;
                    skinSeekBar.setProgress(0);
                    slideDown(toolsLayout);
                    hideToolbar();
                    slideUp(skinPanel);
                    break;
                case BRUSH:
                    slideDown(toolsLayout);
                    hideToolbar();
                    slideUp(brushLayout);
                    // Deselecting any sticker first keeps brush strokes from being taken as
                    // sticker gestures on the same view.
                    photoEditorView.setHandlingSticker(null);
                    brushController.brushView.setDrawMode(1);
                    brushController.setBrushDrawingMode(true);
                    brushSizeSeekBar.setProgress(15);
                    break;
                case STICKER:
                    photoEditorView.setLocked(false);
                    currentMode = ToolType.STICKER;
                    slideDown(toolsLayout);
                    slideUp(stickerLayout);
                    break;
                case TEXT:
                    photoEditorView.setLocked(false);
                    currentMode = ToolType.TEXT;
                    slideDown(toolsLayout);
                    slideUp(textLayout);
                    // Clicking addNewText programmatically opens the text input at once, as if the
                    // user had tapped it.
                    findViewById(R.id.addNewText).performClick();
                    break;
                case FILTER:
                    showFilterList(FilterPresets.filterPresets, new OldEditFilterSeekListener(activity));
                    photoEditorView.post(new FilterOpenRunnable(0, this));
                    break;
                case CROP:
                    ImageEditor.show(activity, activity, bitmap);
                    break;
                case MOSAIC:
                    MosaicFragment.show(activity, activity, bitmap);
                    break;
                case SPLASH:
                    // Splash gets a grayscale version plus a mutable ARGB_8888 copy in the fourth
                    // argument, with true. Blur below gets a blurred version with the copy in the
                    // third argument and false. Each dialog works on its own copy, not on the
                    // bitmap the editor shows.
                    SplashDialog.showSplashDialog(activity, FilterPresets.applyGrayscale(bitmap),
                            null, bitmap.copy(Bitmap.Config.ARGB_8888, true), activity, true);
                    break;
                case BLUR:
                    SplashDialog.showSplashDialog(activity, FilterPresets.applyBlur(bitmap, 5.0f),
                            bitmap.copy(Bitmap.Config.ARGB_8888, true), null, activity, false);
                    break;
                case INSTA:
                    InstaEditDialog.show(activity, activity, bitmap);
                    break;
                case BEAUTY:
                    BeautyFragment.show(activity, activity, bitmap);
                    break;
                default:
                    // Any tool not handled here leaves currentTool at NONE, so back press does not
                    // treat it as open.
                    currentTool = ToolType.NONE;
                    break;
            }
        }
    }

    /** The shared panel's list (overlay or filter presets), its title and the listener of its intensity bar, which shows. */
    public void showFilterList(FilterPresets.FilterItem[] items, SeekBar.OnSeekBarChangeListener intensityListener) {
        ((TextView) findViewById(R.id.overlayName)).setText(items == FilterPresets.filterPresets ? R.string.puzzle_filter : R.string.edit_overlay_name);
        intensitySeekBar.setOnSeekBarChangeListener(intensityListener);
        // The activity is passed as the FilterListener, so picks arrive in onFilterSelected.
        filterAdapter = new FilterAdapter(this, this, Arrays.asList(items));
        overlayRecycler.setAdapter(filterAdapter);
        overlayControls.setVisibility(View.VISIBLE);
        intensitySeekBar.setVisibility(View.VISIBLE);
    }

    /**
     * ActionHolder and StartHandler only carry the outer activity into the posted runnables.
     */
    public final class ActionHolder {
        public final EditImageActivityOld activity = EditImageActivityOld.this;
    }

    public final class StartHandler {
        public final EditImageActivityOld activity = EditImageActivityOld.this;
    }

    /** Keyboard height for the open text dialog (notch included), also stored for later dialogs. */
    public static final class KeyboardHeightRunnable implements Runnable {
        public final EditImageActivityOld activity;
        public final int height;

        public KeyboardHeightRunnable(EditImageActivityOld activity, int height) {
            this.activity = activity;
            this.height = height;
        }

        @Override
        public void run() {
            // Example: a notch of 80 px and a keyboard of 700 px give 780. The value is stored
            // even when no text dialog is open, so a later dialog can read it.
            int h = DisplayPrefs.getNotchHeight(activity) + height;
            if (activity.textEditDialog != null) {
                activity.textEditDialog.postKeyboardHeight(h);
            }
            DisplayPrefs.setKeyboardHeight(activity, h);
        }
    }

    /** Loads the photo; with openTool the tool named by the action opens once it shows. */
    public final class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * True only on the first load, so the launch action is applied once.
         */
        public final boolean openTool;

        public LoadImageTask(boolean openTool) {
            this.openTool = openTool;
        }

        @Override
        protected void onPreExecute() {
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // Any exception during decoding becomes null, which onPostExecute turns into an error
            // toast and finish().
            try {
                return BitmapUtils.loadScaledBitmap(1920, imagePath);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            dismissLoading();
            if (bitmap == null) {
                Toast.makeText(EditImageActivityOld.this, getString(R.string.edit_str_image_error), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Kept as the target of resetEdit. Loading the photo is the only place it is set.
            originalBitmap = bitmap;
            photoEditorView.setImageSource(bitmap);
            photoEditorView.post(new FitImageRunnable(EditImageActivityOld.this, bitmap));
            // The tool opens only after setImageSource, because openTool returns early while
            // getCurrentBitmap is null.
            if (openTool) {
                ToolType tool = toolForAction(action);
                if (tool != ToolType.NONE) {
                    new ToolListener().openTool(tool);
                }
            }
        }
    }

    /**
     * Maps a launch action to a tool. For example, "GO_EDIT_BLUR" becomes BLUR, while a null
     * action or a constant not listed here becomes NONE. A string that is not an EditAction name
     * makes valueOf throw IllegalArgumentException.
     */
    public static ToolType toolForAction(String action) {
        if (action == null) {
            return ToolType.NONE;
        }
        switch (EditAction.valueOf(action)) {
            case GO_EDIT_BEAUTY:
                return ToolType.BEAUTY;
            case GO_EDIT_BLUR:
                return ToolType.BLUR;
            case GO_EDIT_MOSAIC:
                return ToolType.MOSAIC;
            case GO_EDIT_FILTER:
                return ToolType.FILTER;
            case GO_EDIT_ADJUST:
                return ToolType.ADJUST;
            case GO_EDIT_OVERLAY:
                return ToolType.OVERLAY;
            case GO_EDIT_STICKER:
                return ToolType.STICKER;
            case GO_EDIT_SPLASH:
                return ToolType.SPLASH;
            case GO_EDIT_BRUSH:
                return ToolType.BRUSH;
            default:
                return ToolType.NONE;
        }
    }

    /** Takes the renderer's result (the photo with the current GL filter) into the editor. */
    public abstract class RenderResultTask extends AsyncTask<Void, Void, Bitmap> {
        public Bitmap result;

        @Override
        protected void onPreExecute() {
            Bitmap[] holder = new Bitmap[1];
            // holder[0] is read right after this call returns, so result is set only if the
            // callback has already fired. Otherwise result stays null and onPostExecute just
            // clears the filter.
            photoEditorView.queryResultBitmap(new BitmapCapture(holder));
            result = holder[0];
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null result leaves the photo unchanged, and no history entry is made.
            if (bitmap != null) {
                photoEditorView.setImageSource(bitmap);
                photoEditorView.post(new FitImageRunnable(EditImageActivityOld.this, bitmap));
            }
            // The filter is cleared after the filtered bitmap becomes the photo, so the effect is
            // not applied twice.
            photoEditorView.setFilterEffect("");
            photoEditorView.setFilterIntensity(1.0f);
        }
    }

    /** Applies the adjust tool. */
    public final class ApplyAdjustTask extends RenderResultTask {
    }

    /** Applies the overlay tool. */
    public final class ApplyOverlayTask extends RenderResultTask {
    }

    /** Applies the in-screen filter. */
    public final class ApplyFilterTask extends RenderResultTask {
    }

    /** Keeps the photo the in-screen filter starts from, so cancelling can restore it. */
    public final class LoadFilterTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            backupBitmap = sourceBitmap;
            dismissLoading();
        }
    }

    /** Skin smoothing preview at skinStrength; shown without a history entry until applied. */
    public final class SkinSmoothTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * The source and strength are fixed when the task is constructed, so moving the bar
         * afterwards does not change a task already running.
         */
        public final Bitmap source = photoEditorView.getCurrentBitmap();
        public final float strength = skinStrength;

        @Override
        protected void onPreExecute() {
            loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // The preview reuses applyBlur with skinStrength as its second argument. The BLUR tool
            // calls the same method with 5.0f.
            return FilterPresets.applyBlur(source, strength);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            dismissLoading();
            if (bitmap != null) {
                skinBitmap = bitmap;
                // setImageSourceSkin shows the preview without a history entry. Only skinApply
                // commits it.
                photoEditorView.setImageSourceSkin(bitmap);
            }
        }
    }

    /** Draws the stickers onto the photo, saves it and opens the share screen after the ad gate. */
    public final class SaveEditTask extends AsyncTask<Void, Void, String> {
        public final EditImageActivityOld activity = EditImageActivityOld.this;
        public Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            loadingView.setVisibility(View.VISIBLE);
            // No sticker is left in the handling state when drawStickers runs.
            photoEditorView.setHandlingSticker(null);
            Bitmap current = photoEditorView.getCurrentBitmap();
            // The stickers are drawn on a mutable copy, so the editor's own bitmap stays as it
            // was.
            bitmap = current.copy(Bitmap.Config.ARGB_8888, true);
            View image = photoEditorView.getImageSource();
            // The width check guards the division below. With no stickers, the copy is saved as it
            // is.
            if (!photoEditorView.getStickers().isEmpty() && image.getWidth() > 0) {
                Canvas canvas = new Canvas(bitmap);
                // Maps editor view coordinates to bitmap pixels. For example, a 2000 px bitmap
                // shown 1000 px wide gives s = 2, so a sticker point at x = 300 with the image's
                // left edge at 100 lands at (300 − 100) × 2 = 400.
                float s = (float) bitmap.getWidth() / image.getWidth();
                canvas.scale(s, s);
                canvas.translate(-image.getLeft(), -image.getTop());
                photoEditorView.drawStickers(canvas);
            }
        }

        @Override
        protected String doInBackground(Void... voids) {
            return BitmapSaver.save(activity, bitmap);
        }

        @Override
        protected void onPostExecute(String path) {
            dismissLoading();
            // A null path means the save failed. The share screen is not opened, and the user gets
            // a toast.
            if (path == null) {
                Toast.makeText(activity, getString(R.string.edit_str_image_error), Toast.LENGTH_SHORT).show();
                return;
            }
            // The share screen opens through the delayed action with the saved path.
            postAfterDelay(new EditImageDelayedAction(this, path));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgSave) {
            // Nothing is saved before a photo has loaded.
            if (photoEditorView.getCurrentBitmap() == null) {
                return;
            }
            // Without storage permission, the user gets a dialog whose listener handles the
            // request, instead of saving.
            if (isAnyPermissionDenied(getStoragePermissions())) {
                showAlertDialog(getString(R.string.dialog_permission_storage), new EditSaveOrCollagePermissionListener(0, this));
            } else {
                new SaveEditTask().execute();
            }
        } else if (id == R.id.imgClose) {
            onBackPressed();
        } else if (id == R.id.adjustApply) {
            // Apply and close for adjust, overlay, filter and brush run their real work in the
            // callback given to the interstitial gate.
            NativeAdManager.getInstance().showInterstitialAd(this, new DeferredAction(1, this), 5000L);
        } else if (id == R.id.adjustClose) {
            NativeAdManager.getInstance().showInterstitialAd(this, new AdjustCloseOrBannerCallback(this), 5000L);
        } else if (id == R.id.overlayApply) {
            // The overlay panel's apply button is shared. currentTool decides whether the filter
            // or the overlay callback runs.
            NativeAdManager.getInstance().showInterstitialAd(this, currentTool == ToolType.FILTER ? new BackgroundOrFilterApplyCallback(this) : new CameraPermissionOrOverlayApplyCallback(this), 5000L);
        } else if (id == R.id.overlayClose && currentTool == ToolType.FILTER) {
            photoEditorView.setFilterEffect("");
            photoEditorView.setFilterIntensity(1.0f);
            NativeAdManager.getInstance().showInterstitialAd(this, new AlbumSaveFilterOrPieceCallback(this), 5000L);
        } else if (id == R.id.overlayClose) {
            NativeAdManager.getInstance().showInterstitialAd(this, new OverlayCloseBannerOrPermissionCallback(this), 5000L);
        } else if (id == R.id.skinApply) {
            // Applying with no preview closes the panel without any change.
            if (skinBitmap != null) {
                photoEditorView.setImageSource(skinBitmap);
            }
            closeSkin();
        } else if (id == R.id.brushApply) {
            NativeAdManager.getInstance().showInterstitialAd(this, new BrushApplyCaptureOrSurfaceCallback(0, this), 5000L);
        } else if (id == R.id.brushUndo) {
            brushController.undo();
        } else if (id == R.id.brushRedo) {
            brushController.redo();
        } else if (id == R.id.paintTab || id == R.id.brushTab) {
            colorList.setVisibility(View.VISIBLE);
            sizeControls.setVisibility(View.VISIBLE);
            eraseControls.setVisibility(View.GONE);
            magicBrushList.setVisibility(View.GONE);
            brushModeIcon.setImageResource(R.drawable.edit_ic_brush);
            brushController.brushView.setDrawMode(1);
            brushController.setBrushDrawingMode(true);
        }
    }

    /**
     * Shared by skin apply and skin cancel. Dropping skinBitmap keeps a later apply from
     * committing a stale preview.
     */
    private void closeSkin() {
        skinBitmap = null;
        slideDown(skinPanel);
        slideUp(toolsLayout);
        showToolbar();
        currentTool = ToolType.NONE;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open tool first. The screen finishes only when no tool is recorded and
        // the tool strip is visible.
        if (currentTool != ToolType.NONE || !toolsLayout.isShown()) {
            onToolButtonClick();
            return;
        }
        finish();
    }

    /** Leaves whatever tool is open without applying it (also the brush and skin close buttons). */
    public void onToolButtonClick() {
        if (brushLayout.getVisibility() == View.VISIBLE) {
            // Unapplied strokes are cleared and drawing is turned off before the panel hides, so
            // the next open starts empty.
            brushController.clearAll();
            brushController.setBrushDrawingMode(false);
            brushController.brushView.setVisibility(View.GONE);
            slideDown(brushLayout);
            slideUp(toolsLayout);
            currentTool = ToolType.NONE;
            refreshControls();
            return;
        }
        if (skinPanel.getVisibility() == View.VISIBLE) {
            // Cancelling the skin tool puts the committed photo back on screen in place of the
            // preview, again without a history entry.
            photoEditorView.setImageSourceSkin(photoEditorView.getCurrentBitmap());
            closeSkin();
            return;
        }
        new ToolPanelsCloseRunnable(this).run();
        slideDown(textLayout);
        // Any selected sticker is released and the editor is locked again, so stickers can't be
        // moved while no tool is open.
        photoEditorView.setHandlingSticker(null);
        photoEditorView.setLocked(true);
        slideUp(toolsLayout);
        currentTool = ToolType.NONE;
        resetToolState();
    }

    /**
     * slideUp and slideDown only change visibility and do not animate.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void slideDown(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * A height of zero or less keeps the view's current height and only shows it.
     */
    public void showBottomPanel(View view, int height) {
        if (height > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        }
        view.setVisibility(View.VISIBLE);
    }

    public void hideToolbar() {
        topBar.setVisibility(View.INVISIBLE);
    }

    public void showToolbar() {
        topBar.setVisibility(View.VISIBLE);
    }

    public void dismissLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /** Shows the photo the adjust tool works on (no history entry); ratio is kept for the fit. */
    public void applyEffect(Bitmap bitmap, float ratio) {
        defaultRatio = ratio;
        // A null bitmap falls back to the current photo, so the preview is never empty while a
        // photo is loaded.
        if (bitmap == null) {
            bitmap = photoEditorView.getCurrentBitmap();
        }
        previewBitmap = bitmap;
        hideToolbar();
        slideUp(topPanel);
        bottomBar.setVisibility(View.VISIBLE);
        photoEditorView.setImageSourceSkin(bitmap);
    }

    /** Back to the plain photo: no GL filter, toolbar shown. */
    public void resetToolState() {
        // Clears the adjust preview and any GL filter, then shows the committed photo again.
        previewBitmap = null;
        photoEditorView.setFilterEffect("");
        photoEditorView.setFilterIntensity(1.0f);
        photoEditorView.setImageSourceSkin(photoEditorView.getCurrentBitmap());
        showToolbar();
    }

    public void updateToolState() {
        showToolbar();
    }

    public void resetEditor() {
        previewBitmap = null;
        showToolbar();
    }

    public void refreshControls() {
        showToolbar();
        brushController.brushView.setVisibility(View.GONE);
    }

    public void showMainTools() {
        slideUp(toolsLayout);
    }

    public void onStickerCleared() {
        slideDown(stickerLayout);
        slideDown(textLayout);
        alphaSeekBar.setVisibility(View.GONE);
        photoEditorView.setLocked(true);
        slideUp(toolsLayout);
        currentMode = ToolType.NONE;
        currentTool = ToolType.NONE;
    }

    /** Reset: the photo as loaded, with no stickers and no strokes. */
    public static void resetEdit(EditImageActivityOld activity) {
        if (activity.originalBitmap == null) {
            return;
        }
        // The handled sticker is released before the list is cleared, so the editor does not keep
        // a reference to a removed sticker.
        activity.photoEditorView.setHandlingSticker(null);
        activity.photoEditorView.getStickers().clear();
        activity.brushController.clearAll();
        activity.photoEditorView.setImageSource(activity.originalBitmap);
        activity.photoEditorView.post(new FitImageRunnable(activity, activity.originalBitmap));
    }

    // A tool's result becomes the new photo (a new history entry).
    private void takeResult(Bitmap bitmap) {
        // currentTool is reset even when the result is null, as after a cancelled dialog, so the
        // next back press is not taken as closing a tool.
        currentTool = ToolType.NONE;
        if (bitmap == null) {
            return;
        }
        photoEditorView.setImageSource(bitmap);
        // The fit is posted so it runs after the new source is set.
        photoEditorView.post(new FitImageRunnable(this, bitmap));
    }

    @Override
    public void onImageEdited(Bitmap bitmap) {
        takeResult(bitmap);
    }

    @Override
    public void onBitmapSaved(Bitmap bitmap) {
        takeResult(bitmap);
    }

    @Override
    public void onResult(Bitmap bitmap) {
        takeResult(bitmap);
    }

    @Override
    public void record(Bitmap bitmap) {
        takeResult(bitmap);
    }

    @Override
    public void onAdjustSelected(AdjustFilter.Param param) {
        // Moves the rotate view to the degree of the adjust parameter just picked.
        rotateView.setCurrentDegrees(param.getDegree());
    }

    @Override
    public void onFilterSelected(String filterName) {
        // the label shows for overlays only
        infoView.setVisibility(View.GONE);
        for (FilterPresets.FilterItem item : FilterPresets.overlayPresets) {
            if (!filterName.isEmpty() && item.config.equals(filterName)) {
                infoView.setText(item.label);
                infoView.setVisibility(View.VISIBLE);
            }
        }
        photoEditorView.setFilterEffect(filterName);
        // Every new pick restarts at full intensity: the bar goes to 100 and the editor to 1.0.
        intensitySeekBar.setProgress(100);
        photoEditorView.setFilterIntensity(1.0f);
    }

    @Override
    public void onStickerSelected(String assetPath) {
        // A sticker asset that fails to load is skipped quietly, and nothing is added.
        Bitmap bitmap = StickerLibrary.loadAssetBitmap(this, assetPath);
        if (bitmap == null) {
            return;
        }
        photoEditorView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
    }
}
