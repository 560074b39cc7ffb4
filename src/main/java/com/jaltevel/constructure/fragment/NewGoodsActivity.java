/*
 * Lists the goods of one group, named by intent extras, six per page with pull-to-refresh and
 * load-more. initView sets up the title bar, refresh layout and adapter, and initData reads the
 * extras and then calls refresh. refresh and loadMore both call the presenter's queryGoods, with
 * true for a refresh and false for a further page. The presenter answers through the view
 * callbacks below. mNextRequestPage is reset to 1 by refresh and raised after each successful
 * page, so load-more always asks for the page after the last one received.
 */
package com.jaltevel.constructure.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.NewGoodsAdapter;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.NewGoodsContract;
import com.jaltevel.constructure.pojo.response.GoodsResponse;
import com.jaltevel.constructure.presenter.NewGoodsPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewGoodsActivity extends BaseMvpActivity<NewGoodsPresenter> implements NewGoodsContract.IView {

    /**
     * Keys read in initData; the group id must be put as an int, or getIntExtra falls back to 0.
     */
    public static final String GOODS_GROUP_ID = "goodsGroupId";
    public static final String GOODS_GROUP_TITLE = "goodsGroupTitle";
    CommonTitleBar commonTitleBar;
    SwipeRefreshLayout swiperLayout;
    RecyclerView recyclerNewGoods;
    private String goodsGroupTitle;
    private int goodsGroupId;
    private NewGoodsAdapter newGoodsAdapter;
    /**
     * 1-based. Example: refresh sends page 1 and its success sets 2; a load-more then sends 2 and
     * its success sets 3.
     */
    private int mNextRequestPage = 1;
    /**
     * The same list object is given to the adapter, so clearing it clears the rows the adapter
     * shows.
     */
    private List<GoodsResponse> goodsItems = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        commonTitleBar = findViewById(R.id.titlebar);
        // Only the left button is handled, and it acts as back; other title bar actions are
        // ignored.
        commonTitleBar.setListener((view, action, extra) -> {

            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressedSupport();
            }
        });
        commonTitleBar.getCenterTextView().setText(goodsGroupTitle);
        swiperLayout = findViewById(R.id.swiperLayout);
        swiperLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swiperLayout.setOnRefreshListener(() -> refresh());
        initRecyclerNewGoods();
    }

    private void initRecyclerNewGoods() {
        recyclerNewGoods = findViewById(R.id.recycler_new_goods);
        recyclerNewGoods.setHasFixedSize(true);
        recyclerNewGoods.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Utils.getContext());
        recyclerNewGoods.setLayoutManager(linearLayoutManager);
        newGoodsAdapter = new NewGoodsAdapter(R.layout.item_goods_grid2, goodsItems);
        newGoodsAdapter.openLoadAnimation();
        // The adapter calls loadMore when the list end is reached while load-more is enabled.
        newGoodsAdapter.setOnLoadMoreListener(() -> loadMore());
        newGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(NewGoodsActivity.this, GoodsDetailActivity.class);
            // position indexes goodsItems, which is the adapter's data, so it matches the tapped
            // row; the id is sent as a string under "goodId".
            intent.putExtra("goodId", String.valueOf(goodsItems.get(position).getId()));
            startActivity(intent);
        });
        recyclerNewGoods.setAdapter(newGoodsAdapter);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_new_goods;
    }

    /**
     * The group id defaults to 0 when absent. The title is set from the value just read; the
     * setText in initView shows whatever goodsGroupTitle held at that time.
     */
    @Override
    protected void initData() {
        super.initData();
        goodsGroupId = getIntent().getIntExtra(GOODS_GROUP_ID, 0);
        goodsGroupTitle = getIntent().getStringExtra(GOODS_GROUP_TITLE);
        commonTitleBar.getCenterTextView().setText(goodsGroupTitle);
        refresh();
    }

    @Override
    protected void refresh() {
        super.refresh();
        mNextRequestPage = 1;
        swiperLayout.setRefreshing(true);
        // Load-more stays off while a refresh is in flight, so a later page cannot be requested
        // alongside page 1. refreshSuccess, emptyList and refreshFailed turn it back on.
        newGoodsAdapter.setEnableLoadMore(false);
        Map<String, Object> queryGoodsMap = new HashMap<>();
        queryGoodsMap.put("page", mNextRequestPage);
        // Page size 6, group and status 1 are repeated in loadMore; both maps must change together
        // or pages would not line up.
        queryGoodsMap.put("size", 6);
        queryGoodsMap.put("goodsGroupId", goodsGroupId);
        queryGoodsMap.put("status", 1);
        basePresenter.queryGoods(true, queryGoodsMap);
    }

    private void loadMore() {
        Map<String, Object> queryGoodsMap = new HashMap<>();
        queryGoodsMap.put("page", mNextRequestPage);
        queryGoodsMap.put("size", 6);
        queryGoodsMap.put("goodsGroupId", goodsGroupId);
        queryGoodsMap.put("status", 1);
        // The false flag marks this as a follow-up page, unlike refresh's true; the page is
        // whatever the last success left in mNextRequestPage.
        basePresenter.queryGoods(false, queryGoodsMap);
    }

    @Override
    public void refreshSuccess(List<GoodsResponse> data) {
        goodsItems.clear();
        goodsItems.addAll(data);
        // After page 1 arrives the counter becomes 2, ready for the first load-more.
        mNextRequestPage++;
        swiperLayout.setRefreshing(false);
        newGoodsAdapter.setEnableLoadMore(true);
        // Passing goodsItems again keeps the adapter bound to the same list that clear and addAll
        // changed.
        newGoodsAdapter.setNewData(goodsItems);
    }

    @Override
    public void loadMoreSuccess(List<GoodsResponse> data) {
        // The adapter holds goodsItems itself, so addData appends the page to it.
        mNextRequestPage++;
        newGoodsAdapter.addData(data);
        // Marks this page as done so the adapter can call loadMore again at the list end.
        newGoodsAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        newGoodsAdapter.loadMoreEnd(true);
    }

    @Override
    public void emptyList() {
        // An empty result clears the rows and shows the no-data view; the page counter stays at 1.
        goodsItems.clear();
        newGoodsAdapter.setNewData(goodsItems);
        newGoodsAdapter.setEmptyView(getNotDataView());
        swiperLayout.setRefreshing(false);
        newGoodsAdapter.setEnableLoadMore(true);
    }

    @Override
    public void refreshFailed() {
        // The page counter is back at 1, so the old rows go too, or load-more would repeat page 1.
        goodsItems.clear();
        newGoodsAdapter.setNewData(goodsItems);
        swiperLayout.setRefreshing(false);
        newGoodsAdapter.setEnableLoadMore(true);
    }

    @Override
    public void loadMoreFailed() {
        // The counter is not raised on failure, so a retry asks for the same page.
        newGoodsAdapter.loadMoreFail();
    }

    @Override
    public void queryError() {
        // Only the empty view changes; the rows and the refresh spinner are left as they are.
        newGoodsAdapter.setEmptyView(getErrorView());
    }
}
