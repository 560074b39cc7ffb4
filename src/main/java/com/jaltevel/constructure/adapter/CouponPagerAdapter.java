/*
 * Supplies the fragments of a coupon pager: page 0 is CouponFirstFragment and every other position
 * is CouponSecondFragment. The page count and the tab titles both come from the titles passed in.
 */
package com.jaltevel.constructure.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jaltevel.constructure.fragment.coupon.CouponFirstFragment;
import com.jaltevel.constructure.fragment.coupon.CouponSecondFragment;

public class CouponPagerAdapter extends FragmentPagerAdapter {

	private String[] mTitles;

	/**
	 * The number of titles sets the page count; e.g. two titles give pages 0 and 1.
	 */
	public CouponPagerAdapter(FragmentManager fm, String... mTitles) {
		super(fm);
		this.mTitles = mTitles;
	}

	@Override
	public Fragment getItem(int position) {
		// With more than two titles, every position after 0 also gets the second fragment.
		if(position==0){
			return CouponFirstFragment.newInstance();
		}else{
			return CouponSecondFragment.newInstance();
		}

	}

	@Override
	public int getCount() {
		return mTitles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {

		return mTitles[position];
	}
}
