/*
 * Shows a paged list of activity coupons with pull-to-refresh and automatic load-more, and lets a
 * logged-in user claim one. initView wires the title bar, the refresh layout and the recycler, and
 * initData then starts the first refresh. Each request sends a page and a size to the injected
 * presenter. The presenter answers through the view callbacks, which move the page counter and
 * update both the backing list and the adapter. The two lists have to stay in step, because the
 * claim button looks up its coupon by adapter position.
 */
package com.jaltevel.constructure.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.ActivityCouponAdapter;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.ActivityCouponContract;
import com.jaltevel.constructure.pojo.response.ActivityCouponResponse;
import com.jaltevel.constructure.presenter.ActivityCouponPresenter;
import com.jaltevel.constructure.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:活动页面
 */
public class ActivityActivity extends BaseMvpActivity<ActivityCouponPresenter> implements ActivityCouponContract.IView {

    private ActivityCouponAdapter activityCouponAdapter;
    /**
     * Backing list for the claim button's position lookup; every callback changes it together with
     * the adapter so indexes match.
     */
    List<ActivityCouponResponse> activityCouponResponses = new ArrayList<>();

    /**
     * Page the next request sends: refresh resets it to 1 and each successful page adds one, e.g.
     * refresh sends 1 and leaves 2, then load-more sends 2 and leaves 3. Failures leave it alone,
     * so a retry asks for the same page.
     */
    private int mNextRequestPage = 1;

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerCoupon;


    @Override
    protected void initView() {
        super.initView();
        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_TEXT:
                        // Left text clicks are ignored; only the left button leaves the page.
                        break;
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        //左边部分的点击，默认返回事件
                        onBackPressedSupport();
                        break;
                }
            }
        });

        //初始化下拉刷新按钮
        refreshLayout = findViewById(R.id.swiper_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        //下拉刷新事件
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        recyclerCoupon = findViewById(R.id.recycler_coupon);
        initRecycler();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    private void initRecycler() {
        recyclerCoupon.setLayoutManager(new LinearLayoutManager(this));
        recyclerCoupon.setHasFixedSize(true);
        recyclerCoupon.setNestedScrollingEnabled(false);
        //活动优惠卷适配器
        activityCouponAdapter = new ActivityCouponAdapter(R.layout.item_coupon, activityCouponResponses);
        activityCouponAdapter.openLoadAnimation();
        activityCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_coupon) {
                    // Claiming needs a logged-in user; without one the user is sent to login and
                    // no request goes out.
                    if (!checkLogin()) {
                        redirectLoginActivity();
                        return;
                    }
                    // The coupon id is read from the backing list at the clicked position, so that
                    // list must match the adapter rows.
                    basePresenter.getCoupon(UserUtils.getUserId(), activityCouponResponses.get(position).getId());
                }
            }
        });
        //自动加载下一页
        activityCouponAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        recyclerCoupon.setAdapter(activityCouponAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // First load; refresh uses refreshLayout and the adapter, both created in initView, so
        // initView must have run before this.
        refresh();
    }

    /**
     * 刷新
     */
    @Override
    protected void refresh() {
        super.refresh();
        mNextRequestPage = 1;
        refreshLayout.setRefreshing(true);
        // Load-more stays off while page 1 is pending; refreshSuccess, emptyList and refreshFailed
        // switch it back on.
        activityCouponAdapter.setEnableLoadMore(false);
        Map<String, Object> map = new HashMap<>();
        map.put("page", mNextRequestPage);
        // Six coupons per page, the same size loadMore sends.
        map.put("size", 6);
        // The flag is true here and false in loadMore, which tells the two kinds of request apart.
        basePresenter.queryActivityCoupons(true, map);
    }

    /**
     * 自动加载下一页
     */
    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        // Sends the counter as the last success left it; it only advances in loadMoreSuccess.
        map.put("page", mNextRequestPage);
        map.put("size", 6);
        basePresenter.queryActivityCoupons(false, map);
    }

    @Override
    public void refreshSuccess(List<ActivityCouponResponse> data) {
        // Replaces the backing list with page 1, while setNewData below hands the adapter the same
        // rows.
        activityCouponResponses.clear();
        activityCouponResponses.addAll(data);
        mNextRequestPage++;
        refreshLayout.setRefreshing(false);
        activityCouponAdapter.setEnableLoadMore(true);
        activityCouponAdapter.setNewData(data);
    }

    @Override
    public void loadMoreSuccess(List<ActivityCouponResponse> data) {
        activityCouponResponses.addAll(data);
        mNextRequestPage++;
        activityCouponAdapter.addData(data);
        // Marks this page as finished, so reaching the end again can trigger the next load-more.
        activityCouponAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        // Passing true hides the load-more footer once no pages remain.
        activityCouponAdapter.loadMoreEnd(true);
    }

    @Override
    public void emptyList() {
        // Clears the rows and shows the no-data view; the counter stays at 1 because nothing was
        // added.
        activityCouponResponses.clear();
        activityCouponAdapter.setNewData(activityCouponResponses);
        activityCouponAdapter.setEmptyView(getNotDataView());
        refreshLayout.setRefreshing(false);
        activityCouponAdapter.setEnableLoadMore(true);
    }

    @Override
    public void refreshFailed() {
        // The page counter is back at 1, so the old rows go too, or load-more would repeat page 1.
        activityCouponResponses.clear();
        activityCouponAdapter.setNewData(activityCouponResponses);
        refreshLayout.setRefreshing(false);
        activityCouponAdapter.setEnableLoadMore(true);
    }

    @Override
    public void loadMoreFailed() {
        // The counter was not advanced, so the adapter's retry requests the same page.
        activityCouponAdapter.loadMoreFail();
    }

    @Override
    public void queryError() {
        // Swaps in the error view as the empty state; the rows and the page counter are untouched.
        activityCouponAdapter.setEmptyView(getErrorView());
    }

    @Override
    public void getCouponSuccess() {
        showTipMsg("领取优惠券成功");
    }

    @Override
    public void getCouponFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_activity;
    }
}
