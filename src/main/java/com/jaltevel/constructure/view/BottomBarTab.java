/*
 * Builds an icon view and a small title text in code, stacked and centred, and switches both
 * between a normal look and a selected look whenever setSelected is called.
 */
package com.jaltevel.constructure.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltevel.constructure.R;

/**
 * One tab of {@link BottomBar}: an icon above a title. The selected tab shows its selected icon
 * and the primary colour.
 */
public class BottomBarTab extends LinearLayout {
    private static final int NORMAL_COLOR = Color.parseColor("#757575");

    private final int normalIcon;
    private final int selectedIcon;
    private final ImageView icon;
    private final TextView title;
    /**
     * Stays -1 until BottomBar.addItem assigns the tab's index in the bar.
     */
    private int tabPosition = -1;

    public BottomBarTab(Context context, @DrawableRes int normalIcon, @DrawableRes int selectedIcon, String title) {
        super(context);
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = dp(4);
        setPadding(0, pad, 0, pad);

        icon = new ImageView(context);
        int size = dp(24);
        addView(icon, new LayoutParams(size, size));

        this.title = new TextView(context);
        this.title.setText(title);
        this.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(2);
        addView(this.title, lp);
        // Applies the unselected look once, since until this point the icon has no image and the
        // title has the default colour.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call keeps the view's own selected state in step with the icon and colour, so
        // drawables that depend on that state follow as well.
        super.setSelected(selected);
        icon.setImageResource(selected ? selectedIcon : normalIcon);
        title.setTextColor(selected ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : NORMAL_COLOR);
    }

    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * Package-private, so only code in this package, such as BottomBar, can set the position.
     */
    void setTabPosition(int position) {
        tabPosition = position;
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel: dp(2) at density 2.75 is 5.5 + 0.5 = 6
     * px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
