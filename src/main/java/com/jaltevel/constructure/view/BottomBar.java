/*
 * Keeps its tabs in a list whose index equals each tab's tabPosition, and tracks a single selected
 * index. A tap on a tab calls selectTab with that tab's position, which swaps the selected look
 * between the old and new tab and then tells the listener.
 */
package com.jaltevel.constructure.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal bar of {@link BottomBarTab}s. The first tab added starts selected.
 */
public class BottomBar extends LinearLayout {
    /**
     * The index in this list equals the tab's tabPosition, because positions are handed out in the
     * order tabs are added.
     */
    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // The position is the list size before the add: 0 for the first tab, 1 for the second, and
        // so on.
        tab.setTabPosition(tabs.size());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab.getTabPosition());
            }
        });
        tab.setSelected(tabs.size() == currentPosition);
        tabs.add(tab);
        // Width 0 with weight 1 gives every tab an equal share of the bar's width.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        listener = onTabSelectedListener;
    }

    private void selectTab(int position) {
        // Positions outside the list are ignored.
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        // Tapping the tab that is already selected only reports onTabReselected; the selection
        // stays as it is.
        if (position == currentPosition) {
            if (listener != null) {
                listener.onTabReselected(position);
            }
            return;
        }
        // The looks change before the listener runs. The listener then gets onTabSelected(new,
        // old) first and onTabUnselected(old) second; e.g. moving from 0 to 2 calls
        // onTabSelected(2, 0), then onTabUnselected(0).
        int prePosition = currentPosition;
        currentPosition = position;
        tabs.get(prePosition).setSelected(false);
        tabs.get(position).setSelected(true);
        if (listener != null) {
            listener.onTabSelected(position, prePosition);
            listener.onTabUnselected(prePosition);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
