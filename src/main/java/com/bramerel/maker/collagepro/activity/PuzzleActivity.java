/*
 * Builds and edits a grid collage from the photo paths passed in the launching intent. onCreate
 * finds the views, sets up every adapter, seek bar listener and ad-gated close button, then starts
 * one Glide bitmap load per path; all the load targets share one list and the expected photo
 * count. Main-tool taps go through onToolSelected, which shows one panel at a time through
 * openPanel and records currentTool. onBackPressed reads currentTool to choose the matching close
 * step. Piece tools act on puzzleView.handlingPiece, and saving renders the view on the UI thread
 * before the file is written on a background thread.
 */
package com.bramerel.maker.collagepro.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.puzzle.PuzzleLayouts;
import com.bramerel.maker.collagepro.activity.puzzle.PuzzleState;
import com.bramerel.maker.collagepro.activity.puzzle.PuzzleView;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;
import com.bumptech.glide.Glide;
import com.velledor.gpuimage.nativePort.CGEImageHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.action.EditAction;
import app.admanager.AdEventListener;
import app.admanager.NativeAdManager;
import app.adapter.StickerAdapter;
import app.base.BaseActivity;
import app.callback.LayoutCloseOrSplashSaveCallback;
import app.callback.BannerKeyboardOrCollageCallback;
import app.callback.AlbumSaveFilterOrPieceCallback;
import app.callback.PanelCloseCallback;
import app.callback.MainToolsOrRotateClickListener;
import app.callback.PuzzleAddTextClickListener;
import app.callback.PuzzleBackgroundRestore;
import app.callback.PuzzleBitmapCallback;
import app.callback.StickerCloseOrFilterDismissCallback;
import app.callback.PuzzleResetCallback;
import app.callback.StoragePermissionClickListener;
import app.collage.util.ColorPalette;
import app.collage.util.StickerLibrary;
import app.crop.RatioAdapter;
import app.filter.FilterAdapter;
import app.filter.FilterDialogFragment;
import app.filter.FilterListener;
import app.filter.FilterPresets;
import app.popup.KeyboardHeightProvider;
import app.puzzle.PuzzlePiece;
import app.puzzle.tools.EditToolAdapter;
import app.puzzle.tools.PieceToolAdapter;
import app.puzzle.tools.ToolType;
import app.sticker.DrawableSticker;
import app.util.BitmapSaver;
import background.BackgroundAdapter;
import background.BackgroundItem;
import editor.ImageEditor;
import ratio.AspectRatio;

/**
 * The grid collage: the picked photos (KEY_DATA_RESULT) fill the areas of a puzzle layout for
 * their count. Main tools: layout with border and ratio, filter, stickers, text, background; a tap
 * on a photo opens the piece tools. Save renders the collage and opens SaveAndShareActivity.
 */
public class PuzzleActivity extends BaseActivity implements EditToolAdapter.OnToolSelectedListener,
        PieceToolAdapter.OnPieceToolSelectedListener, StickerAdapter.Listener, FilterListener,
        RatioAdapter.RatioListener, BackgroundAdapter.BackgroundListener, SeekBar.OnSeekBarChangeListener {
    /**
     * onActivityResult handles only results carrying this code; any other code only reaches the
     * base class.
     */
    public static final int REQUEST_CODE = 233;

    /** What the background tool leaves behind: a colour, a drawable or a photo. */
    public static final class BackgroundState {
        public boolean isColor = true;
        public boolean isImage;
        public int color = -1;
        public Drawable drawable;
    }

    /** The closing step of the layout and sticker tools, run after the ad gate. */
    public final class ActionHolder {
        /**
         * Holds the enclosing activity, so the callback objects built with it can reach the
         * activity's panels and state.
         */
        public final PuzzleActivity activity = PuzzleActivity.this;
    }

    public final class ToolCloseHandler {
        public final PuzzleActivity activity = PuzzleActivity.this;
    }

    public final class FilterApplyHandler {
        public final PuzzleActivity activity = PuzzleActivity.this;
    }

    public PuzzleView puzzleView;
    public PuzzleState puzzleLayout;
    public List<PuzzleState> layouts;
    public ArrayList<String> photoList = new ArrayList<>();
    /** The photos as loaded, before any filter. */
    public final ArrayList<Drawable> loadedPhotos = new ArrayList<>();
    /**
     * One Glide target per photo path, in path order, filled in onCreate.
     */
    public final ArrayList<PuzzleBitmapCallback> targets = new ArrayList<>();
    public TextEditDialog textEditDialog;
    public KeyboardHeightProvider keyboardProvider;
    /**
     * The open tool, NONE while the main tools show; openPanel and the piece CLOSE step set it,
     * and onBackPressed branches on it.
     */
    public ToolType currentTool = ToolType.NONE;
    public boolean pieceModeShown;
    public float pieceRadian;
    public float piecePadding;
    public AspectRatio aspectRatio = new AspectRatio(1, 1);
    public int selectedBackground = -1;
    public int selectedRatio = -1;
    public int selectedFilter;
    public final BackgroundState backgroundItem = new BackgroundState();

    /** The row of main tools, under all the names the tool callbacks use. */
    public View toolsLayout;
    public View mainToolsLayout;
    public View bottomMenu;
    public View mainToolbar;
    public RecyclerView toolsList;
    public View pieceToolsLayout;
    public View pieceToolView;
    /** Layout tool: layouts, border seek bars and ratios. */
    public View bottomPanel;
    public RecyclerView layoutList;
    public RecyclerView ratioList;
    public SeekBar paddingSeekBar;
    public SeekBar radianSeekBar;
    public View backgroundLayout;
    public RecyclerView backgroundList;
    public View stickerLayout;
    public View stickerPanel;
    public View filterLayout;
    public RecyclerView filterList;
    public TextView noticeView;
    public View loadingView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_puzzle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        puzzleView = findViewById(R.id.puzzle_view);
        toolsList = findViewById(R.id.rvMainTools);
        // All four fields point at the same RecyclerView, so hiding or refreshing any one of them
        // acts on the main tool row.
        toolsLayout = mainToolsLayout = bottomMenu = mainToolbar = toolsList;
        // Both names point at one view, which onCreate casts to RecyclerView below, so
        // rvPieceTools must be a RecyclerView in the layout.
        pieceToolsLayout = pieceToolView = findViewById(R.id.rvPieceTools);
        bottomPanel = findViewById(R.id.layoutPanel);
        layoutList = findViewById(R.id.rvLayouts);
        ratioList = findViewById(R.id.rvRatio);
        paddingSeekBar = findViewById(R.id.sb_padding);
        radianSeekBar = findViewById(R.id.sb_round);
        backgroundLayout = findViewById(R.id.backgroundPanel);
        backgroundList = findViewById(R.id.rvBackground);
        stickerLayout = stickerPanel = findViewById(R.id.stickerPanel);
        filterLayout = findViewById(R.id.filterPanel);
        filterList = findViewById(R.id.rvFilter);
        noticeView = findViewById(R.id.tvNotice);
        loadingView = findViewById(R.id.loadingView);

        // With no extra the list stays empty, and Math.max still asks PuzzleLayouts for the
        // one-photo layouts; get(0) requires forCount to return at least one layout.
        ArrayList<String> paths = getIntent().getStringArrayListExtra("KEY_DATA_RESULT");
        if (paths != null) {
            photoList = paths;
        }
        layouts = PuzzleLayouts.forCount(Math.max(1, photoList.size()));
        puzzleLayout = layouts.get(0);
        puzzleView.setPuzzleLayout(puzzleLayout);
        // The puzzle view reports piece taps through this callback, which opens the piece tools.
        puzzleView.pieceModeListener = new AlbumSaveFilterOrPieceCallback(this);

        toolsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        toolsList.setAdapter(new EditToolAdapter(this, this, 1));
        RecyclerView pieceTools = (RecyclerView) pieceToolsLayout;
        pieceTools.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pieceTools.setAdapter(new PieceToolAdapter(this, 1));
        layoutList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        layoutList.setAdapter(new LayoutAdapter());
        RatioAdapter ratioAdapter = new RatioAdapter(this, null);
        // The listener is set on the field after construction, so ratio taps reach
        // updateFrameSize.
        ratioAdapter.listener = this;
        ratioList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ratioList.setAdapter(ratioAdapter);
        paddingSeekBar.setOnSeekBarChangeListener(this);
        radianSeekBar.setOnSeekBarChangeListener(this);
        filterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterList.setAdapter(new FilterAdapter(this, this, Arrays.asList(FilterPresets.filterPresets)));
        RecyclerView stickers = findViewById(R.id.rvSticker);
        stickers.setLayoutManager(new GridLayoutManager(this, 4));
        stickers.setAdapter(new StickerAdapter(this, StickerLibrary.buildStickerGroups().get(0).framePaths, getResources().getDisplayMetrics().widthPixels, this));

        findViewById(R.id.imgSave).setOnClickListener(new StoragePermissionClickListener(this));
        // Every close button first goes through the interstitial ad call with the same 5000L
        // argument; the wrapped callback then runs the closing step for that tool.
        findViewById(R.id.imgCloseLayout).setOnClickListener(v -> NativeAdManager.getInstance().showInterstitialAd(this, new LayoutCloseOrSplashSaveCallback(0, new ActionHolder()), 5000L));
        findViewById(R.id.imgCloseBackground).setOnClickListener(v -> NativeAdManager.getInstance().showInterstitialAd(this, new PuzzleBackgroundRestore(new ToolCloseHandler()), 5000L));
        findViewById(R.id.imgCloseSticker).setOnClickListener(v -> NativeAdManager.getInstance().showInterstitialAd(this, new StickerCloseOrFilterDismissCallback(0, new ToolCloseHandler()), 5000L));
        findViewById(R.id.imgCloseFilter).setOnClickListener(v -> NativeAdManager.getInstance().showInterstitialAd(this, new PanelCloseCallback(1, new FilterApplyHandler()), 5000L));

        keyboardProvider = new KeyboardHeightProvider(this);
        keyboardProvider.listeners.add(new BannerKeyboardOrCollageCallback(this));
        BaseActivity.postCallback(new AdEventListener(this));

        // One shared list: the pieces are added once every photo has arrived.
        ArrayList<Bitmap> loaded = new ArrayList<>();
        // Each path gets its own target; every target holds the shared loaded list and the full
        // count, photoList.size().
        for (String path : photoList) {
            PuzzleBitmapCallback target = new PuzzleBitmapCallback(this, loaded, photoList.size());
            targets.add(target);
            Glide.with(this).asBitmap().load(path).into(target);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        keyboardProvider.onResume();
    }

    /**
     * Both helpers only toggle visibility, with no animation.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void slideDown(View view) {
        view.setVisibility(View.GONE);
    }

    public void dismissLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public void showNotice(String message) {
        noticeView.setText(message);
        noticeView.setVisibility(View.VISIBLE);
    }

    public void resetSelection() {
        puzzleView.setHandlingPiece(null);
    }

    public void refreshControls() {
        toolsList.getAdapter().notifyDataSetChanged();
    }

    /**
     * refreshMainMenu and updateToolbar both end in refreshControls, which rebinds the main tool
     * row.
     */
    public void refreshMainMenu() {
        refreshControls();
    }

    public void updateToolbar() {
        refreshControls();
    }

    public void updateLayout() {
        puzzleView.invalidate();
    }

    /** Hides every tool panel. */
    public void resetPanels() {
        slideDown(bottomPanel);
        slideDown(backgroundLayout);
        slideDown(stickerLayout);
        slideDown(filterLayout);
    }

    public void selectTool(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Opens a tool's panel in place of the main tools; the photos stay still meanwhile. */
    public void openPanel(View panel, ToolType type) {
        // All panels close first, so at most one tool panel shows; touch on the photos stays off
        // until a close step turns it back on.
        resetPanels();
        slideDown(toolsLayout);
        slideUp(panel);
        puzzleView.setTouchEnable(false);
        currentTool = type;
    }

    @Override
    public void onToolSelected(ToolType toolType) {
        switch (toolType) {
            // LAYOUT, BORDER and RATIO share one panel, which holds the layouts, the border seek
            // bars and the ratios.
            case LAYOUT:
            case BORDER:
            case RATIO:
                openPanel(bottomPanel, toolType);
                break;
            case BACKGROUND:
                // The adapter is built on the first open only, from the photos in loadedPhotos at
                // that moment; each entry must be a BitmapDrawable or the cast throws.
                if (backgroundList.getAdapter() == null) {
                    Bitmap[] photos = new Bitmap[loadedPhotos.size()];
                    for (int i = 0; i < photos.length; i++) {
                        photos[i] = ((BitmapDrawable) loadedPhotos.get(i)).getBitmap();
                    }
                    backgroundList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    // The photos (image), then the colours and the gradients (drawable).
                    BackgroundAdapter adapter = new BackgroundAdapter(this, this, photos);
                    for (String hex : ColorPalette.buildColorHexes()) {
                        // Color.parseColor throws IllegalArgumentException on a malformed hex
                        // string.
                        BackgroundItem colour = new BackgroundItem(Color.parseColor(hex), hex);
                        colour.isColor = true;
                        adapter.items.add(colour);
                    }
                    adapter.items.addAll(ColorPalette.buildGradientItems());
                    backgroundList.setAdapter(adapter);
                }
                openPanel(backgroundLayout, toolType);
                break;
            case STICKER:
                openPanel(stickerLayout, toolType);
                // Unlocks the puzzle view while the sticker panel is open.
                puzzleView.setLocked(false);
                break;
            case FILTER:
                openPanel(filterLayout, toolType);
                break;
            case TEXT:
                // Text opens its own dialog instead of a panel, so currentTool is left unchanged.
                new PuzzleAddTextClickListener(this).onClick(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPieceToolSelected(ToolType toolType) {
        // May be null when no piece is selected; CROP and FILTER check for this, and the transform
        // cases pass straight to the puzzle view.
        PuzzlePiece piece = puzzleView.handlingPiece;
        switch (toolType) {
            case CLOSE:
                slideDown(pieceToolsLayout);
                // Brings the main tools back, clears the selected piece and returns currentTool to
                // NONE, so Back then leaves the screen.
                new MainToolsOrRotateClickListener(0, this).onClick(null);
                resetSelection();
                pieceModeShown = false;
                currentTool = ToolType.NONE;
                break;
            case REPLACE:
                launchPhotoPicker(EditAction.GO_COLLAGE.name());
                break;
            case CROP:
                if (piece != null) {
                    // The editor's result replaces the selected piece's bitmap through
                    // replaceHandlingPiece; the filter dialog below returns its result the same
                    // way.
                    ImageEditor.show(this, puzzleView::replaceHandlingPiece, piece.getBitmap());
                }
                break;
            case FILTER:
                if (piece != null) {
                    FilterDialogFragment.show(this, puzzleView::replaceHandlingPiece, piece.getBitmap());
                }
                break;
            case ROTATE:
                // ROTATE passes 90 with both factors at 1; the flips pass 0 with -1 in the first
                // or the second factor.
                puzzleView.transformHandlingPiece(90f, 1f, 1f);
                break;
            case H_FLIP:
                puzzleView.transformHandlingPiece(0f, -1f, 1f);
                break;
            case V_FLIP:
                puzzleView.transformHandlingPiece(0f, 1f, -1f);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("SELECTED_PHOTOS");
            // decodeFile reads the picked file at full size and returns null when it can't decode
            // it, in which case the piece stays as it was.
            Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                puzzleView.replaceHandlingPiece(bitmap);
            }
        }
    }

    @Override
    public void onStickerSelected(String assetPath) {
        Bitmap bitmap = StickerLibrary.loadAssetBitmap(this, assetPath);
        puzzleView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)));
    }

    /** Applies a filter preset to every photo, from its unfiltered copy (swaps and replacements kept). */
    @Override
    public void onFilterSelected(String filterName) {
        // The adapter's selected position is read before the pieces are processed.
        selectedFilter = ((FilterAdapter) filterList.getAdapter()).selectedPosition;
        List<PuzzlePiece> pieces = puzzleView.getPuzzlePieces();
        for (int i = 0; i < pieces.size(); i++) {
            CGEImageHandler handler = new CGEImageHandler();
            // Each piece is filtered from its source bitmap rather than its current drawable, so
            // choosing one preset after another never stacks them; every source must be a
            // BitmapDrawable. All the work runs on the calling thread, and each native handler is
            // released once its result bitmap is taken.
            handler.initWithBitmap(((BitmapDrawable) pieces.get(i).source).getBitmap());
            handler.setFilterWithConfig(filterName);
            handler.processFilters();
            pieces.get(i).drawable = new BitmapDrawable(getResources(), handler.getResultBitmap());
            handler.release();
        }
        puzzleView.invalidate();
    }

    @Override
    public void updateFrameSize(AspectRatio ratio) {
        puzzleView.setAspectRatio(ratio);
    }

    @Override
    public void onBackgroundSelected(BackgroundItem item) {
        // A photo item wins, then a plain colour; any other item's value is used as a drawable
        // resource id.
        if (item.bitmap != null) {
            puzzleView.setPuzzleBackground(new BitmapDrawable(getResources(), item.bitmap), 2);
        } else if (item.isColor) {
            puzzleView.setBackgroundColor(item.value);
        } else {
            puzzleView.setPuzzleBackground(getResources().getDrawable(item.value, getTheme()), 1);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any seek bar other than the padding one sets the corner radius; the callback also fires
        // for changes made in code, since fromUser is ignored.
        if (seekBar == paddingSeekBar) {
            puzzleView.setPiecePadding(progress);
        } else {
            puzzleView.setPieceRadian(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onBackPressed() {
        // Back closes the open tool (the text dialog's discard comes here too); with none open it leaves.
        if (currentTool == ToolType.STICKER || (textEditDialog != null && textEditDialog.isAdded())) {
            new PuzzleResetCallback(new ActionHolder()).onDismiss();
        } else if (currentTool == ToolType.PIECE) {
            onPieceToolSelected(ToolType.CLOSE);
        } else if (currentTool == ToolType.BACKGROUND) {
            findViewById(R.id.imgCloseBackground).performClick();
        } else if (currentTool == ToolType.FILTER) {
            findViewById(R.id.imgCloseFilter).performClick();
        } else if (currentTool != ToolType.NONE) {
            findViewById(R.id.imgCloseLayout).performClick();
        } else {
            super.onBackPressed();
        }
    }

    /** After the storage check: render, save, then open the share screen. */
    public void onStorageGranted() {
        new SavePuzzleTask().execute();
    }

    public final class SavePuzzleTask extends AsyncTask<Void, Void, String> {
        public final PuzzleActivity activity = PuzzleActivity.this;
        public Bitmap bitmap;

        @Override
        protected void onPreExecute() {
            loadingView.setVisibility(View.VISIBLE);
            // The collage is rendered here on the UI thread, before doInBackground runs, which
            // only writes the finished bitmap.
            bitmap = puzzleView.createBitmap();
        }

        @Override
        protected String doInBackground(Void... voids) {
            return BitmapSaver.save(activity, bitmap);
        }

        @Override
        protected void onPostExecute(String path) {
            dismissLoading();
            // A null path means the save failed: a toast shows and the screen stays open.
            if (path == null) {
                Toast.makeText(activity, getString(R.string.edit_str_image_error), Toast.LENGTH_SHORT).show();
                return;
            }
            postAfterDelay(new PuzzleDelayedAction(this, path));
        }
    }

    /** The layouts for this photo count; a tap switches the collage to it. */
    public final class LayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // 12 dp of padding in pixels; at density 3.0 this is 36 px on each side.
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setTextColor(Color.WHITE);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(position + 1));
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time rather than at bind time, so it matches the
                // item's current place in the list.
                puzzleLayout = layouts.get(holder.getAdapterPosition());
                puzzleView.setPuzzleLayout(puzzleLayout);
            });
        }

        @Override
        public int getItemCount() {
            return layouts.size();
        }
    }
}
