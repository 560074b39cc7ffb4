/*
 * Draws a logistics timeline in which each row shows a time and a status, with connector lines
 * above and below a marker. The line above the first entry and the line below the last entry are
 * hidden, so the timeline starts and stops at the ends of the list.
 */
package com.jaltevel.constructure.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.pojo.logistics.LogisticsItem;

import java.util.List;

public class LogisAdapter extends BaseQuickAdapter<LogisticsItem, BaseViewHolder> {

    public LogisAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, LogisticsItem item) {
        int position = helper.getPosition();

        TextView topLineText = helper.getView(R.id.txt_line_top);
        TextView bottomLineText = helper.getView(R.id.txt_line_bottom);
        TextView circleText = helper.getView(R.id.txt_circle);

        TextView timeText = helper.getView(R.id.logis_time);
        TextView statusText = helper.getView(R.id.logis_content);

        if (position == 0) {
            topLineText.setVisibility(View.INVISIBLE);
        } else {
            topLineText.setVisibility(View.VISIBLE);
        }
        // For three entries, row 0 hides its top line, row 2 hides its bottom line and row 1 shows
        // both; a single entry hides both lines because it is first and last.
        if (position == getData().size() - 1) {
            bottomLineText.setVisibility(View.INVISIBLE);
        } else {
            bottomLineText.setVisibility(View.VISIBLE);
        }

        timeText.setText(item.getTime());
        statusText.setText(item.getStatus());
    }
}
