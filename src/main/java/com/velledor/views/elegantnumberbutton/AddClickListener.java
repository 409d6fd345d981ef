/*
 * Wires the counter's plus button: each tap hands the counter its current number plus one, as
 * text, and updateNumber does any clamping.
 */
package com.velledor.views.elegantnumberbutton;

import android.view.View;

/** The counter's "+" button: one more, clamped by the counter. */
public final class AddClickListener implements View.OnClickListener {
    public final ElegantNumberButton button;

    public AddClickListener(ElegantNumberButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        button.updateNumber(String.valueOf(button.number + 1));
    }
}
