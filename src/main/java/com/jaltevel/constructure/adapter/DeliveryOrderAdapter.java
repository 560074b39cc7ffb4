/*
 * Binds each order awaiting shipment into a row: order number, a fixed awaiting-shipment status,
 * creation time, points and coupon deductions, and the total including shipping. The snapshot is
 * parsed by Gson as a JSON array of cart entries and listed in a nested vertical list through
 * PaymentGoodsAdapter. The confirm and cancel buttons are hidden but keep their layout space.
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

public class DeliveryOrderAdapter extends BaseQuickAdapter<OrderResponse, BaseViewHolder> {
    /**
     * This formatter is shared across rows and uses the default locale and time zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public DeliveryOrderAdapter(int layoutResId, @Nullable List<OrderResponse> data, Activity activity) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderResponse item) {
        helper.setText(R.id.txt_order_no, "订单:"+item.getPayNo());
        helper.setText(R.id.txt_order_status, "状态:待发货");
        // Multiplying the seconds value by 1000 as a long gives the milliseconds for Date, e.g.
        // 1600000000 becomes 1600000000000.
        helper.setText(R.id.txt_create_time, "创建时间:" + sdf.format(new Date(item.getCreateAt()*1000l)));
        helper.setText(R.id.benifit_info, "积分使用:"+item.getIntegralMoney()+"积分 优惠券抵用:¥"+item.getCouponMoney());
        helper.setText(R.id.real_price, "合计：¥"+item.getCashMoney()+"(含运费¥"+item.getLogisticsMoney()+")");

        TextView btnConfirm = helper.getView(R.id.btn_confirm);
        TextView btnCancel = helper.getView(R.id.btn_cancel);
        // INVISIBLE keeps both buttons' space, so every order row lines up the same way.
        btnConfirm.setVisibility(View.INVISIBLE);
        btnCancel.setVisibility(View.INVISIBLE);

        String snapshot = item.getSnapshot();
        List<CartResponse> cartResponseList = new ArrayList<>();
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the element type for Gson. A null or empty
        // snapshot gives a null result, which addAll rejects with an exception, so each order
        // needs a JSON array here.
        List<CartResponse> tempList = gson.fromJson(snapshot,new TypeToken<List<CartResponse>>(){}.getType());
        // The parsed goods are copied into a list this bind owns before being passed on.
        cartResponseList.addAll(tempList);

        initRecyclerGoods(helper,cartResponseList);
    }

    /**
     * Builds the nested goods list; with no goods it empties the nested list and returns.
     */
    private void initRecyclerGoods(BaseViewHolder helper, final List<CartResponse> goods) {
        if(goods == null||goods.size() ==0) {
            ((RecyclerView) helper.getView(R.id.recycler_goods)).setAdapter(null);
            return;
        }
        //针对item里面的商品recyclerview进行设置
        RecyclerView recyclerView = helper.getView(R.id.recycler_goods);
        recyclerView.setHasFixedSize(true);
        // 禁止RecyclerView嵌套滑动
        recyclerView.setNestedScrollingEnabled(false);
        // The layout manager uses the application context from Utils, not the adapter's own
        // context.
        recyclerView.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        // Each bind builds a new PaymentGoodsAdapter holding only this order's goods.
        PaymentGoodsAdapter orderGoodsAdapter = new PaymentGoodsAdapter(R.layout.item_goods_grid2, goods);
        // Goods rows animate in with the base adapter's default load animation.
        orderGoodsAdapter.openLoadAnimation();

        recyclerView.setAdapter(orderGoodsAdapter);
    }
}
