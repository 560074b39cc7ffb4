/*
 * Shows a paged list of the current user's orders queried with status 1, six per page, and lets
 * the user cancel an order or send it back to payment. init wires swipe-to-refresh and the
 * adapter's load-more to refresh and loadMore, which both send a query map through the injected
 * presenter. The presenter answers through the IView callbacks, which update orderResponses and
 * the adapter and advance mNextRequestPage. The fragment is registered on the default EventBus
 * from init until onDestroy, and a PaySuccessEvent reloads from page 1. A cancel goes through a
 * confirmation dialog, and a successful cancel also reloads.
 */
package com.jaltevel.constructure.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.PaymentOrderAdapter;
import com.jaltevel.constructure.base.BaseMvpFragment;
import com.jaltevel.constructure.contract.PaymentOrderContract;
import com.jaltevel.constructure.event.MsgEvent;
import com.jaltevel.constructure.event.PaySuccessEvent;
import com.jaltevel.constructure.fragment.PaymentActivity;
import com.jaltevel.constructure.pojo.Address;
import com.jaltevel.constructure.pojo.response.CartResponse;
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

public class PaymentFragment extends BaseMvpFragment<PaymentOrderPresenter> implements PaymentOrderContract.IView {

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static PaymentFragment newInstance() {
        Bundle args = new Bundle();
        PaymentFragment fragment = new PaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_payment;
    }

    /**
     * Mirror of the rows the adapter shows; the click handlers index it by adapter position, so
     * every change to the adapter's data below is matched here.
     */
    private List<OrderResponse> orderResponses = new ArrayList<>();
    private PaymentOrderAdapter orderAdapter;
    /**
     * Page the next query asks for: refresh resets it to 1 and each successful page adds one, so
     * after a refresh and two load-mores it is 4.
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
        // The adapter starts out on orderResponses; later pages reach it through setNewData and
        // addData.
        orderAdapter = new PaymentOrderAdapter(R.layout.item_order, orderResponses, getActivity());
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
                // Only btn_cancel and btn_confirm act; taps on any other child view are ignored.
                int id = view.getId();
                if (id == R.id.btn_cancel) {
                    // The order is taken when its button is tapped, as a refresh may change the
                    // list while the dialog is open.
                    final long orderId = orderResponses.get(position).getId();
                    new iOSDialogBuilder(getActivity())
                            .setTitle(getString(R.string.dialog_title_tip))
                            .setSubtitle("是否取消选择的订单?")
                            .setBoldPositiveLabel(true)
                            .setCancelable(false)
                            .setPositiveListener(getString(R.string.dialog_title_ok), new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    // The outcome comes back through cancelOrderSuccess or
                                    // cancelOrderFailed.
                                    basePresenter.cancelOrder(orderId);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeListener(getString(R.string.dialog_title_cancel), new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                                }
                            })
                            .build().show();
                } else if (id == R.id.btn_confirm) {
                    // PaymentActivity gets type 3, the order id, the order's cart items and an
                    // address rebuilt from the order.
                    Intent intent = new Intent(getActivity(), PaymentActivity.class);
                    intent.putExtra("type", 3);
                    OrderResponse currentOrder = orderResponses.get(position);
                    intent.putExtra("orderId", currentOrder.getId());
                    // The snapshot is a JSON array parsed by Gson into CartResponse objects; the
                    // TypeToken keeps the element type, which a plain List class would lose.
                    String snapshot = currentOrder.getSnapshot();
                    List<CartResponse> cartResponses = new ArrayList<>();
                    cartResponses.addAll(new Gson().fromJson(snapshot, new TypeToken<List<CartResponse>>() {
                    }.getType()));
                    // Every item is marked active before it is passed on.
                    for (CartResponse cartResponse : cartResponses) {
                        cartResponse.setActive(true);
                    }
                    // The cast relies on CartResponse being Parcelable; the list is already an
                    // ArrayList.
                    intent.putParcelableArrayListExtra("carts", (ArrayList<? extends Parcelable>) cartResponses);
                    // The address is assembled from the order's logistics and region fields rather
                    // than loaded separately.
                    Address address = new Address();
                    address.setAddress(currentOrder.getLogisticsAddress());
                    address.setName(currentOrder.getLogisticsName());
                    address.setPhone(currentOrder.getLogisticsPhone());
                    address.setProvinceId(currentOrder.getProvinceId());
                    address.setCityId(currentOrder.getCityId());
                    address.setDistrictId(currentOrder.getDistrictId());
                    intent.putExtra("address", address);
                    startActivity(intent);
                }
            }
        });
        recyclerOrder.setAdapter(orderAdapter);
        // Registration comes after the views and adapter exist, so an event that calls refresh
        // finds them ready.
        EventBus.getDefault().register(this);
        refresh();
    }

    @Override
    protected void refresh() {
        super.refresh();
        // Load-more is switched off while page 1 is loading, so a scroll can't send a loadMore
        // query with the old page number at the same time.
        mNextRequestPage = 1;
        swiperLayout.setRefreshing(true);
        orderAdapter.setEnableLoadMore(false);
        Map<String, Object> params = new HashMap<>();
        params.put("page", mNextRequestPage);
        params.put("status", 1);
        params.put("size", 6);
        params.put("userId", UserUtils.getUserId());
        // Same query as loadMore, with true as the first argument and the page fixed at 1.
        basePresenter.queryOrders(true, params);
    }

    /**
     * Uses mNextRequestPage without changing it; only loadMoreSuccess advances it, so a failed
     * load asks for the same page again.
     */
    private void loadMore() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", mNextRequestPage);
        params.put("status", 1);
        params.put("size", 6);
        params.put("userId", UserUtils.getUserId());
        basePresenter.queryOrders(false, params);
    }

    /** A paid order moves from the unpaid list to the one awaiting shipment. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msg) {
        // Other MsgEvent types are ignored; ThreadMode.MAIN makes the UI calls inside refresh run
        // on the main thread.
        if (msg instanceof PaySuccessEvent) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here ends event delivery before the fragment is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initInject() {
        // Fills basePresenter, which every query and cancel call goes through.
        getActivityComponent().inject(this);
    }

    @Override
    public void refreshSuccess(List<OrderResponse> orderResponseList) {
        // The first page replaces the rows, and the counter moves from 1 to 2 for the next
        // loadMore.
        orderResponses.clear();
        orderResponses.addAll(orderResponseList);
        mNextRequestPage++;
        swiperLayout.setRefreshing(false);
        orderAdapter.setEnableLoadMore(true);
        // The adapter gets the response list itself, so orderResponses, filled above, holds the
        // same rows in the same order.
        orderAdapter.setNewData(orderResponseList);
    }

    @Override
    public void loadMoreSuccess(List<OrderResponse> orderResponseList) {
        // Rows are appended to both lists in the same order, so a position in the adapter still
        // finds its order here.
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
        // The no-data view comes from the base class; the spinner stops here because no
        // refreshSuccess will follow.
        orderResponses.clear();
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
        // Shows the adapter's failure footer; the page counter stays put.
        orderAdapter.loadMoreFail();
    }

    @Override
    public void queryError() {
        // Only the empty view changes; the rows already loaded stay on screen.
        orderAdapter.setEmptyView(getErrorView());
    }

    @Override
    public void cancelOrderSuccess() {
        showTipMsg("取消订单成功");
        // Reloading from page 1 gets the list again with the page counter reset.
        refresh();
    }

    @Override
    public void cancelOrderFailed(String msg) {
        showTipMsg(msg);
    }
}
