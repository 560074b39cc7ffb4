/*
 * Shows each string of its list as the title text of one header row, with no click handling.
 */
package com.jaltevel.constructure.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevel.constructure.R;

import java.util.List;

public class ChannelHeaderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChannelHeaderAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.txt_header_title,item);
    }
}
