/*
 * Builds its row in code. The title text takes its first value from the titleName attribute and
 * fills the free width, and the fixed more text sits at the right end. The more text's click
 * handler looks up onMoreClickListener at the moment of the click, so a listener set or replaced
 * after inflation takes effect; with none set, the click does nothing.
 */
package com.jaltevel.constructure.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltevel.constructure.R;

/**
 * A section header: a bold title (titleName) on the left and a "更多" link on the right that calls
 * the more click listener.
 */
public class GoodsTitle extends LinearLayout {
    private final TextView titleName;
    private OnMoreClickListener onMoreClickListener;

    public GoodsTitle(Context context) {
        this(context, null);
    }

    public GoodsTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(15);
        setPadding(pad, dp(10), pad, dp(10));

        // Attributes are read once and the TypedArray is recycled right away. A missing titleName
        // gives a null name, which leaves the title empty until setTitleNameStr is called.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GoodsTitle);
        String name = a.getString(R.styleable.GoodsTitle_titleName);
        a.recycle();

        titleName = new TextView(context);
        titleName.setText(name);
        titleName.setTextColor(Color.parseColor("#333333"));
        titleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleName.setTypeface(Typeface.DEFAULT_BOLD);
        // Width 0 with weight 1 lets the title take all leftover space, which pushes the more text
        // to the right edge.
        addView(titleName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView more = new TextView(context);
        more.setText("更多 >");
        more.setTextColor(Color.parseColor("#999999"));
        more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMoreClickListener != null) {
                    onMoreClickListener.onClick();
                }
            }
        });
        addView(more, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitleNameStr(String name) {
        titleName.setText(name);
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel: dp(15) at density 1.5 is 22.5 + 0.5 =
     * 23 px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnMoreClickListener {
        void onClick();
    }
}
