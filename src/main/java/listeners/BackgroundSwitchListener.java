/*
 * Stores the switch state in the dialog's style and redraws the preview's background from that
 * style. On, the preview gets a rounded rectangle filled with the background colour's RGB and the
 * separate backgroundAlpha; off, it has no background at all.
 */
package listeners;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.CompoundButton;

import app.collage.util.DensityConverter;

import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextEditDialog;

/**
 * The text dialog's background switch: turns the text background on (drawn with the chosen
 * colour, alpha and radius) or off.
 */
public class BackgroundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final TextEditDialog dialog;

    public BackgroundSwitchListener(TextEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        dialog.style.backgroundEnabled = checked;
        if (checked) {
            int color = dialog.style.colorBackground;
            GradientDrawable background = new GradientDrawable();
            // The colour's own alpha is replaced: e.g. colour 0xFF336699 with backgroundAlpha 128
            // fills with 0x80336699.
            background.setColor(Color.argb(dialog.style.backgroundAlpha, Color.red(color), Color.green(color), Color.blue(color)));
            // backgroundRadius is in dp and is converted to pixels for the drawable.
            background.setCornerRadius(DensityConverter.dpToPx(dialog.requireContext(), dialog.style.backgroundRadius));
            dialog.previewText.setBackground(background);
        } else {
            dialog.previewText.setBackground(null);
        }
    }
}
