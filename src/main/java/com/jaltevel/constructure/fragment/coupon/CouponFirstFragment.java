/*
 * Shows the user's usable coupons in a pull-to-refresh list. init binds the views, sets up the
 * list and adapter, then requests the coupons through the presenter; a pull-down repeats the same
 * request. The presenter answers through the success or failure callback. Both callbacks stop the
 * refresh spinner; success also puts the response into the adapter.
 */
package com.jaltevel.constructure.fragment.coupon;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.CouponAdapter;
import com.jaltevel.constructure.base.BaseMvpFragment;
import com.jaltevel.constructure.contract.MyCouponFirstContract;
import com.jaltevel.constructure.pojo.response.MyCouponResponse;
import com.jaltevel.constructure.presenter.MyFirstCouponPresenter;
import com.jaltevel.constructure.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponFirstFragment extends BaseMvpFragment<MyFirstCouponPresenter> implements MyCouponFirstContract.IView{
    RecyclerView recyclerCoupon;//RecyclerView列表
    SwipeRefreshLayout refreshLayout;//下拉刷新控件
    private CouponAdapter couponAdapter;//适配器
    /**
     * List handed to the adapter when it is created; the success callback also appends each
     * response here.
     */
    private List<MyCouponResponse> couponItems= new ArrayList<>();

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static CouponFirstFragment newInstance() {
        Bundle args = new Bundle();
        CouponFirstFragment fragment = new CouponFirstFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_coupon_first;
    }

    @Override
    protected void init(View view) {
        refreshLayout=view.findViewById(R.id.swiper_layout);
        recyclerCoupon=view.findViewById(R.id.recycler_coupon);
        //设置刷新的圆圈的颜色
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        //下拉刷新监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down repeats the first-load request for the same user id.
                basePresenter.getCouponCanUse(UserUtils.getUserId());
            }
        });
        //列表展示
        recyclerCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        // Item changes are declared not to change the RecyclerView's own size, so it can skip
        // relayout of itself.
        recyclerCoupon.setHasFixedSize(true);
        // Turned off so the list does not compete with an enclosing scrolling parent.
        recyclerCoupon.setNestedScrollingEnabled(false);
        //设置适配器
        couponAdapter=new CouponAdapter(R.layout.item_coupon,couponItems);
        couponAdapter.openLoadAnimation();
        // Shown whenever the adapter's data is empty, including an empty success response.
        couponAdapter.setEmptyView(getNotDataView());
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                }
            }
        });

        //Item点击事件
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerCoupon.setAdapter(couponAdapter);
        // Runs last so the adapter and refresh layout exist before any callback touches them.
        initData();
    }

    private void initData(){
        basePresenter.getCouponCanUse(UserUtils.getUserId());
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void getCouponCanUseSuccess(List<MyCouponResponse> data) {
        couponItems.addAll(data);
        // The adapter shows exactly this response, so a refresh shows the latest result.
        couponAdapter.setNewData(data);
        // Cleared on both success and failure so a pull-down never leaves the spinner running.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void getCouponCanUseFailed(String msg) {
        showTipMsg(msg);
        refreshLayout.setRefreshing(false);
    }
}
