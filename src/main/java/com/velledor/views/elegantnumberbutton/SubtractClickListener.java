/*
 * Wires the counter's minus button: each tap hands the counter its current number minus one, as
 * text, and updateNumber does any clamping.
 */
package com.velledor.views.elegantnumberbutton;

import android.view.View;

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
