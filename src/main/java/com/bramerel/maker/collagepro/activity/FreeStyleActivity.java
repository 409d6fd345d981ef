/*
 * Builds a photo collage from image paths passed in the launching intent. onCreate reads the
 * paths, starts LoadBitmapsTask and wires the static panels. The task decodes each image off the
 * main thread at a size bounded by free memory, then on the main thread creates the CollageView,
 * the two tool lists and the background adapter. Later handlers depend on those objects, so most
 * of them need loading to have finished. CollageCallback switches the mode field between the
 * whole-collage tool list and the per-piece tool list. SaveTask redraws background, pieces and a
 * snapshot of the sticker container into one bitmap, saves it, and sets the saved flag that the
 * exit sheet reads.
 */
package com.bramerel.maker.collagepro.activity;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.admanager.NativeAdManager;
import background.BackgroundAdapter;
import app.base.BaseActivity;
import app.base.ToastHelper;
import app.callback.AdjustCloseOrBannerCallback;
import app.callback.AlbumSaveFilterOrPieceCallback;
import app.callback.CarouselPageListener;
import app.callback.FreeStyleKeyboardHeightListener;
import app.callback.CameraPermissionOrOverlayApplyCallback;
import app.callback.FreeStyleItemClickListener;
import app.callback.FreeStyleStickerCallback;
import app.callback.FreeStyleTabListener;
import app.callback.GridTabListener;
import app.callback.BackgroundOrFilterApplyCallback;
import app.callback.FreeStyleStickerPagerAdapter;
import app.callback.RatioTabListener;
import app.callback.TextAddListener;
import app.popup.KeyboardHeightProvider;
import app.popup.PopupLayoutListener;
import app.collage.CollagePiece;
import app.collage.CollageItem;
import app.collage.CollageView;
import collage.ImageUtils;
import app.collage.LayoutListener;
import app.collage.PatternPieceGroup;
import collage.ViewVisibility;
import common.ActionRunnable;
import app.dialog.DeleteConfirmDialog;
import app.dialog.ExitConfirmBottomSheet;
import app.dialog.MenuListener;
import app.filter.FilterDialogFragment;
import app.filter.FilterPresets;
import editor.ImageEditor;
import collage.layout.CollageLayout;
import logging.DebugLog;
import background.BackgroundItem;
import pattern.PatternAdapter;
import pattern.PatternItem;
import ratio.AspectRatio;
import ratio.RatioPresets;
import app.util.BitmapSaver;
import screen.ScreenInfo;
import sticker.EditController;
import sticker.StickerState;
import pattern.PatternThumbnails;
import app.adapter.StickerAdapter;
import tabs.TabPagerAdapter;
import app.puzzle.tools.EditToolAdapter;
import app.puzzle.tools.PieceToolAdapter;
import app.puzzle.tools.ToolType;
import app.collage.util.ColorPalette;
import app.collage.util.DensityConverter;
import app.collage.util.DisplayPrefs;
import app.collage.util.StickerLibrary;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.material.tabs.TabLayout;
import com.velledor.gpuimage.nativePort.CGENativeLibrary;
import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.CarouselAdapter;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.CarouselPicker;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextStyle;
import com.bramerel.maker.collagepro.activity.puzzle.view.RecyclerTabLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Acts as the listener for the edit-tool adapter, the piece-tool adapter and the sticker adapter.
 * The adapters receive this activity in LoadBitmapsTask.onPostExecute, or the sticker code calls
 * onStickerSelected.
 */
public class FreeStyleActivity extends BaseActivity implements View.OnClickListener, EditToolAdapter.OnToolSelectedListener, PieceToolAdapter.OnPieceToolSelectedListener, StickerAdapter.Listener {

    /**
     * The one sticker view currently in edit mode, or null. onStickerSelected takes the previous
     * sticker out of edit before replacing it. saveCollage and onBackPressed also clear its edit
     * state.
     */
    public EditController activeSticker;
    /**
     * The panel last shown. onBackPressed and updateToolVisibility hide or re-show it when the
     * tool lists switch.
     */
    public View currentTool;
    /**
     * A working copy of the preset ratios. onCreate appends the device ratio as the last entry,
     * and the ratio tab loop treats the last index as that device entry. Entry 0 is the ratio the
     * CollageView starts with.
     */
    public final ArrayList<AspectRatio> ratioList = new ArrayList<>(RatioPresets.defaultRatios);
    public ArrayList patternList;
    /**
     * Provides keyboard height to FreeStyleKeyboardHeightListener. onResume resumes it and onPause
     * dismisses it.
     */
    public KeyboardHeightProvider previewPopup;
    public PatternItem selectedPattern;
    public RelativeLayout stickerContainer, collageHolder;
    public ConstraintLayout stickerLayout;
    public RelativeLayout patternLayout;
    public TextEditDialog textEditor;
    /**
     * Replaced in onCreate by the intent's string list. If that list is missing, the activity
     * finishes before anything reads it.
     */
    public ArrayList imagePaths = new ArrayList();
    public TabLayout styleTabs, ratioTabs;
    public RecyclerView toolsList, pieceToolList, backgroundList;
    public LinearLayout colorLayout, spaceLayout, blurLayout;
    /**
     * Set to 1 by CollageCallback when a piece is selected and to 0 when the selection clears. It
     * picks which tool list updateToolVisibility shows. It also makes back press only clear the
     * selection.
     */
    public int mode;
    /**
     * Starts as true but is overwritten on the worker thread from the "is_scrap_book" extra, which
     * defaults to false. In scrapbook mode the layout, border, delete and swap tools do nothing.
     */
    public boolean scrapBookMode = true;
    public int imageCount = 0;
    /**
     * Allocated in LoadBitmapsTask with one entry per successfully decoded image, then handed to
     * the CollageView.
     */
    public CollagePiece[] pieces;
    public CollageView collageView;
    /**
     * Becomes true only after SaveTask gets back a non-null path. Before that, the exit sheet's
     * save action saves; after it, that action just finishes.
     */
    public boolean saved = false;
    /**
     * The measured size of the main edit view, read in LoadBitmapsTask.onPostExecute. Until then
     * both are 0. Sticker views and the sticker snapshot in SaveTask are sized from them.
     */
    public int viewHeight, viewWidth;
    public String savedPath;
    public ExitConfirmBottomSheet menuDialog;
    /**
     * Holds toolsList and pieceToolList once loading finishes. updateToolVisibility passes it to
     * ViewVisibility.showOnly to switch between the two lists.
     */
    public final ArrayList toolViews = new ArrayList();
    /**
     * The bottom panels, filled in onCreate. Every panel switch passes this list to
     * ViewVisibility.showOnly together with the panel to show.
     */
    public final ArrayList hideableViews = new ArrayList();
    public final SeekListener seekListener = new SeekListener();
    public final CollageCallback collageListener = new CollageCallback();
    public final MenuCallback menuListener = new MenuCallback();
    public final ImageLoadCallback imageLoader = new ImageLoadCallback();
    /**
     * Created only in LoadBitmapsTask.onPostExecute from the decoded bitmaps. loadBlurBackground
     * dereferences it, so it needs loading to have finished.
     */
    public BackgroundAdapter backgroundAdapter;

    /**
     * If any storage permission is denied, shows a permission alert and does not save. Otherwise
     * it clears the piece selection and the active sticker's edit state before starting SaveTask.
     * This order matters because SaveTask draws the sticker container and the pieces in whatever
     * state they are in when it runs.
     */
    public final void saveCollage() {
        if (isAnyPermissionDenied(BaseActivity.getStoragePermissions())) {
            showAlertDialog(getString(R.string.dialog_permission_storage), new AlbumSaveFilterOrPieceCallback(this));
        } else {
            collageView.resetSelection();
            final EditController stickerView = activeSticker;
            if (stickerView != null) {
                stickerView.setInEdit(false);
            }
            new SaveTask().execute();
        }
    }

    /**
     * Switches the collage to the blur background unless its background mode is already 1. The
     * nested assignment stores blurPosition as the adapter's selectedPosition and passes the same
     * value to selectItem. BlurTask then blurs that item's bitmap and hands the result to
     * collageView on the main thread.
     */
    public final void loadBlurBackground() {
        if (collageView.getBackgroundMode() != 1) {
            final BackgroundAdapter adapter = backgroundAdapter;
            adapter.selectItem(adapter.selectedPosition = adapter.blurPosition);
            final BackgroundItem background = (BackgroundItem) adapter.items.get(adapter.blurPosition);
            new BlurTask(background).execute();
        }
    }

    /**
     * Back press is handled in priority order, and each step returns before the next. A selected
     * piece (mode 1) only clears the selection. An open sticker or pattern panel is hidden. Only
     * then does the exit sheet appear, told whether the collage has been saved. The active sticker
     * leaves edit mode on every path except the piece-selection one.
     */
    @Override
    public final void onBackPressed() {
        if (mode == 1) {
            collageView.resetSelection();
            return;
        }
        final EditController stickerView = activeSticker;
        if (stickerView != null) {
            stickerView.setInEdit(false);
        }
        if (stickerLayout.getVisibility() == View.VISIBLE || patternLayout.getVisibility() == View.VISIBLE) {
            ViewVisibility.hide(currentTool);
            return;
        }
        if (menuDialog == null) {
            menuDialog = new ExitConfirmBottomSheet(this);
        }
        menuDialog.setExitMode(saved);
        menuDialog.listener = menuListener;
        menuDialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window setup runs before super.onCreate so the window is configured before BaseActivity
        // inflates the layout.
        ScreenInfo.setupWindow(this);
        super.onCreate(savedInstanceState);

        ArrayList paths = getIntent().getStringArrayListExtra("KEY_DATA_RESULT");
        this.imagePaths = paths;
        // Without the "KEY_DATA_RESULT" list there is nothing to load, so the activity closes at
        // once.
        if (paths == null) {
            finish();
            return;
        }

        // Lets the native filter library load named images through ImageLoadCallback, which reads
        // them from the app's assets.
        CGENativeLibrary.setLoadImageCallback(this.imageLoader, null);


        Bundle extras = getIntent().getExtras();
        imageCount = imagePaths.size();
        // The task starts before the views are looked up. Its onPostExecute runs on the main
        // thread, so it cannot run until onCreate returns and every field set below is in place.
        new LoadBitmapsTask().execute(extras);

        findViewById(R.id.save).setOnClickListener(this);
        stickerLayout = findViewById(R.id.stickerLayoutCollage);
        patternLayout = findViewById(R.id.patternLayout);
        styleTabs = findViewById(R.id.tabsStyle);
        currentTool = styleTabs;
        colorLayout = findViewById(R.id.lineColorPickLL);
        CarouselPicker colorPicker = findViewById(R.id.colorCarousel);
        ArrayList colors = ColorPalette.buildCarouselColors();
        colorPicker.setAdapter(new CarouselAdapter(this, colors));
        colorPicker.setCurrentItem(0);
        colorPicker.addOnPageChangeListener(new CarouselPageListener(this, colors));

        spaceLayout = findViewById(R.id.llSpace);

        ((SeekBar) findViewById(R.id.sb_padding)).setOnSeekBarChangeListener(seekListener);
        ((SeekBar) findViewById(R.id.sb_round)).setOnSeekBarChangeListener(seekListener);
        ((SeekBar) findViewById(R.id.sb_size)).setOnSeekBarChangeListener(seekListener);

        ratioTabs = findViewById(R.id.tabsRatio);
        ArrayList<AspectRatio> ratios = ratioList;
        // Appended last so the tab loop below can spot it by index and label it as the device
        // ratio.
        ratios.add(new AspectRatio(ScreenInfo.screenWidth, ScreenInfo.screenHeight));

        if (ratioTabs != null) {
            // Each ratio tab is a square cell one seventh of the screen width wide. For example, a
            // 1080 px screen gives 154 px cells.
            for (int counter = 0; counter < ratios.size(); counter++) {
                TabLayout.Tab tab = ratioTabs.newTab();
                View view = View.inflate(this, R.layout.puzzle_row_aspect_ratio, null);
                ConstraintLayout parent = view.findViewById(R.id.ct_ratio);
                parent.getLayoutParams().width = ScreenInfo.screenWidth / 7;
                parent.getLayoutParams().height = ScreenInfo.screenWidth / 7;

                TextView ratioTitle = view.findViewById(R.id.tv_ratio_preview);
                AppCompatImageView ratioIcon = view.findViewById(R.id.aspect_ratio_preview);

                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ratioIcon.getLayoutParams();

                // Each preset is shown as "width:height", and the same string becomes the preview
                // icon's ConstraintLayout dimensionRatio, so the icon takes that shape. The device
                // entry uses the screen size as its ratio but shows a localized label instead.
                if (counter != ratios.size() - 1) {
                    String formattedRatio = "" + ratios.get(counter).width + ":" + ratios.get(counter).height + "";
                    ratioTitle.setText(formattedRatio);
                    params.dimensionRatio = formattedRatio;
                } else {
                    String deviceRatio = "" + ScreenInfo.screenWidth + ":" + ScreenInfo.screenHeight + "";
                    ratioTitle.setText(getString(R.string.freestyle_device));
                    params.dimensionRatio = deviceRatio;
                }
                ratioIcon.setLayoutParams(params);

                tab.setCustomView(view);
                ratioTabs.addTab(tab);
            }
            // The first tab is selected before RatioTabListener is added. This initial selection
            // therefore does not reach the listener, and the collage keeps ratioList entry 0 that
            // it was built with.
            TabLayout.Tab firstTab = ratioTabs.getTabAt(0);
            if (firstTab != null) {
                firstTab.select();
            }
            ratioTabs.addOnTabSelectedListener(new RatioTabListener(this));
        }

        blurLayout = findViewById(R.id.llSeekbarBlur);
        backgroundList = findViewById(R.id.backgroundList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        backgroundList.setLayoutManager(linearLayoutManager);
        backgroundList.setHasFixedSize(true);
        stickerContainer = findViewById(R.id.rlMainSticker);
        collageHolder = findViewById(R.id.rlCollageView);
        // These seven panels are the ones switched by showOnly. Any new bottom panel has to be
        // added here to be hidden when another is shown.
        hideableViews.add(styleTabs);
        hideableViews.add(colorLayout);
        hideableViews.add(blurLayout);
        hideableViews.add(spaceLayout);
        hideableViews.add(ratioTabs);
        hideableViews.add(stickerLayout);
        hideableViews.add(patternLayout);
        TabLayout emoticonTabs = findViewById(R.id.tabsEmoticon);
        GridView gridView = findViewById(R.id.gridPageFragment);

        // Three pattern groups, each given an icon resource, a name prefix and its thumbnail list.
        ArrayList<PatternItem> defaultPatterns = new ArrayList<>();
        defaultPatterns.add(new PatternItem(R.drawable.pattern_new_11, "pattern_new_", PatternThumbnails.patternNew));
        defaultPatterns.add(new PatternItem(R.drawable.pattern_cool_1, "pattern_cool_", PatternThumbnails.patternCool));
        defaultPatterns.add(new PatternItem(R.drawable.pattern_love_1, "pattern_love_", PatternThumbnails.patternLove));
        patternList = defaultPatterns;

        if (patternList.size() > 0) {
            selectedPattern = (PatternItem) patternList.get(0);

            // Four columns with a 2 dp gap on both outer edges and between columns, which makes
            // five gaps. For example, on a 1080 px screen at density 3 the gap is 6 px, so each
            // column is (1080 - 30) / 4 = 262 px.
            int spacing = DensityConverter.dpToPx(this, 2.0f);
            int scaledSize = (ScreenInfo.screenWidth - spacing * 5) / 4;
            gridView.setNumColumns(4);
            gridView.setColumnWidth(scaledSize);

            // One group needs no tab row, so the row is hidden.
            if (patternList.size() == 1) {
                emoticonTabs.setVisibility(View.GONE);
            }

            // MODE_FIXED gives each pattern tab an equal share of the width.
            emoticonTabs.setTabMode(TabLayout.MODE_FIXED);
            emoticonTabs.getLayoutParams().height = DensityConverter.dpToPx(this, 50.0f);

            // The grid starts with the first group's images. GridTabListener swaps the content
            // when another group tab is picked.
            PatternAdapter patternAdapter = new PatternAdapter(this, selectedPattern.imageIds, scaledSize);
            gridView.setAdapter(patternAdapter);

            // One tab per pattern group, each showing the group's icon at 40 dp square.
            for (int item = 0; item < patternList.size(); item++) {
                TabLayout.Tab tab = emoticonTabs.newTab();
                View view = View.inflate(this, R.layout.top_tab_view, null);
                RoundedImageView roundedImageView = view.findViewById(R.id.image);
                roundedImageView.getLayoutParams().width = DensityConverter.dpToPx(this, 40.0f);
                roundedImageView.getLayoutParams().height = DensityConverter.dpToPx(this, 40.0f);
                roundedImageView.setImageResource(((PatternItem) patternList.get(item)).iconRes);
                tab.setCustomView(view);
                emoticonTabs.addTab(tab);
            }

            emoticonTabs.addOnTabSelectedListener(new GridTabListener(this, patternAdapter, gridView));
            gridView.setOnItemClickListener(new FreeStyleItemClickListener(this));
        }

        // The sticker pages and their scrolling tab strip share one ViewPager through
        // TabPagerAdapter.
        ViewPager viewPager = findViewById(R.id.sticker_collage_viewpaper);
        viewPager.setAdapter(new FreeStyleStickerPagerAdapter(this));
        RecyclerTabLayout recyclerTabLayout = findViewById(R.id.recycler_sticker_ab_layout_collage);
        TabPagerAdapter viewPagerTabAdapter = new TabPagerAdapter(viewPager, this);
        recyclerTabLayout.setUpWithAdapter(viewPagerTabAdapter);
        recyclerTabLayout.setPositionThreshold(0.5f);
        recyclerTabLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        // The exit sheet is created here as well, so the null check in onBackPressed only covers a
        // sheet cleared elsewhere.
        menuDialog = new ExitConfirmBottomSheet(this);
        // The stored keyboard height is reset to 0 before the provider starts reporting new
        // heights.
        DisplayPrefs.setKeyboardHeight(getApplicationContext(), 0);
        previewPopup = new KeyboardHeightProvider(this);
        previewPopup.listeners.add(new FreeStyleKeyboardHeightListener(this));

        NativeAdManager.getInstance().showNativeBannerAd(this, ContextCompat.getDrawable(this, R.drawable.bg_main_accent_ads));

        BaseActivity.postCallback(new AdjustCloseOrBannerCallback(this));
    }

    /**
     * Logs the pause, removes a global-layout listener from the provider's root view and dismisses
     * the provider's popup. onResume calls previewPopup.onResume to bring it back.
     */
    @Override
    public final void onPause() {
        super.onPause();
        KeyboardHeightProvider manager = previewPopup;
        DebugLog debugLog = DebugLog.INSTANCE;
        debugLog.log("onPause");
        View contentView = manager.rootView;
        ViewTreeObserver treeObserver = contentView.getViewTreeObserver();
        PopupLayoutListener layoutListener = new PopupLayoutListener(manager);
        treeObserver.removeOnGlobalLayoutListener(layoutListener);
        manager.dismiss();
    }

    /**
     * Shows the sticker panel and decodes the chosen asset into a new EditController that fills
     * the sticker container, centered. The view is sized from viewWidth and viewHeight, which are
     * only measured once loading finishes. The previous sticker leaves edit mode so that only the
     * new one is editable. The StickerState built here goes to FreeStyleStickerCallback along with
     * the view.
     */
    @Override
    public final void onStickerSelected(String path) {
        ViewVisibility.showOnly(stickerLayout, hideableViews);
        Bitmap bitmap = StickerLibrary.loadAssetBitmap(this, path);
        // Each sticker gets its own full-size view centered in the sticker container.
        EditController stickerView = new EditController(this, viewWidth, viewHeight, true);
        stickerView.setBitmap(bitmap);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        stickerContainer.addView(stickerView, layoutParams);
        StickerState stickerOperation = new StickerState(stickerView, 0, bitmap);
        EditController previous = activeSticker;
        if (previous != null) {
            previous.setInEdit(false);
        }
        activeSticker = stickerView;
        stickerView.setInEdit(true);
        stickerView.setOperationListener(new FreeStyleStickerCallback(this, stickerOperation));
    }

    /**
     * Switches the bottom panel for the chosen tool and records it as currentTool. Tools
     * unavailable in scrapbook mode return without changing anything. TEXT does not change
     * currentTool; it restores the tool list and opens a text dialog with the default style, and
     * TextAddListener receives the result.
     */
    @Override
    public final void onToolSelected(ToolType toolType) {
        boolean scrapBook = scrapBookMode;
        switch (toolType) {
            case TEXT:
                // In scrapbook mode, an open sticker or pattern panel is hidden before the text
                // dialog opens.
                if (scrapBook) {
                    View current = currentTool;
                    if (current == stickerLayout || current == patternLayout) {
                        ViewVisibility.hide(current);
                    }
                }
                updateToolVisibility();
                textEditor = TextEditDialog.newInstance(FreeStyleActivity.this, TextStyle.createDefault());
                textEditor.callback = new TextAddListener(FreeStyleActivity.this);
                break;
            case STICKER:
                ViewVisibility.showOnly(stickerLayout, hideableViews);
                currentTool = stickerLayout;
                break;
            case BLUR:
                loadBlurBackground();
                ViewVisibility.showOnly(blurLayout, hideableViews);
                currentTool = blurLayout;
                break;
            case LAYOUT:
                // Layout styles are not offered in scrapbook mode
                if (scrapBook) {
                    return;
                }
                ViewVisibility.showOnly(styleTabs, hideableViews);
                currentTool = styleTabs;
                break;
            case BORDER:
                // Spacing is not offered in scrapbook mode
                if (scrapBook) {
                    return;
                }
                ViewVisibility.showOnly(spaceLayout, hideableViews);
                currentTool = spaceLayout;
                break;
            case RATIO:
                ViewVisibility.showOnly(ratioTabs, hideableViews);
                currentTool = ratioTabs;
                break;
            case COLOR:
                ViewVisibility.showOnly(colorLayout, hideableViews);
                currentTool = colorLayout;
                break;
            case PATTERN:
                ViewVisibility.showOnly(patternLayout, hideableViews);
                currentTool = patternLayout;
                break;
            default:
                return;
        }
    }

    /**
     * Acts on the currently selected piece through collageView. The rotate and flip cases differ
     * only in the number passed to setShapeScaleMatrix.
     */
    @Override
    public final void onPieceToolSelected(ToolType toolType) {
        boolean scrapBook = scrapBookMode;
        // ROTATE, ROTATE_LEFT, H_FLIP and V_FLIP map to setShapeScaleMatrix arguments 2 to 5.
        switch (toolType) {
            case FILTER:
                collageView.applyFilter();
                return;
            case CROP:
                collageView.editPiece();
                return;
            case ROTATE:
                collageView.setShapeScaleMatrix(2);
                return;
            case ROTATE_LEFT:
                collageView.setShapeScaleMatrix(3);
                return;
            case H_FLIP:
                collageView.setShapeScaleMatrix(4);
                return;
            case V_FLIP:
                collageView.setShapeScaleMatrix(5);
                return;
            case DELETE:
                // Deleting pieces is not offered in scrapbook mode
                if (scrapBook) {
                    return;
                }
                // The removal runs only when the dialog is confirmed. It reads the selected shape
                // index at that moment rather than when the tool was tapped.
                confirmDelete(new CollageView.LayoutCallback() {
                    @Override
                    public final void onLayoutChanged() {
                        CollageView targetCollageView = FreeStyleActivity.this.collageView;
                        int shapeIndex = targetCollageView.getShapeIndex();
                        int screenWidth = FreeStyleActivity.this.collageView.getScreenWidth();
                        targetCollageView.removePieceAt(shapeIndex, screenWidth);
                    }
                });
                return;
            case SWAP:
                // Swapping pieces is not offered in scrapbook mode
                if (scrapBook) {
                    return;
                }
                // With exactly two pieces in the current layout, there is only one possible swap,
                // so it is done at once. With more, a hint toast appears and the collage is put
                // into swap mode.
                PatternPieceGroup patternPieceGroup = (PatternPieceGroup) collageView.getShapeLayoutList().get(collageView.getCurrentCollageIndex());
                if (patternPieceGroup.pieces.length == 2) {
                    collageView.swapPieces(0, 1);
                    return;
                }
                ToastHelper.show(this, getResources().getString(R.string.freestyle_swap));
                collageView.setSwapMode(true);
                return;
            default:
                return;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_free_style;
    }

    /**
     * Refuses to delete when the first layout group in the list holds a single piece. Otherwise
     * the callback runs only once DeleteConfirmDialog is confirmed. Both the DELETE tool and
     * CollageCallback.onDeleteRequested come through here.
     */
    public final void confirmDelete(CollageView.LayoutCallback layoutCallback) {
        if (((PatternPieceGroup) collageView.getShapeLayoutList().get(0)).pieces.length == 1) {
            ToastHelper.show(this, getString(R.string.freestyle_strCanNotDel));
        } else {
            new DeleteConfirmDialog(this, new CameraPermissionOrOverlayApplyCallback(layoutCallback)).show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save) {
            saveCollage();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        previewPopup.onResume();
    }

    /**
     * Both lists are assigned in LoadBitmapsTask.onPostExecute, so this needs loading to have
     * finished. In mode 1 the piece tools replace the tool list and the current panel is hidden;
     * if they are already visible, nothing happens. In mode 0 the tool list returns and the
     * current panel is shown again, except the sticker and pattern panels, which stay hidden.
     */
    public final void updateToolVisibility() {
        if (mode == 1) {
            if (pieceToolList.getVisibility() != View.VISIBLE) {
                ViewVisibility.showOnly(pieceToolList, toolViews);
                ViewVisibility.hide(currentTool);
                return;
            }
            return;
        }
        if (toolsList.getVisibility() != View.VISIBLE) {
            ViewVisibility.showOnly(toolsList, toolViews);
            View view = currentTool;
            if (view != stickerLayout) {
                if (view != patternLayout) {
                    ViewVisibility.show(view);
                }
            }
        }
    }

    /**
     * Decodes every path on a worker thread under the wait dialog. It drops the images that fail,
     * then builds the collage and the tool lists on the main thread. This is the only place
     * collageView, toolsList, pieceToolList and backgroundAdapter are set.
     */
    public final class LoadBitmapsTask extends AsyncTask<Bundle, Void, Bitmap[]> {
        public final FreeStyleActivity activity = FreeStyleActivity.this;
        /**
         * Starts as the number of paths and is lowered to the number actually decoded.
         * onPostExecute uses it to decide whether to finish and which style-icon row to show.
         */
        public int count;

        LoadBitmapsTask() {
        }

        @Override
        public final void onPreExecute() {
            showWaitDialog();
        }

        @Override
        public final Bitmap[] doInBackground(Bundle... bundles) {
            Bitmap[] bitmaps;
            Bundle extras = bundles[0];
            FreeStyleActivity freeStyleActivity = FreeStyleActivity.this;
            // Read here, on the worker thread, before any decoding, because the decode options
            // below depend on it.
            freeStyleActivity.scrapBookMode = extras.getBoolean("is_scrap_book", false);
            int length = freeStyleActivity.imagePaths.size();
            this.count = length;
            Bitmap[] bitmapArr = new Bitmap[length];
            // Fewer than three images are sized as if there were three, so one or two photos never
            // get the full 1500 px side.
            if (length < 3) {
                length = 3;
            }
            // Largest side per image: limited by free memory and by an even share of 1500px
            int memorySide = (int) Math.sqrt(ImageUtils.getAvailableMemory() / (length * 30.0f));
            int maxImageSize = (int) (1500.0f / Math.sqrt((double) length));
            int imageSideLength = Math.min(memorySide <= 0 ? maxImageSize : memorySide, maxImageSize);
            int failCount = 0;
            for (int i = 0; i < this.count; i++) {
                String imagePath = (String) freeStyleActivity.imagePaths.get(i);
                boolean scrapBook = freeStyleActivity.scrapBookMode;

                Bitmap bitmap = null;
                try {
                    File file = new File(imagePath);
                    // Decode image size
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the image bounds. If it fails, outWidth and
                    // outHeight stay at -1, so no sampling is applied and the second decode
                    // returns null.
                    options.inJustDecodeBounds = true;
                    try (FileInputStream boundsStream = new FileInputStream(file)) {
                        BitmapFactory.decodeStream(boundsStream, null, options);
                    }

                    // Decode image with inSampleSize
                    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                    // Scrapbook images are decoded mutable straight away. Other modes may need the
                    // copy step below.
                    if (scrapBook) {
                        decodeOptions.inMutable = true;
                    }

                    int height = options.outHeight;
                    int width = options.outWidth;
                    int inSampleSize = 1;
                    // Both sides are halved first, then the sample size doubles while either
                    // halved side still exceeds the limit. Example: a 4000x3000 photo with a 750
                    // limit is halved to 2000x1500, and the loop gives 2 and then 4 (500x375). The
                    // image is therefore decoded at about 1000x750.
                    if (height > imageSideLength || width > imageSideLength) {
                        height /= 2;
                        for (width /= 2; height / inSampleSize > imageSideLength || width / inSampleSize > imageSideLength; inSampleSize *= 2) {
                        }
                    }
                    decodeOptions.inSampleSize = inSampleSize;

                    Bitmap decoded;
                    try (FileInputStream imageStream = new FileInputStream(file)) {
                        decoded = BitmapFactory.decodeStream(imageStream, null, decodeOptions);
                    }

                    // Get ExifInterface for rotation
                    ExifInterface exif = null;
                    // If EXIF cannot be read, the bitmap is kept as decoded, without rotation.
                    try {
                        exif = new ExifInterface(imagePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (exif != null) {
                        // A missing tag reads as upright.
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        decoded = ImageUtils.rotateByOrientation(decoded, orientation);
                    }

                    // Ensure bitmap is mutable; a file that is not an image decodes to null, which
                    // is counted as a failed image below
                    if (decoded == null || decoded.isMutable()) {
                        bitmap = decoded;
                    } else {
                        // An immutable result is copied to a mutable ARGB_8888 bitmap. The
                        // original is recycled only when the copy is a different object.
                        Bitmap mutableBitmap = decoded.copy(Bitmap.Config.ARGB_8888, true);
                        if (mutableBitmap != decoded) {
                            decoded.recycle();
                        }
                        bitmap = mutableBitmap;
                    }
                } catch (IOException e) {
                    // A missing or unreadable file is counted as a failed image below
                }

                if (bitmap != null) {
                    bitmaps = bitmapArr;
                    bitmaps[i] = bitmap;
                } else {
                    failCount++;
                }
            }
            bitmaps = bitmapArr;
            // Failed slots are squeezed out while keeping the original order. For example, five
            // paths with two failures give a three-entry array.
            if (failCount > 0) {
                int newCount = this.count - failCount;
                Bitmap[] newBitmaps = new Bitmap[newCount];
                int index = 0;
                for (int j = 0; j < this.count; j++) {
                    Bitmap bitmap = bitmaps[j];
                    if (bitmap != null) {
                        newBitmaps[index++] = bitmap;
                    }
                }
                this.count = newCount;
                bitmaps = newBitmaps;
            }
            // There is one empty piece per surviving bitmap. When every image fails, the array is
            // empty and onPostExecute finishes the activity.
            freeStyleActivity.pieces = new CollagePiece[this.count];
            for (int j = 0; j < freeStyleActivity.pieces.length; j++) {
                freeStyleActivity.pieces[j] = new CollagePiece();
            }
            return bitmaps;
        }

        @Override
        public final void onPostExecute(Bitmap[] result) {
            super.onPostExecute(result);
            dismissWaitDialog();
            if (this.count <= 0) {
                finish();
                return;
            }
            // The edit area is measured here and those sizes are kept for the collage, the sticker
            // views and the save snapshot. This relies on the layout having been drawn by the time
            // loading ends.
            RelativeLayout mainViewEdit = findViewById(R.id.rlMainMainViewEdit);
            viewHeight = mainViewEdit.getHeight();
            viewWidth = mainViewEdit.getWidth();
            collageView = new CollageView(FreeStyleActivity.this, result, pieces, viewWidth, viewHeight, scrapBookMode, ratioList.get(0), collageListener);
            collageHolder.addView(collageView);
            // Scrapbook mode opens on the color panel and gets no style tabs. Other modes get one
            // style tab per icon in the row that matches the decoded image count.
            if (scrapBookMode) {
                currentTool = colorLayout;
            } else {
                currentTool = styleTabs;
                // Row count - 1 (decoded photos) of drawableIds gives the style thumbnails; 3 images uses row
                // 2.
                int[] styleIcons = CollageLayout.drawableIds[this.count - 1];
                if (styleTabs != null) {
                    for (int position = 0; position < styleIcons.length; position++) {
                        TabLayout.Tab tab = styleTabs.newTab();
                        View rootView = View.inflate(FreeStyleActivity.this, R.layout.freestyke_tab_style, null);
                        RelativeLayout root = rootView.findViewById(R.id.tab);
                        ImageView image = new ImageView(FreeStyleActivity.this);
                        image.setImageResource(styleIcons[position]);
                        root.addView(image);
                        tab.setCustomView(rootView);
                        styleTabs.addTab(tab);
                    }
                    styleTabs.addOnTabSelectedListener(new FreeStyleTabListener(FreeStyleActivity.this));
                    styleTabs.invalidate();
                }
            }
            ViewVisibility.showOnly(currentTool, hideableViews);
            toolsList = findViewById(R.id.rvConstraintTools);
            EditToolAdapter editToolAdapter;
            LinearLayoutManager toolsLayoutManager;
            if (!scrapBookMode) {
                // The edit-tool adapter gets 4 outside scrapbook mode and 5 inside it; the
                // piece-tool adapter below gets 2 or 3 the same way.
                editToolAdapter = new EditToolAdapter(FreeStyleActivity.this, FreeStyleActivity.this, 4);
                toolsLayoutManager = new LinearLayoutManager(FreeStyleActivity.this, LinearLayoutManager.HORIZONTAL, false);
            } else {
                editToolAdapter = new EditToolAdapter(FreeStyleActivity.this, FreeStyleActivity.this, 5);
                toolsLayoutManager = new LinearLayoutManager(FreeStyleActivity.this, LinearLayoutManager.HORIZONTAL, false);
            }
            toolsList.setLayoutManager(toolsLayoutManager);
            toolsList.setAdapter(editToolAdapter);
            pieceToolList = findViewById(R.id.rvPieceTool);
            LinearLayoutManager pieceLayoutManager;
            PieceToolAdapter pieceToolAdapter;
            if (!scrapBookMode) {
                pieceLayoutManager = new LinearLayoutManager(FreeStyleActivity.this, LinearLayoutManager.HORIZONTAL, false);
                pieceToolAdapter = new PieceToolAdapter(FreeStyleActivity.this, 2);
            } else {
                pieceLayoutManager = new LinearLayoutManager(FreeStyleActivity.this, LinearLayoutManager.HORIZONTAL, false);
                pieceToolAdapter = new PieceToolAdapter(FreeStyleActivity.this, 3);
            }
            pieceToolList.setLayoutManager(pieceLayoutManager);
            pieceToolList.setAdapter(pieceToolAdapter);
            // Registered only now, because updateToolVisibility switches between exactly these two
            // lists.
            toolViews.add(toolsList);
            toolViews.add(pieceToolList);
            findViewById(R.id.root_tool_view).bringToFront();
            BackgroundOrFilterApplyCallback callback = new BackgroundOrFilterApplyCallback(this);
            // Built from the decoded photos. selectedPosition is set to -1 first, then the blur
            // entry is selected.
            backgroundAdapter = new BackgroundAdapter(FreeStyleActivity.this, callback, result);
            backgroundAdapter.selectedPosition = -1;
            backgroundAdapter.selectItem(backgroundAdapter.blurPosition);
            backgroundList.setAdapter(backgroundAdapter);
            stickerContainer.post(new ActionRunnable(1, FreeStyleActivity.this));
        }
    }

    /**
     * Turns CollageView events into activity state. Selecting a piece sets mode 1 and clearing the
     * selection sets mode 0, each followed by a tool-list switch. Edit, filter and delete requests
     * open the matching editor, filter dialog or delete confirmation, and forward the result
     * through the wrapped callback.
     */
    class CollageCallback implements LayoutListener {
        CollageCallback() {
        }

        @Override
        public final void onPieceSelected() {
            mode = 1;
            updateToolVisibility();
        }

        @Override
        public final void onSelectionCleared() {
            mode = 0;
            updateToolVisibility();
        }

        @Override
        public final void onEditBitmap(ImageEditor.ImageEditCallback callback, Bitmap bitmap) {
            ImageEditor.show(FreeStyleActivity.this, new ForwardingBitmapListener(callback), bitmap);
        }

        @Override
        public final void onFilterBitmap(FilterDialogFragment.FilterCallback callback, Bitmap bitmap) {
            FilterDialogFragment.show(FreeStyleActivity.this, new ForwardingBitmapCallback(callback), bitmap);
        }

        @Override
        public final void onDeleteRequested(CollageView.LayoutCallback callback) {
            confirmDelete(callback);
        }
    }

    /**
     * Handles the exit sheet's buttons. The save action either saves or, once saved is true, just
     * finishes. The other button always finishes without saving.
     */
    class MenuCallback implements MenuListener {
        MenuCallback() {
        }

        @Override
        public final void onSaveClicked() {
            if (saved) {
                finish();
            } else {
                saveCollage();
            }
        }

        @Override
        public final void onNoClicked() {
            finish();
        }
    }

    /**
     * Renders the collage at output resolution in the background and stores the saved file path.
     * onPostExecute then marks the collage saved when a path came back.
     */
    public final class SaveTask extends AsyncTask<Void, Void, String> {
        public final FreeStyleActivity activity = FreeStyleActivity.this;

        public SaveTask() {
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            showProgressDialog(getString(R.string.saving_content));
        }

        @Override
        public final String doInBackground(Void... voids) {
            // A snapshot of the sticker container is taken only when it has children. It is drawn
            // at the measured edit-area size and composited last.
            Bitmap stickerBitmap = null;
            ViewGroup viewGroup = stickerContainer;
            if (viewGroup != null && viewGroup.getChildCount() != 0) {
                stickerBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                if (stickerBitmap != null) {
                    stickerContainer.draw(new Canvas(stickerBitmap));
                }
            }
            CollageView collage = collageView;
            int width = collageHolder.getWidth();
            int height = collageHolder.getHeight();
            // Output size: frame scaled up to the larger view side, limited by free memory
            float maxSide = Math.max(width, height) * collage.heightRatio;
            int memorySide = (int) Math.sqrt(ImageUtils.getAvailableMemory() / 30.0f);
            int outputSide = (int) (memorySide > 0 ? Math.min(memorySide, maxSide) : maxSide);
            float widthF = width;
            // Both frame sides scale by the width; with widthRatio and heightRatio of 1 a 1080
            // wide holder gives a 1080x1080 frame, scaleFactor 1000 / 1080 and a 1000x1000 output.
            int frameWidth = (int) (collage.widthRatio * widthF);
            int frameHeight = (int) (collage.heightRatio * widthF);
            // The longer frame side is mapped onto outputSide, and the shorter side keeps the
            // frame's proportions.
            float scaleFactor = (float) outputSide / Math.max(frameWidth, frameHeight);
            float frameWidthF = frameWidth;
            int outWidth = Math.round(frameWidthF * scaleFactor);
            float frameHeightF = frameHeight;
            int outHeight = Math.round(frameHeightF * scaleFactor);
            Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // Only the layout currently shown is drawn.
            PatternPieceGroup group = (PatternPieceGroup) collage.layouts.get(collage.currentIndex);
            Matrix matrix = new Matrix();
            matrix.reset();
            // After this pre-scale, everything below draws in frame coordinates and fills the
            // output bitmap.
            matrix.preScale(scaleFactor, scaleFactor);
            canvas.setMatrix(matrix);
            // Background mode 0 fills the frame with the pattern paint. Modes 1 and 2 draw the
            // blur bitmap instead, and mode 2 adds nested copies of it.
            if (collage.backgroundMode == 0) {
                canvas.drawRect(0.0f, 0.0f, frameWidthF, frameHeightF, collage.patternPaint);
            }
            Bitmap background = collage.blurBitmap;
            if (background != null && !background.isRecycled()) {
                int backgroundMode = collage.backgroundMode;
                if (backgroundMode == 1 || backgroundMode == 2) {
                    RectF[] frames = collage.gridRects;
                    if (backgroundMode == 2) {
                        // Nested frames shrinking evenly towards the center
                        int quarterWidth = frameWidth / 4;
                        int steps = collage.gridCount + 1;
                        float stepX = quarterWidth / steps;
                        float stepY = frameHeight / 4 / steps;
                        for (int i = 0; i < collage.gridCount; i++) {
                            RectF frame = frames[i];
                            float level = i + 1;
                            float insetX = level * stepX;
                            float insetY = level * stepY;
                            frame.set(insetX, insetY, frameWidthF - insetX, frameHeightF - insetY);
                        }
                    }
                    RectF destRect = new RectF(0.0f, 0.0f, frameWidthF, frameHeightF);
                    Bitmap backgroundBitmap = collage.blurBitmap;
                    Paint paint = collage.bitmapPaint;
                    Rect srcRect = collage.blurSrcRect;
                    if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
                        canvas.drawBitmap(collage.blurBitmap, srcRect, destRect, paint);
                    }
                    if (collage.backgroundMode == 2) {
                        for (int i = 0; i < collage.gridCount; i++) {
                            Bitmap frameBitmap = collage.blurBitmap;
                            if (frameBitmap != null && !frameBitmap.isRecycled()) {
                                canvas.drawBitmap(collage.blurBitmap, srcRect, frames[i], paint);
                            }
                        }
                    }
                }
            }
            // Points are shifted by the collage's negative offset first, then scaled by
            // scaleFactor, then zoomed about the output center. This reproduces the pan and zoom
            // shown on screen.
            float scale = collage.zoomRatio;
            matrix.postScale(scale, scale, outWidth / 2.0f, outHeight / 2.0f);
            matrix.preTranslate(-collage.offsetX, -collage.offsetY);
            canvas.setMatrix(matrix);
            float layerScale = collage.zoomRatio;
            // Pieces draw into this layer, and its id is handed to each piece.
            int saveLayer = canvas.saveLayer(-width / layerScale, -height / layerScale, widthF / layerScale + collage.offsetX, height / layerScale + collage.offsetY, null, Canvas.ALL_SAVE_FLAG);
            for (int i = 0; i < group.pieces.length; i++) {
                CollageItem[] shapePieces = group.pieces;
                boolean selected = i == group.selectedIndex;
                // Editable collages use the editable drawing path for every piece. Otherwise each
                // piece is drawn as a preview, flagged when it is the group's selected piece.
                if (collage.editable) {
                    shapePieces[i].drawEditable(canvas, false);
                } else {
                    shapePieces[i].drawPreview(canvas, saveLayer, selected);
                }
            }
            if (stickerBitmap != null && !stickerBitmap.isRecycled()) {
                // The snapshot is centered on the collage's screen size and drawn under the same
                // zoom and offset transform as the pieces.
                canvas.drawBitmap(stickerBitmap, (collage.screenWidth - stickerBitmap.getWidth()) / 2.0f, (collage.screenHeight - stickerBitmap.getHeight()) / 2.0f, null);
            }
            canvas.restoreToCount(saveLayer);
            // The path returned here is checked for null in onPostExecute; only a non-null path
            // counts as saved.
            savedPath = BitmapSaver.save(FreeStyleActivity.this, result);
            return savedPath;
        }

        @Override
        public final void onPostExecute(String savedPath) {
            super.onPostExecute(savedPath);
            dismissProgressDialog();
            // Only a path that came back marks the collage saved, which switches the exit sheet
            // and the menu save action, and runs the delayed action.
            if (savedPath != null) {
                saved = true;
                postAfterDelay(new FreeStyleDelayedAction(this));
            }
        }
    }

    /**
     * Blurs one background item's bitmap with a radius of 5 on a worker thread, then hands the
     * result to collageView on the main thread.
     */
    public final class BlurTask extends AsyncTask<Void, Void, Bitmap> {
        public final BackgroundItem layer;

        public BlurTask(BackgroundItem layer) {
            this.layer = layer;
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final Bitmap doInBackground(Void... voids) {
            return FilterPresets.applyBlur(this.layer.bitmap, 5.0f);
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            collageView.setBlurBitmap(result);
        }
    }

    /**
     * Serves the native filter library's named image requests from the app's assets. A failed read
     * gives null. Bitmaps the library reports as loaded are recycled.
     */
    class ImageLoadCallback implements CGENativeLibrary.LoadImageCallback {
        ImageLoadCallback() {
        }

        @Override
        public final Bitmap loadImage(String name, Object arg) {
            AssetManager assets = getAssets();
            try (InputStream stream = assets.open(name)) {
                return BitmapFactory.decodeStream(stream);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public final void loadImageOK(Bitmap bmp, Object arg) {
            bmp.recycle();
        }
    }

    /**
     * Each bar is routed by its id to one collage setting, and all changes are ignored until
     * collageView exists. After any bar moves, gridCount becomes progress + 1 and the collage
     * redraws. For example, progress 2 gives three nested blur frames in SaveTask.
     */
    class SeekListener implements SeekBar.OnSeekBarChangeListener {
        SeekListener() {
        }

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.sb_padding:
                    if (collageView != null) {
                        collageView.setPathPadding(progress);
                        break;
                    }
                    break;
                case R.id.sb_round:
                    if (collageView != null) {
                        collageView.setCornerRadius(progress);
                        break;
                    }
                    break;
                case R.id.sb_size:
                    if (collageView != null) {
                        collageView.applyInsetMatrix(progress, collageView.previewMatrix);
                        break;
                    }
                    break;
                default:
                    break;
            }
            if (collageView != null) {
                collageView.gridCount = progress + 1;
                collageView.invalidate();
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekbar) {
        }
    }
}
