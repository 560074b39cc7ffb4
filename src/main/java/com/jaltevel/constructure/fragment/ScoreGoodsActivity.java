/*
 * Lists the goods of one goods group six at a time, with pull-to-refresh and load-more paging.
 * initData reads the group id from the GOODS_GROUP_ID extra and calls refresh. refresh and
 * loadMore build the same request map and pass queryGoods true for a first page and false for a
 * later one. The presenter answers through refreshSuccess, loadMoreSuccess, loadMoreEnd,
 * emptyList, refreshFailed, loadMoreFailed or queryError. mNextRequestPage is the page the next
 * request asks for, and goodsItems is both the list the adapter shows and the list item clicks
 * read from.
 */
package com.jaltevel.constructure.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.ScoreGoodsAdapter;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.ScoreGoodsContract;
import com.jaltevel.constructure.pojo.response.GoodsResponse;
import com.jaltevel.constructure.presenter.ScoreGoodsPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreGoodsActivity extends BaseMvpActivity<ScoreGoodsPresenter> implements ScoreGoodsContract.IView {
    RecyclerView recyclerScoreGoods;
    CommonTitleBar commonTitleBar;
    SwipeRefreshLayout swiperLayout;

    private ScoreGoodsAdapter scoreGoodsAdapter;
    /**
     * Intent extra key for the group id; callers put an int under it.
     */
    public static final String GOODS_GROUP_ID = "goodsGroupId";
    /**
     * Page the next request asks for. refresh resets it to 1, and it goes up only after a page
     * arrives, so a failed load-more asks for the same page again.
     */
    private int mNextRequestPage = 1;
    private int goodsGroupId;

    /**
     * Handed to the adapter in initRecyclerScoreGoods, so clearing or filling it changes the shown
     * rows; item clicks index into it by adapter position.
     */
    private List<GoodsResponse> goodsItems = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        commonTitleBar = findViewById(R.id.titlebar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        onBackPressedSupport();
                        break;
                }
            }
        });

        swiperLayout = findViewById(R.id.swiperLayout);
        swiperLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // A pull gesture runs the same refresh that initData uses.
        swiperLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        initRecyclerScoreGoods();
    }

    private void initRecyclerScoreGoods() {
        recyclerScoreGoods = findViewById(R.id.recycler_score_goods);
        recyclerScoreGoods.setHasFixedSize(true);
        recyclerScoreGoods.setNestedScrollingEnabled(false);
        recyclerScoreGoods.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        scoreGoodsAdapter = new ScoreGoodsAdapter(R.layout.item_goods_grid2, goodsItems);
        scoreGoodsAdapter.openLoadAnimation();
        // The adapter calls loadMore when the list is scrolled to its end while load-more is
        // enabled.
        scoreGoodsAdapter.setOnLoadMoreListener(() -> loadMore());

        scoreGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ScoreGoodsActivity.this, GoodsDetailActivity.class);
                // The goods id goes to the detail screen as a String under goodId.
                intent.putExtra("goodId", String.valueOf(goodsItems.get(position).getId()));
                startActivity(intent);
            }
        });

        recyclerScoreGoods.setAdapter(scoreGoodsAdapter);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_score_goods;
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);

    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra gives group 0, and that value is still sent in the request.
        goodsGroupId = getIntent().getIntExtra(GOODS_GROUP_ID, 0);
        refresh();
    }

    @Override
    protected void refresh() {
        super.refresh();
        mNextRequestPage = 1;
        // The spinner is turned on here because refresh is also called from initData, without a
        // pull. Load-more stays off until a refresh callback turns it back on, so reaching the end
        // cannot request another page while page 1 loads.
        swiperLayout.setRefreshing(true);
        scoreGoodsAdapter.setEnableLoadMore(false);
        Map<String, Object> params = new HashMap<>();
        // Example: the first refresh asks for page 1 with size 6. refreshSuccess moves the counter
        // to 2, so the next loadMore asks for the second block of six in the same group.
        params.put("page", mNextRequestPage);
        params.put("size", 6);
        params.put("goodsGroupId", goodsGroupId);
        params.put("status", 1);
        basePresenter.queryGoods(true, params);
    }

    private void loadMore() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", mNextRequestPage);
        params.put("size", 6);
        params.put("goodsGroupId", goodsGroupId);
        params.put("status", 1);
        // Nothing is reset and no spinner is shown; the counter moves only in loadMoreSuccess.
        basePresenter.queryGoods(false, params);
    }


    @Override
    public void refreshSuccess(List<GoodsResponse> goodsResponseList) {
        // Replaces the rows with the first page, moves the counter from 1 to 2, stops the spinner
        // and turns load-more back on.
        goodsItems.clear();
        goodsItems.addAll(goodsResponseList);
        mNextRequestPage++;
        swiperLayout.setRefreshing(false);
        scoreGoodsAdapter.setEnableLoadMore(true);
        scoreGoodsAdapter.setNewData(goodsItems);
    }

    @Override
    public void loadMoreSuccess(List<GoodsResponse> goodsResponseList) {
        // The adapter holds goodsItems itself, so addData appends the page to it.
        mNextRequestPage++;
        scoreGoodsAdapter.addData(goodsResponseList);
        scoreGoodsAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        // Passing true asks the adapter to hide its end-of-list view, not to show it.
        scoreGoodsAdapter.loadMoreEnd(true);
    }

    @Override
    public void emptyList() {
        // No items: drop the old rows, show the empty view and stop the spinner. The page number
        // is not advanced.
        goodsItems.clear();
        scoreGoodsAdapter.setNewData(goodsItems);
        scoreGoodsAdapter.setEmptyView(getNotDataView());
        swiperLayout.setRefreshing(false);
        scoreGoodsAdapter.setEnableLoadMore(true);
    }

    @Override
    public void refreshFailed() {
        // The page counter is back at 1, so the old rows go too, or load-more would repeat page 1.
        goodsItems.clear();
        scoreGoodsAdapter.setNewData(goodsItems);
        swiperLayout.setRefreshing(false);
        scoreGoodsAdapter.setEnableLoadMore(true);
    }

    @Override
    public void loadMoreFailed() {
        // The counter was not advanced, so a retried load-more asks for the same page.
        scoreGoodsAdapter.loadMoreFail();
    }

    @Override
    public void queryError() {
        // Only the empty view is swapped; the spinner and load-more state are left as they are.
        scoreGoodsAdapter.setEmptyView(getErrorView());
    }
}
