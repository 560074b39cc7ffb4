/*
 * Builds the row in code from two attributes. itemIcon becomes a 20 dp icon only when it is given,
 * itemText fills the middle, and a fixed arrow text ends the row. The click listener is set on the
 * whole row and looks up onItemClickListener at the moment of the click.
 */
package com.jaltevel.constructure.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltevel.constructure.R;

/**
 * A settings/menu row: icon (itemIcon), text (itemText) and an arrow. A click on the row calls
 * the item click listener.
 */
public class MineListItem extends LinearLayout {
    private OnItemClickListener onItemClickListener;

    public MineListItem(Context context) {
        this(context, null);
    }

    public MineListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(15);
        setPadding(pad, dp(12), pad, dp(12));
        // The row is made white only when the layout gave no background, so a background set in
        // XML wins.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MineListItem);
        String text = a.getString(R.styleable.MineListItem_itemText);
        // 0 means the attribute is absent; in that case no icon view is added and the text starts
        // at the left padding.
        int iconRes = a.getResourceId(R.styleable.MineListItem_itemIcon, 0);
        a.recycle();

        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            LayoutParams iconLp = new LayoutParams(dp(20), dp(20));
            iconLp.rightMargin = dp(10);
            addView(icon, iconLp);
        }

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 gives the text all the free width, which keeps the arrow at the
        // right edge.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView arrow = new TextView(context);
        arrow.setText(">");
        arrow.setTextColor(Color.parseColor("#999999"));
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // This is the row's only click listener; calling setOnClickListener on the row later would
        // replace it and stop onItemClickListener from ever being called.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick();
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel: dp(12) at density 2.75 is 33 + 0.5 = 33
     * px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnItemClickListener {
        void onClick();
    }
}
