/*
 * Binds goods items to list rows through BaseQuickAdapter, which calls convert once for each bound
 * row. Each row gets a price and an optional points label taken from the comma-separated spec
 * name, the item name as its title, and a thumbnail loaded by Picasso.
 */
package com.jaltevel.constructure.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.pojo.response.GoodsResponse;

import java.util.List;

public class GoodsSectionAdapter extends BaseQuickAdapter<GoodsResponse, BaseViewHolder> {

    public GoodsSectionAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsResponse item) {
        String specName = item.getSpecName();
        // specName must be non-null; its first part is the price and its second part the points.
        // For "99,200" the price shows ¥99 and the label shows 200积分. Both "99" and "99," split
        // into one part, so the label is hidden but keeps its space.
        String[] split = specName.split(",");
        TextView scoreView = helper.getView(R.id.item_score);
        if (split.length == 1) {
            scoreView.setVisibility(View.INVISIBLE);
        } else {
            scoreView.setVisibility(View.VISIBLE);
            scoreView.setText(split[1] + "积分");
        }

        helper.setText(R.id.item_price, "¥" + split[0]);
        helper.setText(R.id.item_title, item.getName());

        ImageView imageView = helper.getView(R.id.item_thumbnial);
        String thumbnailUrl = item.getPicUrl();
        Picasso.get().load(thumbnailUrl).into(imageView);
    }
}
