/*
 * Binds unpaid orders to rows showing the order number, a fixed unpaid status, the creation time,
 * and confirm and cancel buttons reported through the adapter's child-click callback. A nested
 * list shows the order's goods. They come from the order's JSON snapshot, which Gson parses into
 * cart items, and initRecyclerGoods hands them to a fresh PaymentGoodsAdapter on each bind.
 */
package com.jaltevel.constructure.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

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

public class PaymentOrderAdapter extends BaseQuickAdapter<OrderResponse, BaseViewHolder> {

    /**
     * One formatter is shared by all rows of this adapter and formats in the device's default time
     * zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public PaymentOrderAdapter(int layoutResId, @Nullable List data, Activity activity) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderResponse item) {

        helper.setText(R.id.txt_order_no,"订单:"+item.getPayNo());
        helper.setText(R.id.txt_order_status,"状态:未付款");
        // createAt is in seconds. The 1000L factor makes the product a long in milliseconds, so 60
        // becomes 60000 without int overflow.
        helper.setText(R.id.txt_create_time,"创建时间:"+sdf.format(new Date(item.getCreateAt()*1000L)));
        helper.addOnClickListener(R.id.btn_confirm);
        helper.addOnClickListener(R.id.btn_cancel);
        LinearLayout benefitLayout = helper.getView(R.id.ll_payment_info);
        benefitLayout.setVisibility(View.GONE);

        String json = item.getSnapshot();
        List<CartResponse> goodsList = new ArrayList<>();
        // The snapshot must be a JSON array of cart items; an empty one empties the nested list.
        goodsList.addAll(new Gson().fromJson(json, new TypeToken<List<CartResponse>>() {}.getType()));
        initRecyclerGoods(helper,goodsList);
    }

    /**
     * With no goods the nested list is emptied, as a recycled row may still hold an earlier bind's
     * adapter, and the method returns.
     */
    private void initRecyclerGoods(BaseViewHolder helper,List<CartResponse> list)
    {


        if (list == null || list.size() == 0) {
            ((RecyclerView) helper.getView(R.id.recycler_goods)).setAdapter(null);
            return;
        }

        RecyclerView recyclerView = helper.getView(R.id.recycler_goods);
        // A fixed size and disabled nested scrolling let the outer list do all the scrolling while
        // this inner list lays out every goods row.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // A new layout manager and adapter replace the old ones on each bind. The context comes
        // from Utils.getContext() rather than from the row view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(Utils.getContext());

        recyclerView.setLayoutManager(layoutManager);
        PaymentGoodsAdapter goodsAdapter = new PaymentGoodsAdapter(com.jaltevel.constructure.R.layout.item_goods_grid2, list);

        goodsAdapter.openLoadAnimation();
        recyclerView.setAdapter(goodsAdapter);
    }
}
