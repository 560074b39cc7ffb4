/*
 * Binds orders awaiting receipt to rows showing the order number, a fixed awaiting-receipt status,
 * the creation time, the points and coupon amounts, the cash total with freight, and a nested list
 * of the ordered goods. The confirm button is relabelled to view logistics and is the only one
 * registered for the adapter's child-click callback, while cancel is hidden. The goods come from
 * the order's JSON snapshot, which Gson parses and PaymentGoodsAdapter displays.
 */
package com.jaltevel.constructure.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.pojo.response.CartResponse;
import com.jaltevel.constructure.pojo.response.OrderResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TakeDeliveryOrderAdapter extends BaseQuickAdapter<OrderResponse, BaseViewHolder> {

    /**
     * Shared by every row of this adapter; it uses the device's default time zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public TakeDeliveryOrderAdapter(int layoutResId, @Nullable List data, Activity activity) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderResponse item) {

        helper.setText(R.id.txt_order_no,"订单:"+item.getPayNo());
        helper.setText(R.id.txt_order_status,"状态:待收货");
        // createAt counts seconds; multiplying by 1000L gives milliseconds as a long, so 90
        // becomes 90000.
        helper.setText(R.id.txt_create_time,"创建时间:"+ sdf.format(new Date(item.getCreateAt()*1000L)));

        helper.setText(R.id.benifit_info,"积分使用:"+ String.valueOf(item.getIntegralMoney())+"积分 "+"优惠券抵用:¥"+ String.valueOf(item.getCouponMoney()));
        // Freight is printed beside the cash total as returned; it is not added to the total here.
        helper.setText(R.id.real_price,"合计："+"¥"+String.valueOf(item.getCashMoney())+"(含运费¥"+String.valueOf(item.getLogisticsMoney())+")");
        helper.addOnClickListener(R.id.btn_confirm);
        TextView confirmBtn = helper.getView(R.id.btn_confirm);
        confirmBtn.setText("查看物流");
        TextView cancelBtn = helper.getView(R.id.btn_cancel);
        // INVISIBLE rather than GONE keeps the confirm button where the layout places it.
        cancelBtn.setVisibility(View.INVISIBLE);

        String json = item.getSnapshot();
        List<CartResponse> goodsList = new ArrayList<>();
        // The snapshot must be a JSON array of cart items; an empty one empties the nested list.
        goodsList.addAll(new Gson().fromJson(json, new TypeToken<List<CartResponse>>() {}.getType()));
        initRecyclerGoods(helper,goodsList);
    }

    private void initRecyclerGoods(BaseViewHolder helper,List<CartResponse> list)
    {
        if (list == null || list.size() == 0) {
            ((RecyclerView) helper.getView(R.id.recycler_goods)).setAdapter(null);
            return;
        }

        RecyclerView recyclerView = helper.getView(R.id.recycler_goods);
        // The inner list does not scroll on its own, so the outer list carries the whole order. A
        // new layout manager and adapter replace the previous ones on each bind.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(Utils.getContext());

        recyclerView.setLayoutManager(layoutManager);
        PaymentGoodsAdapter goodsAdapter = new PaymentGoodsAdapter(com.jaltevel.constructure.R.layout.item_goods_grid2, list);

        goodsAdapter.openLoadAnimation();
        recyclerView.setAdapter(goodsAdapter);
    }
}
