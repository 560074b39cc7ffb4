/*
 * Lets the user pick one coupon from a list handed in by the caller and returns it as the activity
 * result. initView builds the RecyclerView and its adapter over couponItems; initData then copies
 * the Parcelable list from the coupons extra into couponItems and refreshes the adapter, so
 * initView has to run first. Tapping a row sets RESULT_OK with that coupon under selectCoupon and
 * closes; leaving through the title bar sets no result, so the caller receives the default
 * RESULT_CANCELED.
 */
package com.jaltevel.constructure.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.CouponAdapter;
import com.jaltevel.constructure.base.BaseActivity;
import com.jaltevel.constructure.pojo.response.MyCouponResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 注释：选择优惠券
 */
public class CouponSelectActivity extends BaseActivity {
    RecyclerView recyclerCoupon;
    private CouponAdapter couponAdapter;
    private List<MyCouponResponse> couponItems = new ArrayList<>();

    @Override
    protected void initData() {
        super.initData();
        // The caller supplies the coupons extra as a Parcelable ArrayList of MyCouponResponse.
        couponItems.addAll(getIntent().getParcelableArrayListExtra("coupons"));
        // couponItems is the list the adapter was built over; setNewData makes the adapter redraw
        // with the coupons just added.
        couponAdapter.setNewData(couponItems);
    }

    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    onBackPressedSupport();
                }
            }
        });
        initRecyclerCoupon();
    }

    private void initRecyclerCoupon() {
        recyclerCoupon = findViewById(R.id.recycler_coupon);
        recyclerCoupon.setLayoutManager(new LinearLayoutManager(this));
        recyclerCoupon.setHasFixedSize(true);
        recyclerCoupon.setNestedScrollingEnabled(false);
        couponAdapter = new CouponAdapter(R.layout.item_coupon, couponItems);
        couponAdapter.openLoadAnimation();
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                // position indexes couponItems, which holds the same coupons as the rows shown.
                intent.putExtra("selectCoupon",couponItems.get(position));
                setResult(Activity.RESULT_OK,intent);
                // The result is set before going back so the caller receives it on return.
                onBackPressedSupport();
            }
        });
        recyclerCoupon.setAdapter(couponAdapter);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_coupon_select;
    }
}
