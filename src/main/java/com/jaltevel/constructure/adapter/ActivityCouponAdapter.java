/*
 * Binds each activity coupon row: the coupon amount with a yuan sign, a condition line, the claim
 * period and a claim button. Taps on the button go to the adapter's item-child click listener, so
 * the screen that owns the adapter decides what claiming does.
 */
package com.jaltevel.constructure.adapter;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.pojo.response.ActivityCouponResponse;
import com.jaltevel.constructure.utils.TimeUtils;

import java.util.List;

public class ActivityCouponAdapter extends BaseQuickAdapter<ActivityCouponResponse, BaseViewHolder> {
    public ActivityCouponAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityCouponResponse item) {
        TextView txtPrice = helper.getView(R.id.txt_price);
        TextView txtLabelCoupon = helper.getView(R.id.txt_label_coupon);
        TextView txtCoupon = helper.getView(R.id.txt_coupon_condition);
        TextView txtUsefulDate = helper.getView(R.id.txt_useful_date);
        Button btnCoupon = helper.getView(R.id.btn_coupon);
        // The trailing empty string turns the amount into text whatever its numeric type.
        txtPrice.setText("¥"+item.getCouponMoney()+"");
        String name = item.getName();
        // A non-empty remark selects the long form, built from the minimum spend and the coupon
        // amount, not from the remark text. For example, name "A", minimum 100 and amount 10 give
        // "A-全场消费满100元减10元". Otherwise only the name is shown.
        if (!TextUtils.isEmpty(item.getRemark())){
            String content = name+"-全场消费满"+item.getMinMoney()+"元减"+item.getCouponMoney()+"元";
            txtCoupon.setText(content);
        }else{
            txtCoupon.setText(name);
        }
        // Both ends of the period come from TimeUtils.getTimeString and are joined with a hyphen.
        String date = "领取时间："+ TimeUtils.getTimeString(item.getStartAt())+"-"+TimeUtils.getTimeString(item.getEndAt());
        txtUsefulDate.setText(date);
        btnCoupon.setText("立即领取");
        helper.addOnClickListener(R.id.btn_coupon);
    }
}
