/*
 * A compound view that shows a bounded integer between subtract and add buttons. The constructor
 * inflates the layout, reads the range, text size, colors and background from XML attributes, and
 * starts the count at the minimum. The button listeners pass new values to updateNumber, which
 * clamps them through setNumber and notifies the click listener. If the value changed, it then
 * runs a BlurTask on the host behind the value-change listener.
 */
package com.velledor.views.elegantnumberbutton;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AttrStyles;

import com.bramerel.maker.collagepro.R;

import app.collage.edit.SplashDialog;

public class ElegantNumberButton extends RelativeLayout {

    /**
     * The value before the last setNumber call; compared with number to detect a change.
     */
    public int previousNumber;
    public int number;
    /**
     * Both the lower bound and the starting value come from the initialNumber attribute, which
     * defaults to 0. maxValue defaults to Integer.MAX_VALUE, so there is no upper limit unless
     * finalNumber is set.
     */
    public int minValue;
    public int maxValue;
    public Button addButton;
    public Button subtractButton;
    public TextView numberCounter;
    public ClickListener clickListener;
    public ValueChangeListener valueChangeListener;

    public ElegantNumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.elagant_number_layout, this);
        Resources resources = getResources();
        int btnBackgroundColor = resources.getColor(R.color.colorPrimary);
        int btnTextColor = resources.getColor(R.color.colorText);
        Drawable elegantBackground = resources.getDrawable(R.drawable.elegant_background);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyles.counterViewAttrs, 0, 0);
        minValue = typedArray.getInt(R.styleable.ElegantNumberButton_initialNumber, 0);
        maxValue = typedArray.getInt(R.styleable.ElegantNumberButton_finalNumber, Integer.MAX_VALUE);

        float textSize = typedArray.getDimension(R.styleable.ElegantNumberButton_numberTextSize, 13);
        btnBackgroundColor = typedArray.getColor(R.styleable.ElegantNumberButton_backGroundColor, btnBackgroundColor);
        btnTextColor = typedArray.getColor(R.styleable.ElegantNumberButton_numberTextColor, btnTextColor);
        Drawable background = typedArray.getDrawable(R.styleable.ElegantNumberButton_backgroundDrawable);
        // Falls back to the bundled elegant_background drawable when XML gives none.
        background = (background != null ? background : elegantBackground);

        subtractButton = findViewById(R.id.subtract_btn);
        addButton = findViewById(R.id.add_btn);
        numberCounter = findViewById(R.id.number_counter);
        LinearLayout buttonLayout = findViewById(R.id.layout);

        subtractButton.setTextColor(btnTextColor);
        addButton.setTextColor(btnTextColor);
        numberCounter.setTextColor(btnTextColor);

        subtractButton.setTextSize(textSize);
        addButton.setTextSize(textSize);
        numberCounter.setTextSize(textSize);

        // The background is tinted with the resolved color before it is set on the layout that
        // holds the buttons.
        background.setColorFilter(new PorterDuffColorFilter(btnBackgroundColor, PorterDuff.Mode.SRC));
        buttonLayout.setBackground(background);

        numberCounter.setText(String.valueOf(minValue));
        number = minValue;
        previousNumber = number;

        subtractButton.setOnClickListener(new SubtractClickListener(this));
        addButton.setOnClickListener(new AddClickListener(this));

        // Recycled last, after every attribute has been read, because a recycled TypedArray must
        // not be read again.
        typedArray.recycle();
    }

    public final void updateNumber(String value) {
        setNumber(value);
        // The click listener fires on every update, even when clamping leaves the value unchanged.
        if (clickListener != null) clickListener.onClick(this);
        // For example, with a maximum of 10 and the count at 10, an input of "11" clamps back to
        // 10. previousNumber then equals number, and no task runs.
        if (valueChangeListener != null && previousNumber != number) {
            // the value-change listener reloads its host for the new count
            SplashDialog.CountChangeListener countListener = (SplashDialog.CountChangeListener) valueChangeListener;
            countListener.outer.new BlurTask(number).execute();
        }
    }

    /**
     * Returns the count as text, the same form that setNumber accepts.
     */
    public String getNumber() {
        return String.valueOf(number);
    }

    public void setNumber(String number) {
        // Taken before parsing, so it holds the old value even when the new one is clamped back to
        // it.
        this.previousNumber = this.number;
        // Text that is not a number makes parseInt throw NumberFormatException.
        this.number = Integer.parseInt(number);
        // Clamps into minValue..maxValue: with a range of 0 to 10, "15" gives 10 and "-3" gives 0.
        // The upper bound is checked first, so if minValue exceeds maxValue the result is
        // minValue.
        if (this.number > maxValue) this.number = maxValue;
        if (this.number < minValue) this.number = minValue;
        numberCounter.setText(String.valueOf(this.number));
    }

    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnValueChangeListener(ValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    /**
     * Declares no methods. updateNumber casts any listener set here to
     * SplashDialog.CountChangeListener, so other implementations throw ClassCastException.
     */
    public interface ValueChangeListener {
    }

    public interface ClickListener {
        void onClick(View view);
    }
}
