/*
 * Shows the user's orders in four tabs, one per order status, with the pages supplied by
 * OrderPagerAdapter inside a ViewPager. The tab strip is bound to the pager, so tapping a tab and
 * swiping stay in step. The "type" int extra picks the page shown on open.
 */
package com.jaltevel.constructure.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.OrderPagerAdapter;
import com.jaltevel.constructure.base.BaseActivity;

/**
 * 注释：我的订单，按状态分四个标签；int extra "type"(0..3)为打开时的标签
 */
public class OrderActivity extends BaseActivity {
    private TabLayout mTab;
    private ViewPager mViewPager;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_order;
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
        mTab = findViewById(R.id.tab);
        mViewPager = findViewById(R.id.view_pager);
        // The titles are passed in tab order, so "type" 0 opens the first tab and 3 opens the
        // last.
        mViewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager(), "待付款", "待发货", "待收货", "已完成"));
        mTab.setupWithViewPager(mViewPager);
        // Runs after setAdapter so the pager already has pages to choose from. A missing extra
        // falls back to page 0.
        mViewPager.setCurrentItem(getIntent().getIntExtra("type", 0));
    }
}
