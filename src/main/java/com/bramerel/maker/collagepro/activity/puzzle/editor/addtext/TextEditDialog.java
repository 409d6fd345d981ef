/*
 * A full-screen dialog for entering text and styling it, with each change shown live on a preview
 * TextView. Styling covers font, shadow, flat color or texture, text transparency and size,
 * alignment, and a background with color, alpha, corner radius and padding. Every control writes
 * into one shared TextStyle. That style is handed in by newInstance, or made with defaults in
 * onCreateView, which then pushes it back into the preview and every widget. The save button
 * either passes the style and the preview's measured size to SaveCallback or reports a discard
 * when the text is empty. The text color and texture carousels each clear the other's arrow and
 * highlight, so only the last one scrolled shows as chosen.
 */
package com.bramerel.maker.collagepro.activity.puzzle.editor.addtext;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.maker.collagepro.R;

import app.collage.util.ColorPalette;
import app.collage.util.DensityConverter;
import app.util.FontManager;


import listeners.BackgroundSwitchListener;
import listeners.FullScreenListener;
import listeners.KeyboardHeightTask;

import app.base.ParentHost;

import text.TextTextures;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Registers itself as the click listener of the five toolbar buttons and as the listener of the
 * font and shadow adapters, so all those events come back to this instance.
 */
public class TextEditDialog extends DialogFragment implements View.OnClickListener, FontAdapter.OnFontClickListener, ShadowAdapter.OnShadowClickListener {

    /**
     * Built in onCreate from the palette; each item's getText is parsed with Color.parseColor, and
     * both the text color carousel and the background color carousel index into this same list.
     */
    public ArrayList<CarouselPicker.PickerItem> colorItems = new ArrayList<>();
    /**
     * Filled in onCreate with one drawable item per texture; the texture carousel turns the chosen
     * item's bitmap into a BitmapShader.
     */
    public ArrayList<CarouselPicker.PickerItem> textureItems = new ArrayList<>();
    
    public CustomEditText textEditor;
    public ImageView fontButton, keyboardButton, colorButton, alignButton, saveButton;
    public RecyclerView fontList, shadowList;
    public FontAdapter fontAdapter;
    public ShadowAdapter shadowAdapter;
    public InputMethodManager inputManager;
    public ScrollView fontLayout, colorLayout;
    public CarouselPicker colorCarousel, textureCarousel;
    public ImageView textureArrow, colorArrow;
    public LinearLayout toolbar;
    public View colorHighlight, textureHighlight;
    
    /**
     * The single mutable state that every listener in this class writes and that
     * applyStyleToPreview reads back; newInstance sets it before the view exists.
     */
    public TextStyle style;
    /**
     * Holds the five toolbar buttons that highlightToolbarButton walks to mark exactly one as
     * active.
     */
    public ArrayList<ImageView> toolbarButtons;
    /**
     * Used by the save button without a null check, so it has to be assigned before the user taps
     * save.
     */
    public SaveCallback callback;

    public SeekBar transparencySeekBar;
    public TextView previewText;
    public SwitchCompat backgroundTextureSwitch;
    public ImageView backgroundArrow;
    public View backgroundHighlight;
    public CarouselPicker backgroundColorCarousel;
    public SeekBar widthSeekBar, heightSeekBar;
    public AppCompatCheckBox fullScreenCheckBox;
    public SeekBar backgroundAlphaSeekBar;
    public SeekBar textSizeSeekBar;
    public SeekBar cornerRadiusSeekBar;

    /**
     * The style is stored on the new fragment before show is called, so onCreateView finds it in
     * place. show commits its transaction asynchronously, so the caller can still set callback on
     * the returned instance before the view is built.
     */
    public static TextEditDialog newInstance(ParentHost context, TextStyle textStyle) {
        TextEditDialog fragment = new TextEditDialog();
        fragment.style = textStyle;
        fragment.show(context.getHostFragmentManager(), "e");
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Copies the palette into a fresh list that belongs to this dialog.
        colorItems = new ArrayList<CarouselPicker.PickerItem>(ColorPalette.buildCarouselColors());

        // Runs in onCreate, after the fragment is attached, so getContext has a context for
        // loading the drawables.
        Context context = getContext();
        ArrayList<CarouselPicker.PickerItem> textures = new ArrayList<>();
        int[] textureIds = TextTextures.textureIds;
        // textureIds must hold at least 38 entries, or this loop throws.
        for (int i = 0; i < 38; i++) {
            // Each texture resource is loaded as a Drawable and wrapped as a carousel item; its
            // bitmap is taken later, when the texture is chosen.
            Drawable drawable = ContextCompat.getDrawable(context, textureIds[i]);
            CarouselPicker.DrawableItem drawableItem = new CarouselPicker.DrawableItem(drawable);
            textures.add(drawableItem);
        }
        textureItems = textures;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because DialogFragment attaches the returned view to
        // the dialog itself.
        View view = inflater.inflate(R.layout.puzzle_add_text_dialog, container, false);
        textEditor = view.findViewById(R.id.add_text_edit_text);
        keyboardButton = view.findViewById(R.id.showKeyboard);
        fontButton = view.findViewById(R.id.changeFont);
        colorButton = view.findViewById(R.id.changeColor);
        alignButton = view.findViewById(R.id.changeAlign);
        saveButton = view.findViewById(R.id.saveChange);
        fontLayout = view.findViewById(R.id.change_font_layout);
        toolbar = view.findViewById(R.id.add_text_toolbar);
        fontList = view.findViewById(R.id.fonts);
        shadowList = view.findViewById(R.id.shadows);
        colorLayout = view.findViewById(R.id.changeColorLayout);
        colorCarousel = view.findViewById(R.id.colorCarousel);
        textureCarousel = view.findViewById(R.id.textTextureSlider);
        textureArrow = view.findViewById(R.id.arrow_text_texture);
        colorArrow = view.findViewById(R.id.arrow_color_down);
        colorHighlight = view.findViewById(R.id.highlightColor);
        textureHighlight = view.findViewById(R.id.highlightTextTexture);

        transparencySeekBar = view.findViewById(R.id.textTransparent);
        previewText = view.findViewById(R.id.previewEffectText);
        backgroundTextureSwitch = view.findViewById(R.id.switchBackgroundTexture);
        backgroundArrow = view.findViewById(R.id.arrowBackgroundColorDown);
        backgroundHighlight = view.findViewById(R.id.highlightBackgroundColor);
        backgroundColorCarousel = view.findViewById(R.id.backgroundColorCarousel);
        widthSeekBar = view.findViewById(R.id.backgroundWidth);
        heightSeekBar = view.findViewById(R.id.backgroundHeight);
        fullScreenCheckBox = view.findViewById(R.id.backgroundFullScreen);
        backgroundAlphaSeekBar = view.findViewById(R.id.backgroundTransparent);
        textSizeSeekBar = view.findViewById(R.id.textSize);
        cornerRadiusSeekBar = view.findViewById(R.id.backgroundBorderRadius);
        // Falls back to default styling when newInstance was given no style.
        if (style == null) {
            style = TextStyle.createDefault();
        }
        // Gives the edit text a reference back to this dialog.
        textEditor.setDialogFragment(this);

        // The order of this list does not matter to highlightToolbarButton, which compares each
        // entry by identity.
        toolbarButtons = new ArrayList<ImageView>() {{
            add(keyboardButton);
            add(fontButton);
            add(colorButton);
            add(alignButton);
            add(saveButton);
        }};

        keyboardButton.setOnClickListener(this);
        fontButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        alignButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // Starting state: only the text editor is shown, and the color selection indicator is the
        // active one.
        fontLayout.setVisibility(View.INVISIBLE);
        colorLayout.setVisibility(View.INVISIBLE);
        textureArrow.setVisibility(View.INVISIBLE);
        textureHighlight.setVisibility(View.GONE);
        // Set before the width listener is attached, so this call moves the bar without touching
        // the preview; the listener applies the value later when it is set again during restore.
        widthSeekBar.setProgress(style.paddingHorizontal);

        DisplayMetrics display = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(display);
        // Kept for onClick and the delayed keyboard request, which show and hide the soft
        // keyboard.
        inputManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The editor always uses fixed white, centered, 20sp text; only the preview reflects the
        // style.
        textEditor.requestFocus();
        textEditor.setTextSize(20.f);
        textEditor.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textEditor.setTextColor(requireContext().getResources().getColor(R.color.white));

        // The keyboard tab starts highlighted to match the visible editor.
        highlightToolbarButton(keyboardButton);

        fontList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Font clicks come back to this dialog through the listener field; the selected position
        // is restored from style.fontSelected further down.
        fontAdapter = new FontAdapter(getContext(), FontManager.getFonts());
        fontAdapter.listener = this;
        fontList.setAdapter(fontAdapter);

        shadowList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        shadowAdapter = new ShadowAdapter(getContext(), TextStyle.getShadowPresets());
        shadowAdapter.listener = this;
        shadowList.setAdapter(shadowAdapter);

        // The text color carousel acts only in onPageScrolled, and only while the pager sits
        // between two pages (offset above 0).
        CarouselAdapter colorItemAdapter = new CarouselAdapter(requireContext(), colorItems);
        colorCarousel.setAdapter(colorItemAdapter);
        colorCarousel.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public final void onPageSelected(int position) {

            }
            public final void onPageScrollStateChanged(int state) {

            }

            public final void onPageScrolled(int position, float positionOffset, int offsetPixels) {
                if (positionOffset > 0) {
                    // The color arrow is hidden only while the texture was the active choice, so
                    // this swap runs on the first color scroll after a texture was picked.
                    if (colorArrow.getVisibility() == View.INVISIBLE) {
                        colorArrow.setVisibility(View.VISIBLE);
                        colorHighlight.setVisibility(View.VISIBLE);
                        textureArrow.setVisibility(View.INVISIBLE);
                        textureHighlight.setVisibility(View.GONE);
                    }
                    
                    // Clearing the shader lets the flat color show; style.shader is cleared below
                    // for the same reason, so save and reopen use the color as well.
                    previewText.getPaint().setShader(null);

                    // The page nearest the scroll point is taken: position 3 with offset 0.6 gives
                    // 3.6, which rounds to item 4.
                    int color = Color.parseColor(colorItems.get(Math.round(position + positionOffset)).getText());
                    // The chosen transparency (textAlpha) is kept on the new color.
                    previewText.setTextColor(Color.argb(style.textAlpha, Color.red(color), Color.green(color), Color.blue(color)));
                    // The color carousel index is what colorCarousel.setCurrentItem restores on
                    // reopen.
                    style.colorIndex = Math.round(position + positionOffset);

                    // Stored as the fully opaque parsed color; the alpha is kept separately in
                    // textAlpha and combined only when drawing.
                    style.color = color;
                    style.shader = null;
                }
            }
        });

        // The texture carousel follows the same mid-scroll rule and rounding as the color
        // carousel.
        CarouselAdapter textureAdapter = new CarouselAdapter(requireContext(), textureItems);
        textureCarousel.setAdapter(textureAdapter);
        textureCarousel.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {

            }

            public void onPageScrollStateChanged(int state) {

            }

            public void onPageScrolled(int position, float positionOffset, int offsetPixels) {
                if (positionOffset > 0) {
                    if (textureArrow.getVisibility() == View.INVISIBLE) {
                        textureArrow.setVisibility(View.VISIBLE);
                        textureHighlight.setVisibility(View.VISIBLE);
                        colorArrow.setVisibility(View.INVISIBLE);
                        colorHighlight.setVisibility(View.GONE);
                    }

                    // MIRROR tiling in both directions lets a texture bitmap smaller than the text
                    // fill it without hard seams.
                    BitmapShader shader = new BitmapShader(
                            (textureItems.get(Math.round(position + positionOffset))).getBitmap(),
                            Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                    // The preview is put on a software layer before the shader is set;
                    // applyStyleToPreview does the same when it restores a shader.
                    previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    previewText.getPaint().setShader(shader);

                    // A non-null style.shader marks texture mode. The restore step in onCreateView
                    // checks it to scroll the texture carousel and show its arrow; style.color
                    // keeps the last flat color.
                    style.shader = shader;
                    style.shaderIndex = Math.round(position + positionOffset);
                }
            }
        });

        transparencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is inverted into alpha: 0 gives fully opaque 255, and 55 gives 200. The
                // restore step stores 255 - textAlpha back into the bar.
                int alpha = 255 - progress;
                style.textAlpha = alpha;
                // Only the RGB of the stored color is reused, so moving this bar does not change
                // the chosen color.
                int s = style.color;
                int r = Color.red(s);
                int g = Color.green(s);
                int b = Color.blue(s);
                previewText.setTextColor(Color.argb(alpha, r, g, b));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Every edit is mirrored into the preview and into style.text as it happens.
        textEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                previewText.setText(s.toString());
                // The save button treats a null or empty text as a discard.
                style.text = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The background switch's reaction is handled by BackgroundSwitchListener, which gets this
        // dialog to act on.
        backgroundTextureSwitch.setOnCheckedChangeListener(new BackgroundSwitchListener(this));

        // A second adapter over the same colorItems list, so background colors come from the same
        // palette as text colors.
        CarouselAdapter adapter = new CarouselAdapter(requireContext(), colorItems);
        backgroundColorCarousel.setAdapter(adapter);
        backgroundColorCarousel.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            public void onPageScrolled(int position, float positionOffset, int offsetPixels) {
                if (positionOffset > 0) {
                    // Unlike the text carousels, this one only shows its own indicator and hides
                    // nothing else.
                    if (backgroundArrow.getVisibility() == View.INVISIBLE) {
                        backgroundArrow.setVisibility(View.VISIBLE);
                        backgroundHighlight.setVisibility(View.VISIBLE);
                    }
                    // Scrolling a background color turns the background on. setChecked(true) also
                    // notifies the switch's listener when the state changes, and the flag is then
                    // set directly.
                    if (!backgroundTextureSwitch.isChecked()) {
                        backgroundTextureSwitch.setChecked(true);
                        style.backgroundEnabled = true;
                    }

                    // The rounded index is clamped to the list: with 20 colors, an index of 20
                    // becomes 19 and -1 becomes 0.
                    int selectedIndex;
                    int indexToSelect = Math.round(position + positionOffset);
                    if (indexToSelect >= colorItems.size()) {
                        selectedIndex = colorItems.size() - 1;
                    } else if (indexToSelect < 0) {
                        selectedIndex = 0;
                    } else {
                        selectedIndex = indexToSelect;
                    }
                    int color = Color.parseColor(colorItems.get(selectedIndex).getText());
                    int red = Color.red(color);
                    int green = Color.green(color);
                    int blue = Color.blue(color);

                    // A new drawable is built each time so the current background alpha and corner
                    // radius (dp converted to px) carry over to the new color.
                    GradientDrawable backgroundDrawable = new GradientDrawable();
                    backgroundDrawable.setColor(Color.argb(style.backgroundAlpha, red, green, blue));
                    backgroundDrawable.setCornerRadius(DensityConverter.dpToPx(requireContext(), style.backgroundRadius));
                    previewText.setBackground(backgroundDrawable);

                    style.colorBackground = color;
                    style.backgroundSelectedPos = Math.round(position + positionOffset);
                    // The corner radius bar becomes usable once a background color has been
                    // chosen.
                    cornerRadiusSeekBar.setEnabled(true);
                }
            }
        });

        // Progress is treated as dp for the left and right padding and converted with
        // DensityConverter; style.paddingHorizontal keeps the dp value.
        widthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                previewText.setPadding(DensityConverter.dpToPx(requireContext(), progress), previewText.getPaddingTop(), DensityConverter.dpToPx(getContext(), progress), previewText.getPaddingBottom());
                style.paddingHorizontal = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same as the width bar, but for top and bottom padding, stored in style.paddingVertical.
        heightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                previewText.setPadding(previewText.getPaddingLeft(), DensityConverter.dpToPx(requireContext(), progress), previewText.getPaddingRight(), DensityConverter.dpToPx(getContext(), progress));
                style.paddingVertical = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The full-screen checkbox's reaction is handled by FullScreenListener, which gets this
        // dialog.
        fullScreenCheckBox.setOnCheckedChangeListener(new FullScreenListener(this));

        // Inverted like the text transparency bar: progress 0 gives alpha 255 and 100 gives 155.
        backgroundAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int alpha = 255 - progress;
                // Stored even while the background is off, so the background carousel uses it as
                // soon as a color is picked.
                style.backgroundAlpha = alpha;

                // The preview background is redrawn only when a background is enabled; otherwise
                // only the stored value changes.
                if (style.backgroundEnabled) {
                    int s = style.colorBackground;
                    int r = Color.red(s);
                    int g = Color.green(s);
                    int b = Color.blue(s);

                    GradientDrawable backgroundDrawable = new GradientDrawable();
                    backgroundDrawable.setColor(Color.argb(style.backgroundAlpha, r, g, b));
                    backgroundDrawable.setCornerRadius(DensityConverter.dpToPx(requireContext(), style.backgroundRadius));
                    previewText.setBackground(backgroundDrawable);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Text size never goes below 15, even when the bar is dragged lower. The clamped
                // value is what gets stored in style.fontSize.
                if (progress < 15)
                    progress = 15;
                previewText.setTextSize(progress);
                // style.fontSize holds the text size, which textSizeSeekBar.setProgress restores.
                style.fontSize = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The radius is stored even with the background off. When the background is on, the
        // drawable is rebuilt with the current background color and alpha.
        cornerRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                style.backgroundRadius = progress;

                if (style.backgroundEnabled) {
                    GradientDrawable backgroundDrawable = new GradientDrawable();
                    backgroundDrawable.setCornerRadius(DensityConverter.dpToPx(requireContext(), progress));

                    int red = Color.red(style.colorBackground);
                    int green = Color.green(style.colorBackground);
                    int blue = Color.blue(style.colorBackground);

                    backgroundDrawable.setColor(Color.argb(style.backgroundAlpha, red, green, blue));

                    previewText.setBackground(backgroundDrawable);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // A keyboard height saved earlier in shared preferences is reused; the default of -1, or
        // any value that is not positive, means none is known and nothing is posted.
        int height = requireContext().getSharedPreferences("PHOTO_COLLAGE_SAMPLE_USER", Context.MODE_PRIVATE).getInt("height_of_keyboard", -1);
        if (height > 0)
            postKeyboardHeight(getContext().getSharedPreferences("PHOTO_COLLAGE_SAMPLE_USER", Context.MODE_PRIVATE).getInt("height_of_keyboard", -1));

        // Restores the preview first, then sets each control from the style. SeekBar.setProgress
        // notifies its attached listener only when the value changes, so those calls reapply the
        // values and write them back into style; a stored fontSize of 10, for example, comes back
        // as 15.
        applyStyleToPreview();
        // This runs after applyStyleToPreview, so the listener's lower limit of 15 is the size
        // that takes effect.
        textSizeSeekBar.setProgress(style.fontSize);
        fontAdapter.selectedPos = style.fontSelected;
        // shadowAdapter's selection is kept in style.shadowIndex, and fontAdapter's in
        // style.fontSelected.
        shadowAdapter.selectedPos = style.shadowIndex;
        // textAlignment holds a View text alignment constant, so it is passed straight to
        // setTextAlignment.
        previewText.setTextAlignment(style.textAlignment);
        // Jumps without animation; the carousel's own listener acts only mid-scroll, so the
        // preview keeps the color set by applyStyleToPreview.
        colorCarousel.setCurrentItem(style.colorIndex, false);
        // Inverse of the listener's mapping: textAlpha 200 sets progress 55, and the listener
        // turns 55 back into 200.
        transparencySeekBar.setProgress(255 - style.textAlpha);
        backgroundColorCarousel.setCurrentItem(style.backgroundSelectedPos, false);
        // setChecked notifies BackgroundSwitchListener when it changes the switch state.
        backgroundTextureSwitch.setChecked(style.backgroundEnabled);
        backgroundAlphaSeekBar.setProgress(255 - style.backgroundAlpha);
        fullScreenCheckBox.setChecked(style.fullScreen);
        cornerRadiusSeekBar.setProgress(style.backgroundRadius);
        widthSeekBar.setProgress(style.paddingHorizontal);
        heightSeekBar.setProgress(style.paddingVertical);

        // The texture carousel's listener does not act on a non-animated jump, so the texture
        // arrow and highlight are turned on here directly.
        if (style.shader != null) {
            textureCarousel.setCurrentItem(style.shaderIndex, false);
            if (textureArrow.getVisibility() == View.INVISIBLE) {
                textureArrow.setVisibility(View.VISIBLE);
                textureHighlight.setVisibility(View.VISIBLE);
                colorArrow.setVisibility(View.INVISIBLE);
                colorHighlight.setVisibility(View.GONE);
            }
        }

        // The keyboard request is delayed by 500 ms so the dialog window is showing and the
        // editor, focused earlier, is attached when it is made.
        textEditor.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputManager.showSoftInput(textEditor, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 500);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

    }

    /**
     * Adjusts the dialog window each time the fragment starts, since the window exists only once
     * the dialog does.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (d != null) {
            Window window = d.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Dims what is behind to 30 percent and lets the window draw behind the system bars.
            params.dimAmount = 0.3f;
            params.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(params);
            // Back presses and outside touches do not close the dialog; in this class only the
            // save button's two branches call dismiss.
            d.setCancelable(false);
            d.setCanceledOnTouchOutside(false);
            // A transparent window background with MATCH_PARENT size lets the inflated layout fill
            // the whole screen.
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Gives the passed button the highlight background and every other toolbar button the plain
     * one. A button not in toolbarButtons leaves all five plain.
     */
    public final void highlightToolbarButton(ImageView button) {
        Iterator<ImageView> it = toolbarButtons.iterator();
        while (it.hasNext()) {
            ImageView toolbarButton = it.next();
            if (toolbarButton == button) {
                button.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.puzzle_bg_highlight));
                continue;
            }
            toolbarButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.puzzle_bg_highlight_fake));
        }
    }

    /**
     * Dispatches the five toolbar buttons by view id; the three panel buttons each show one area
     * and hide the others.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saveChange:
                // Empty or missing text saves nothing: the keyboard is hidden, the discard
                // callback runs and the dialog closes.
                if (style.text == null || style.text.length() == 0) {
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    callback.onTextDiscarded();
                    dismiss();
                    return;
                }
                // The preview's size is read while it is still laid out, before dismiss, so the
                // callback gets the size the styled text actually took.
                style.measuredWidth = previewText.getMeasuredWidth();
                style.measuredHeight = previewText.getMeasuredHeight();
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // onTextSaved runs before onPreviewReady, and both run before dismiss, so the
                // preview view is still attached when the callback receives it.
                callback.onTextSaved(style);
                callback.onPreviewReady(previewText);
                dismiss();
                break;
            // Undoes what the font and color tabs did to the editor: it becomes visible, focusable
            // and clickable again, takes focus and the keyboard is forced open.
            case R.id.showKeyboard:
                textEditor.setFocusable(true);
                textEditor.setFocusableInTouchMode(true);
                textEditor.setClickable(true);
                textEditor.setVisibility(View.VISIBLE);
                textEditor.requestFocus();
                highlightToolbarButton(keyboardButton);
                fontLayout.setVisibility(View.INVISIBLE);
                colorLayout.setVisibility(View.INVISIBLE);
                toolbar.invalidate();
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                break;
            // The keyboard is hidden using the clicked button's window token. The editor is made
            // invisible and unfocusable so typing cannot reach it while the font panel is open.
            case R.id.changeFont:
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                fontLayout.setVisibility(View.VISIBLE);
                colorLayout.setVisibility(View.INVISIBLE);
                textEditor.setVisibility(View.INVISIBLE);
                textEditor.setFocusable(false);
                textEditor.setFocusableInTouchMode(false);
                textEditor.setClickable(false);
                highlightToolbarButton(fontButton);
                break;
            // Same editor handling as the font tab, but showing the color panel instead.
            case R.id.changeColor:
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                colorLayout.setVisibility(View.VISIBLE);
                textEditor.setFocusable(false);
                textEditor.setFocusableInTouchMode(false);
                textEditor.setClickable(false);
                highlightToolbarButton(colorButton);
                fontLayout.setVisibility(View.INVISIBLE);
                textEditor.setVisibility(View.INVISIBLE);
                break;
            case R.id.changeAlign:
                // cycles the text alignment: center -> end -> start -> center
                if (style.textAlignment == View.TEXT_ALIGNMENT_CENTER) {
                    style.textAlignment = View.TEXT_ALIGNMENT_TEXT_END;
                    alignButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.puzzle_ic_img_alignment_right));
                } else if (style.textAlignment == View.TEXT_ALIGNMENT_TEXT_END) {
                    style.textAlignment = View.TEXT_ALIGNMENT_TEXT_START;
                    alignButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.puzzle_ic_img_alignment_left));
                } else if (style.textAlignment == View.TEXT_ALIGNMENT_TEXT_START) {
                    style.textAlignment = View.TEXT_ALIGNMENT_CENTER;
                    alignButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.puzzle_ic_img_alignment_center));
                }

                //refresh UI
                previewText.setTextAlignment(style.textAlignment);
                // Setting the text again trims leading and trailing whitespace in the preview
                // only; style.text and the editor keep the untrimmed text.
                previewText.setText(previewText.getText().toString().trim());
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Pushes every stored style field onto the preview and matching controls. It runs once from
     * onCreateView, before the seek bars and carousels are restored.
     */
    @SuppressLint("WrongConstant")
    public final void applyStyleToPreview() {
        //Layout
        if (style.fullScreen)
            previewText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //Background
        if (style.backgroundEnabled) {
            // A zero colorBackground skips the solid fill. The later branches override this one:
            // with alpha 128 and radius 0 the result is a plain color at that alpha, and with
            // radius 8 it is a rounded drawable with 8dp corners.
            if (style.colorBackground != 0)
                previewText.setBackgroundColor(style.colorBackground);

            if (style.backgroundAlpha < 255) {
                int r = Color.red(style.colorBackground);
                int gc = Color.green(style.colorBackground);
                int b = Color.blue(style.colorBackground);
                previewText.setBackgroundColor(Color.argb(style.backgroundAlpha, r, gc, b));
            }

            if (style.backgroundRadius > 0) {
                GradientDrawable backgroundDrawable = new GradientDrawable();
                backgroundDrawable.setCornerRadius(DensityConverter.dpToPx(requireContext(), style.backgroundRadius));
                int r = Color.red(style.colorBackground);
                int gc = Color.green(style.colorBackground);
                int b = Color.blue(style.colorBackground);
                backgroundDrawable.setColor(Color.argb(style.backgroundAlpha, r, gc, b));

                previewText.setBackground(backgroundDrawable);
            }
        }

        //Padding
        if (style.paddingVertical > 0) {
            // The height bar's listener is already attached, so setProgress here reapplies this
            // padding converted from dp whenever the value differs from the bar's current
            // progress.
            previewText.setPadding(previewText.getPaddingLeft(), style.paddingVertical, previewText.getPaddingRight(), style.paddingVertical);
            heightSeekBar.setProgress(style.paddingVertical);
        }
        if (style.paddingHorizontal > 0) {
            // The horizontal padding is set again at the end of this method in dp, which replaces
            // the value set here.
            previewText.setPadding(style.paddingHorizontal, previewText.getPaddingTop(), style.paddingHorizontal, previewText.getPaddingBottom());
            widthSeekBar.setProgress(style.paddingHorizontal);
        }

        if (style.text != null) {
            // Setting the editor's text also fires the TextWatcher, which writes the same text to
            // the preview and style. setSelection then puts the cursor at the end.
            previewText.setText(style.text);
            textEditor.setText(style.text);
            textEditor.setSelection(style.text.length());
        }

        // Restores texture mode the same way the texture carousel applies it.
        if (style.shader != null) {
            previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            previewText.getPaint().setShader(style.shader);
        }

        // Keeps the align button's icon in step with the stored alignment; any other value leaves
        // the icon as it is.
        if (style.textAlignment == View.TEXT_ALIGNMENT_CENTER)
            alignButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.puzzle_ic_img_alignment_center));
        else if (style.textAlignment == View.TEXT_ALIGNMENT_TEXT_END)
            alignButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.puzzle_ic_img_alignment_right));
        else if (style.textAlignment == View.TEXT_ALIGNMENT_TEXT_START)
            alignButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.puzzle_ic_img_alignment_left));

        //Refresh
        previewText.setPadding(DensityConverter.dpToPx(requireContext(), style.paddingHorizontal), previewText.getPaddingTop(), DensityConverter.dpToPx(requireContext(), style.paddingHorizontal), previewText.getPaddingBottom());

        // The text alpha comes from textAlpha and the RGB from style.color, so the transparency
        // setting survives a reopen.
        previewText.setTextColor(Color.argb(style.textAlpha, Color.red(style.color), Color.green(style.color), Color.blue(style.color)));
        // Alignment, size, font and shadow are applied last so they hold no matter which branches
        // above ran.
        previewText.setTextAlignment(style.textAlignment);
        previewText.setTextSize(style.fontSize);
        // The stored font path is loaded and applied through FontManager.
        FontManager.applyFont(requireContext(), previewText, style.fontPath);

        // A shadow is applied only when one is stored; without one the preview keeps its current
        // shadow layer.
        if (style.shadow != null)
            previewText.setShadowLayer(style.shadow.radius, style.shadow.dx, style.shadow.dy, style.shadow.shadowColor);

        previewText.invalidate();
    }

    /**
     * The task is posted to a Handler on the calling thread's looper. Called from onCreateView on
     * the main thread, it runs after the view has been returned.
     */
    public final void postKeyboardHeight(int h) {
        new Handler().post(new KeyboardHeightTask(this, h));
    }

    /**
     * On save the dialog calls onTextSaved and then onPreviewReady; when the text is empty it
     * calls only onTextDiscarded.
     */
    public interface SaveCallback {
        void onTextDiscarded();
        void onPreviewReady(TextView textView);
        void onTextSaved(TextStyle textStyle);
    }
}
