/*
 * Shows the app's five-tab home screen. init first builds or recovers the five child fragments in
 * the tab container, then adds five tabs to the bottom bar in the same order as the index
 * constants, so a tab position is also its index into mFragments. Selecting a tab shows that tab's
 * child and hides the previous one. startBrotherFragment pushes a new screen from this host. The
 * back key must be pressed twice within two seconds to finish the activity.
 */
package com.jaltevel.constructure.fragment;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.base.BaseFragment;
import com.jaltevel.constructure.fragment.hospital.HospitalFragment;
import com.jaltevel.constructure.view.BottomBar;
import com.jaltevel.constructure.view.BottomBarTab;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 主页
 */
public class MainFragment extends BaseFragment {

    /**
     * Indexes into mFragments, in the same order as the tabs added in initBottomBar, so a tab's
     * position equals its fragment's index.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    public static final int FIFTH = 4;

    /**
     * Window in milliseconds for the second back press; TOUCH_TIME holds the time of the previous
     * press.
     */
    private static final long WAIT_TIME = 2000L;
    private static final int REQ_MSG = 10;
    private long TOUCH_TIME = 0L;

    private BottomBar mBottomBar;

    /**
     * Filled by initFragments before the tab listener can read it.
     */
    private SupportFragment[] mFragments = new SupportFragment[5];

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_main;
    }

    @Override
    protected void init(View view) {
        initFragments();
        initBottomBar(view);

    }

    private void initFragments() {
        // The IndexFragment child is found only when the fragment manager has restored this
        // screen. Its presence decides between creating all five children and reusing the restored
        // ones, so a restore does not add a second set of children.
        SupportFragment firstFragment = findChildFragment(IndexFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = IndexFragment.newInstance();
            mFragments[SECOND] = HospitalFragment.newInstance();
            mFragments[THIRD] = BusinessAreaFragment.newInstance();
            mFragments[FOURTH] = ChannelFragment.newInstance();
            mFragments[FIFTH] = MineFragment.newInstance();

            // Adds all five children to the container and shows only the FIRST one.
            loadMultipleRootFragment(R.id.fl_tab_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD],
                    mFragments[FOURTH],
                    mFragments[FIFTH]);
        } else {
            // 这里我们需要拿到mFragments的引用
            mFragments[FIRST] = firstFragment;
            // Restored children are looked up by class, so each tab's fragment type must occur
            // only once among the children.
            mFragments[SECOND] = findChildFragment(HospitalFragment.class);
            mFragments[THIRD] = findChildFragment(BusinessAreaFragment.class);
            mFragments[FOURTH] = findChildFragment(ChannelFragment.class);
            mFragments[FIFTH] = findChildFragment(MineFragment.class);
        }
    }

    private void initBottomBar(View view) {
        mBottomBar = view.findViewById(R.id.bottomBar);
        mBottomBar
                .addItem(new BottomBarTab(_mActivity, R.drawable.tab_index_normal, R.drawable.tab_index_selected, "首页"))
                .addItem(new BottomBarTab(_mActivity, R.drawable.tab_hospital_normal, R.drawable.tab_hospital_selected, "会员医院"))
                .addItem(new BottomBarTab(_mActivity, R.drawable.tab_business_area_normal, R.drawable.tab_business_area_selected, "小商圈"))
                .addItem(new BottomBarTab(_mActivity, R.drawable.tab_channel_normal, R.drawable.tab_channel_selected, "爱牙频道"))
                .addItem(new BottomBarTab(_mActivity, R.drawable.tab_mine_normal, R.drawable.tab_mine_selected, "我的"));

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Both positions index mFragments directly; the fragment at position is shown and
                // the one at prePosition is hidden.
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * start other BrotherFragment
     */
    public void startBrotherFragment(SupportFragment targetFragment) {
        // start is called on this host rather than on a tab child, so the target opens as a
        // sibling of this screen and not inside a tab.
        start(targetFragment);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Example: a press at 10000 ms stores TOUCH_TIME; a press at 11500 ms is 1500 below 2000
        // and finishes the activity; a press at 12500 ms instead restarts the timer and shows the
        // toast again. On the very first press TOUCH_TIME is 0, so the difference is far above
        // 2000.
        if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            _mActivity.finish();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
            ToastUtils.showLong("再按一次退出");
        }
        // Both branches return true, so the back event is always consumed here and never pops a
        // fragment.
        return true;
    }
}
