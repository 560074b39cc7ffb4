/*
 * Shows a paged list of the current user's orders queried with status 3, six per page, where each
 * row's confirm button opens LogisticsActivity for that order. Swipe-to-refresh and load-more send
 * queries through the injected presenter, and the IView callbacks update orderResponses, the
 * adapter and mNextRequestPage. There is no EventBus registration here, so the list reloads only
 * from init, a swipe or cancelOrderSuccess. The cancel callbacks complete the shared
 * PaymentOrderContract, though this fragment's click handler sends no cancel request.
 */
package com.jaltevel.constructure.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.TakeDeliveryOrderAdapter;
import com.jaltevel.constructure.base.BaseMvpFragment;
import com.jaltevel.constructure.contract.PaymentOrderContract;
import com.jaltevel.constructure.fragment.LogisticsActivity;
import com.jaltevel.constructure.pojo.response.OrderResponse;
import com.jaltevel.constructure.presenter.PaymentOrderPresenter;
import com.jaltevel.constructure.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakeDeliveryFragment extends BaseMvpFragment<PaymentOrderPresenter> implements PaymentOrderContract.IView {

    public static TakeDeliveryFragment newInstance() {
        Bundle args = new Bundle();
        TakeDeliveryFragment fragment = new TakeDeliveryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        // Reuses the fragment_payment layout, so it must provide swiperLayout and recycler_order.
        return R.layout.fragment_payment;
    }

    private List<OrderResponse> orderResponses = new ArrayList<>();
    private TakeDeliveryOrderAdapter orderAdapter;
    /**
     * Page the next query asks for: 1 after refresh, one higher after each successful page.
     */
    private int mNextRequestPage = 1;

    SwipeRefreshLayout swiperLayout;
    RecyclerView recyclerOrder;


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
        orderAdapter = new TakeDeliveryOrderAdapter(R.layout.item_order, orderResponses, getActivity());
        orderAdapter.openLoadAnimation();
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                int id = view.getId();
                // Only the confirm button is handled; other child views do nothing.
                if (id == R.id.btn_confirm) {
                    Intent intent = new Intent(getActivity(), LogisticsActivity.class);
                    OrderResponse currentOrder = orderResponses.get(position);
                    // The order id is the only extra LogisticsActivity receives.
                    intent.putExtra("orderId", currentOrder.getId());
                    startActivity(intent);
                }
            }
        });
        recyclerOrder.setAdapter(orderAdapter);
        refresh();
    }

    @Override
    protected void refresh() {
        super.refresh();
        mNextRequestPage = 1;
        swiperLayout.setRefreshing(true);
        // Load-more stays off until the first page answers, so no loadMore query can run at the
        // same time.
        orderAdapter.setEnableLoadMore(false);
        Map<String, Object> params = new HashMap<>();
        params.put("page", mNextRequestPage);
        params.put("status", 3);
        params.put("size", 6);
        params.put("userId", UserUtils.getUserId());
        basePresenter.queryOrders(true, params);
    }

    /**
     * Sends the current page without advancing it; loadMoreSuccess does that, so a failed attempt
     * repeats the same page.
     */
    private void loadMore() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", mNextRequestPage);
        params.put("status", 3);
        params.put("size", 6);
        params.put("userId", UserUtils.getUserId());
        basePresenter.queryOrders(false, params);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void refreshSuccess(List<OrderResponse> orderResponseList) {
        orderResponses.clear();
        orderResponses.addAll(orderResponseList);
        // After page 1 arrives the counter is 2.
        mNextRequestPage++;
        swiperLayout.setRefreshing(false);
        orderAdapter.setEnableLoadMore(true);
        orderAdapter.setNewData(orderResponseList);
    }

    @Override
    public void loadMoreSuccess(List<OrderResponse> orderResponseList) {
        // Both lists grow together, so positions given to the click handler match orderResponses.
        orderResponses.addAll(orderResponseList);
        mNextRequestPage++;
        orderAdapter.addData(orderResponseList);
        orderAdapter.loadMoreComplete();
        orderAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        // The true argument hides the end-of-list footer.
        orderAdapter.loadMoreEnd(true);
    }

    @Override
    public void emptyList() {
        orderResponses.clear();
        // Clearing both lists keeps position lookups from reaching orders no longer shown.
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
        // The page counter is left unchanged, so a retry asks for the same page.
        orderAdapter.loadMoreFail();
    }

    @Override
    public void queryError() {
        // Only the empty view changes; any rows already loaded stay visible.
        orderAdapter.setEmptyView(getErrorView());
    }

    @Override
    public void cancelOrderSuccess() {
        showTipMsg("取消订单成功");
        // Reloading from page 1 resets the page counter along with the rows.
        refresh();
    }

    @Override
    public void cancelOrderFailed(String msg) {
        showTipMsg(msg);
    }
}
