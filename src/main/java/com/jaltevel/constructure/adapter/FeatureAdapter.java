/*
 * Binds each feature entry into a row as a key label and a value label, showing the two strings as
 * received.
 */
package com.jaltevel.constructure.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.pojo.response.hospital.FeatureResponse;

import java.util.List;

public class FeatureAdapter extends BaseQuickAdapter<FeatureResponse, BaseViewHolder>{
    public FeatureAdapter(int layoutResId, @Nullable List<FeatureResponse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeatureResponse item) {
        helper.setText(R.id.feature_key,item.getKeyWord());
        helper.setText(R.id.feature_value,item.getValueWord());
    }
}
