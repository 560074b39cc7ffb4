/*
 * Binds goods items to rows with a rounded thumbnail loaded by Picasso, a name, a description, a
 * price and an optional points label. The quantity view of the layout is always hidden. Price and
 * points are read from the comma-separated spec name.
 */
package com.jaltevel.constructure.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.pojo.response.GoodsResponse;
import com.jaltevel.constructure.view.CustomRoundAngleImageView;

import java.util.List;

public class ScoreGoodsAdapter extends BaseQuickAdapter<GoodsResponse, BaseViewHolder> {

    public ScoreGoodsAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsResponse item) {

        CustomRoundAngleImageView imageView = helper.getView(R.id.img_thumbnail);

        String thumbnailUrl = item.getPicUrl();
        Picasso.get().load(thumbnailUrl).into(imageView);

        helper.setText(R.id.item_goods_title, item.getName());
        helper.setText(R.id.item_goods_desc, item.getDescribeWord());

        String specName = item.getSpecName();
        // The spec name must be non-null and holds the price, then the points. "0,300" shows ¥0
        // and 300积分. With no second part, the points label is hidden but keeps its space in the
        // layout.
        String[] split = specName.split(",");
        helper.setText(R.id.txt_price, "¥" + split[0]);

        TextView scoreView = helper.getView(R.id.item_goods_score);
        if (split.length > 1) {
            scoreView.setVisibility(View.VISIBLE);
            helper.setText(R.id.item_goods_score, split[1] + "积分");
        } else {
            scoreView.setVisibility(View.INVISIBLE);
        }
        TextView numText = helper.getView(R.id.txt_num);
        numText.setVisibility(View.INVISIBLE);
    }
}
