/*
 * Shows the user's coupons on two swipeable pages, one for each title passed to
 * CouponPagerAdapter. initView wires the title bar's back button, then links the TabLayout to the
 * ViewPager so the tabs follow the pager's pages; initData adds nothing beyond the base class.
 */
package com.jaltevel.constructure.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.CouponPagerAdapter;
import com.jaltevel.constructure.base.BaseActivity;

/**
 * 注释：我的优惠券
 */
public class CouponActivity extends BaseActivity {
    private TabLayout mTab;
    private ViewPager mViewPager;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the title bar's left button leaves the screen. Other actions are ignored.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    onBackPressedSupport();
                }
            }
        });
        mTab = findViewById(R.id.tab);
        mViewPager = findViewById(R.id.view_pager);
        // Two blank tabs are added first; setupWithViewPager then rebuilds the tab row from the
        // pager adapter's pages and titles.
        mTab.addTab(mTab.newTab());
        mTab.addTab(mTab.newTab());
        // The two titles are passed to the pager adapter in tab order, valid coupons first and
        // expired ones second.
        mViewPager.setAdapter(new CouponPagerAdapter(getSupportFragmentManager(), "有效优惠券", "失效优惠券"));
        mTab.setupWithViewPager(mViewPager);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_coupon;
    }
}
