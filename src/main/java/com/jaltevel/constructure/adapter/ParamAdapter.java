/*
 * Binds goods parameter items to rows as a name label, with a colon appended, followed by its
 * value.
 */
package com.jaltevel.constructure.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.pojo.response.GoodsParamsResponse;

import java.util.List;

public class ParamAdapter extends BaseQuickAdapter<GoodsParamsResponse, BaseViewHolder> {
    public ParamAdapter(int layoutResId, @Nullable List data)
    {
        super(layoutResId,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsParamsResponse item)
    {
        String tagName = item.getTitle();
        // A title "Color" shows as "Color:"; a null title prints as "null:" through string
        // concatenation.
        helper.setText(R.id.param_name,tagName+":");
        helper.setText(R.id.param_value,item.getContent());
    }
}
