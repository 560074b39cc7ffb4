/*
 * Binds coupon items to rows drawn in a greyed-out style, showing the amount, the name with an
 * optional spend condition, and an expiry time. The action button is disabled, hidden and given a
 * grey background. Every row gets the same grey colours and background, whatever the item holds.
 */
package com.jaltevel.constructure.adapter;

import android.graphics.drawable.Drawable;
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

public class NotUseCouponAdapter extends BaseQuickAdapter<MyCouponResponse, BaseViewHolder> {
    public NotUseCouponAdapter(int layoutResId, @Nullable List data)
    {
        super(layoutResId,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyCouponResponse item)
    {
        TextView priceText = helper.getView(R.id.txt_price);
        TextView labelText = helper.getView(R.id.txt_label_coupon);
        TextView titleText = helper.getView(R.id.txt_coupon_condition);
        TextView dateText = helper.getView(R.id.txt_useful_date);
        Button couponBtn = helper.getView(R.id.btn_coupon);

        String priceStr = "¥"+item.getCouponMoney();
        priceText.setText(priceStr);
        String couponDesc = item.getName();
        // A non-empty remark only switches the spend condition on; the remark text itself is not
        // shown. Name A, a minimum of 100 and a coupon of 10 give A-全场消费满100元减10元.
        titleText.setText( !TextUtils.isEmpty(item.getRemark())? couponDesc+"-"+"全场消费满"+item.getMinMoney()+"元减"+item.getCouponMoney()+"元" : couponDesc  );
        long useLastTime = item.getLastTime();
        // The last-use time is passed unchanged to TimeUtils.getTimeString, which does the
        // formatting.
        dateText.setText("过期时间："+TimeUtils.getTimeString(useLastTime));
        couponBtn.setText("立即使用");
        couponBtn.setVisibility(View.INVISIBLE);

        // The colour and background are read from resources through the adapter's mContext on
        // every bind.
        int greyColor = mContext.getResources().getColor(R.color.colorFontDeepLight);
        Drawable bkgDrawable = mContext.getResources().getDrawable(R.drawable.bg_gradient_gray_big_radius);

        titleText.setTextColor(greyColor);
        labelText.setTextColor(greyColor);
        priceText.setTextColor(greyColor);
        dateText.setTextColor(greyColor);
        couponBtn.setBackground(bkgDrawable);
        couponBtn.setEnabled(false);
        couponBtn.setVisibility(View.INVISIBLE);
        helper.addOnClickListener(R.id.btn_coupon);

    }
}
