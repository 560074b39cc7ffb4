/*
 * Shows the current user's orders with status 2 as a paged list of six rows per page, with
 * pull-to-refresh and load-more on scroll. refresh resets the page counter and requests page 1,
 * loadMore asks for mNextRequestPage, and the presenter answers through the IView callbacks, which
 * update orderResponses, the adapter and the counter together. The fragment also listens on the
 * default EventBus from init until onDestroy, and reloads from page 1 whenever a payment-success
 * event arrives.
 */
package com.jaltevel.constructure.fragment.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.DeliveryOrderAdapter;
import com.jaltevel.constructure.base.BaseMvpFragment;
import com.jaltevel.constructure.contract.PaymentOrderContract;
import com.jaltevel.constructure.event.MsgEvent;
import com.jaltevel.constructure.event.PaySuccessEvent;
import com.jaltevel.constructure.pojo.response.OrderResponse;
import com.jaltevel.constructure.presenter.PaymentOrderPresenter;
import com.jaltevel.constructure.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeliveryFragment extends BaseMvpFragment<PaymentOrderPresenter> implements PaymentOrderContract.IView {
    SwipeRefreshLayout swiperLayout;

    RecyclerView recyclerOrder;

    private DeliveryOrderAdapter orderAdapter;
    private List<OrderResponse> orderResponses = new ArrayList<>();
    /**
     * Reset to 1 by refresh and raised by one after each successful page, so after refresh and one
     * load-more it is 3.
     */
    private int mNextRequestPage = 1;

    public static DeliveryFragment newInstance() {
        Bundle args = new Bundle();
        DeliveryFragment fragment = new DeliveryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_payment;
    }

    @Override
    protected void init(View view) {
        swiperLayout = findViewById(R.id.swiperLayout);
        swiperLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swiperLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recyclerOrder = findViewById(R.id.recycler_order);
        recyclerOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerOrder.setHasFixedSize(true);
        recyclerOrder.setNestedScrollingEnabled(false);
        orderAdapter = new DeliveryOrderAdapter(R.layout.item_order, orderResponses, getActivity());
        orderAdapter.openLoadAnimation();
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        recyclerOrder.setAdapter(orderAdapter);
        // Registered only after the swipe layout and adapter exist, because an event calls
        // refresh, which uses both.
        EventBus.getDefault().register(this);
        // The first load runs last, so its callbacks find the adapter attached.
        refresh();
    }

    @Override
    protected void refresh() {
        super.refresh();
        mNextRequestPage = 1;
        swiperLayout.setRefreshing(true);
        // Load-more is off while the counter restarts; each refresh outcome turns it on again.
        orderAdapter.setEnableLoadMore(false);
        Map<String, Object> params = new HashMap<>();
        params.put("page", mNextRequestPage);
        params.put("status", 2);
        params.put("size", 6);
        params.put("userId", UserUtils.getUserId());
        // The first argument is true here and false in loadMore.
        basePresenter.queryOrders(true, params);
    }

    /**
     * The counter advances only in loadMoreSuccess, so a failed page is requested again on retry.
     */
    private void loadMore() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", mNextRequestPage);
        params.put("status", 2);
        params.put("size", 6);
        params.put("userId", UserUtils.getUserId());
        basePresenter.queryOrders(false, params);
    }

    /** A paid order shows up here as awaiting shipment. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msg) {
        // Other MsgEvent types reach this method but are ignored.
        if (msg instanceof PaySuccessEvent) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no event can call refresh on a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void refreshSuccess(List<OrderResponse> data) {
        orderResponses.clear();
        orderResponses.addAll(data);
        // Page 1 is now loaded, so the next load-more requests page 2.
        mNextRequestPage++;
        swiperLayout.setRefreshing(false);
        orderAdapter.setEnableLoadMore(true);
        orderAdapter.setNewData(data);
    }

    @Override
    public void loadMoreSuccess(List<OrderResponse> data) {
        orderResponses.addAll(data);
        mNextRequestPage++;
        orderAdapter.addData(data);
        orderAdapter.loadMoreComplete();
        orderAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        // Passing true hides the end-of-list footer.
        orderAdapter.loadMoreEnd(true);
    }

    @Override
    public void emptyList() {
        orderResponses.clear();
        // Null clears the rows so the empty view set next can show.
        orderAdapter.setNewData(null);
        orderAdapter.setEmptyView(getNotDataView());
        swiperLayout.setRefreshing(false);
        orderAdapter.setEnableLoadMore(true);
    }

    @Override
    public void refreshFailed() {
        // The page counter is back at 1, so the old rows go too, or load-more would repeat page 1.
        orderResponses.clear();
        orderAdapter.setNewData(orderResponses);
        swiperLayout.setRefreshing(false);
        orderAdapter.setEnableLoadMore(true);
    }

    @Override
    public void loadMoreFailed() {
        // Leaves the counter unchanged, so the footer's retry asks for the same page.
        orderAdapter.loadMoreFail();
    }

    @Override
    public void queryError() {
        orderAdapter.setEmptyView(getErrorView());
    }

    /**
     * Cancelling changes which orders have this status, so the list reloads from page 1.
     */
    @Override
    public void cancelOrderSuccess() {
        showTipMsg("取消订单成功");
        refresh();
    }

    @Override
    public void cancelOrderFailed(String msg) {
        showTipMsg(msg);
    }
}
