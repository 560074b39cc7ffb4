// Stand-in for the numberpicker library's view: a "-" button, the value and a "+" button.
package com.travijuu.numberpicker.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberPicker extends LinearLayout {

    private final TextView valueView;
    private int value;
    private int min = 0;
    private Interface.ValueChangedListener listener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = button(context, "-");
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        valueView.setMinEms(2);
        Button plus = button(context, "+");
        addView(minus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(plus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        minus.setOnClickListener(v -> step(-1, Enums.ActionEnum.DECREMENT));
        plus.setOnClickListener(v -> step(1, Enums.ActionEnum.INCREMENT));
        setValue(0);
    }

    /** A compact button: no minimum width and small padding, so that the picker fits a list row. */
    private static Button button(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, button.getPaddingTop(), padding, button.getPaddingBottom());
        return button;
    }

    private void step(int delta, Enums.ActionEnum action) {
        int next = value + delta;
        if (next < min) {
            return;
        }
        setValue(next);
        if (listener != null) {
            listener.valueChanged(value, action);
        }
    }

    public void setValue(int value) {
        this.value = value;
        valueView.setText(String.valueOf(value));
    }

    public int getValue() {
        return value;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setValueChangedListener(Interface.ValueChangedListener listener) {
        this.listener = listener;
    }
}
