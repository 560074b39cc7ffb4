/*
 * Supplies the fragments and tab titles for a pager of order lists. The page count comes from the
 * titles passed in. Positions 0 to 3 each map to one order fragment, and any higher position falls
 * back to the payment fragment.
 */
package com.jaltevel.constructure.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jaltevel.constructure.fragment.order.CompleteFragment;
import com.jaltevel.constructure.fragment.order.DeliveryFragment;
import com.jaltevel.constructure.fragment.order.PaymentFragment;
import com.jaltevel.constructure.fragment.order.TakeDeliveryFragment;

public class OrderPagerAdapter extends FragmentPagerAdapter {

    //使用String[]数组来传递标题
    private String[] mTitles;

    //构造中初始化标题
    public OrderPagerAdapter(FragmentManager fm, String... titles) {
        super(fm);
        mTitles = titles;
    }

    //返回Fragment对象
    @Override
    public Fragment getItem(int position) {
        // With five titles, the fifth page is a second payment fragment. FragmentPagerAdapter
        // calls getItem only when a page's fragment does not yet exist.
        if (position == 0) {
            return PaymentFragment.newInstance();
        } else if (position == 1) {
            return DeliveryFragment.newInstance();
        } else if (position == 2) {
            return TakeDeliveryFragment.newInstance();
        } else if (position == 3) {
            return CompleteFragment.newInstance();
        } else {
            return PaymentFragment.newInstance();
        }
    }

    //返回页数
    @Override
    public int getCount() {
        return mTitles.length;
    }

    //设置各tab对应的标题
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
