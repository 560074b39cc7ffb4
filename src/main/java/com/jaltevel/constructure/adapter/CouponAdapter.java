/*
 * Binds each of the user's coupons into a row: the amount, the name with an optional spending
 * rule, the expiry time, and a button whose clicks are routed to the host's child-click listener.
 */
package com.jaltevel.constructure.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.pojo.response.MyCouponResponse;
import com.jaltevel.constructure.utils.TimeUtils;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<MyCouponResponse, BaseViewHolder> {
    public CouponAdapter(int layoutResId, @Nullable List<MyCouponResponse> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyCouponResponse item) {
        TextView price = helper.getView(R.id.txt_price);
        TextView sign = helper.getView(R.id.txt_label_coupon);
        TextView desc = helper.getView(R.id.txt_coupon_condition);
        TextView limit = helper.getView(R.id.txt_useful_date);
        Button btn = helper.getView(R.id.btn_coupon);

        // The amount is the value's plain string form after the yuan sign.
        price.setText("¥"+item.getCouponMoney());
        String couponName = item.getName();
        // The rule suffix is added only when remark is non-empty, yet its text is built from
        // minMoney and couponMoney, not from remark; e.g. min 100 and money 10 append a rule of
        // spend 100, get 10 off.
        if(!TextUtils.isEmpty(item.getRemark())){
            couponName = couponName+"-全场消费满"+item.getMinMoney()+"元减"+item.getCouponMoney()+"元";
        }
        desc.setText(couponName);
        limit.setText("过期时间："+TimeUtils.getTimeString(item.getLastTime()));
        btn.setText("立即使用");
        // The button text is set even though the button is hidden; INVISIBLE keeps its place in
        // the layout.
        btn.setVisibility(View.INVISIBLE);

        helper.addOnClickListener(R.id.btn_coupon);
    }

}
