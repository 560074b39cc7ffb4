/*
 * Binds cart items to goods rows: a rounded thumbnail loaded by Picasso, the goods name, the spec
 * name as description, the quantity prefixed with x, the cash price and an optional points label.
 * Both order adapters here reuse it for the goods lists nested inside each order row.
 */
package com.jaltevel.constructure.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.pojo.response.CartResponse;
import com.jaltevel.constructure.view.CustomRoundAngleImageView;

import java.util.List;

public class PaymentGoodsAdapter extends BaseQuickAdapter<CartResponse, BaseViewHolder> {

    public PaymentGoodsAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CartResponse item) {

        CustomRoundAngleImageView imageView = helper.getView(R.id.img_thumbnail);

        String thumbnailUrl = item.getPicUrl();
        Picasso.get().load(thumbnailUrl).into(imageView);
        helper.setText(R.id.item_goods_title, item.getGoodsName());
        helper.setText(R.id.item_goods_desc, item.getSpecName());
        String num = String.valueOf(item.getNum());
        helper.setText(R.id.txt_num, "x" + num);
        helper.setText(R.id.txt_price, "¥" + item.getCashPrice());
        TextView scoreView = helper.getView(R.id.item_goods_score);
        double score = item.getIntegralPrice();
        // The label is hidden only when the points price is exactly zero. A value of 50.0 shows as
        // 50.0积分, because a double is concatenated with its decimal part.
        if (score == 0) {
            scoreView.setVisibility(View.INVISIBLE);
        } else {
            scoreView.setVisibility(View.VISIBLE);
            helper.setText(R.id.item_goods_score, score + "积分");
        }

    }
}
