package listener;

import android.view.View;

import com.velledor.views.elegantnumberbutton.ElegantNumberButton;

/** The counter's "-" button: one less, clamped by the counter. */
public final class SubtractClickListener implements View.OnClickListener {
    public final ElegantNumberButton button;

    public SubtractClickListener(ElegantNumberButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        button.updateNumber(String.valueOf(button.number - 1));
    }
}
