/*
 * Shows each goods-detail picture URL as one image row, with Picasso fetching the picture
 * asynchronously into the row's image view.
 */
package com.jaltevel.constructure.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaltevel.constructure.R;

import java.util.List;

/**
 * 类介绍：商品详情图片adapter
 */

public class GoodsDetailImgAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

    public GoodsDetailImgAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView img = helper.getView(R.id.item_goods_detail_img);
        // Each bind starts a load for this row's URL, and Picasso replaces any request still
        // pending for the same image view.
        Picasso.get().load(item).into(img);
    }
}
