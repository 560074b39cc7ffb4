/*
 * Lists articles in pages of six under a horizontal row of category headers, where the first
 * header stands for all categories. init builds both lists and then starts two requests: the
 * category list, which fills the header row, and the first article page. Tapping a header stores
 * its position in headerPosition and reloads from page 1; refresh and loadMore both read that
 * position to add a category id to the query, so load-more stays within the chosen category.
 * mNextRequestPage resets to 1 on refresh and grows by one on each page received, and the
 * presenter's replies come back through the ChannelContract.IView callbacks.
 */
package com.jaltevel.constructure.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.ArticleAdapter;
import com.jaltevel.constructure.adapter.ChannelHeaderAdapter;
import com.jaltevel.constructure.base.BaseMvpFragment;
import com.jaltevel.constructure.contract.ChannelContract;
import com.jaltevel.constructure.pojo.response.AiyaArticleCategoryResponse;
import com.jaltevel.constructure.pojo.response.AiyaArticleResponse;
import com.jaltevel.constructure.presenter.ChannelPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注释：智库
 */
public class ChannelFragment extends BaseMvpFragment<ChannelPresenter> implements ChannelContract.IView {
    private int mNextRequestPage = 1;
    private ArticleAdapter articleAdapter;
    private ChannelHeaderAdapter channelHeaderAdapter;

    /**
     * Header labels: 全部 first, then one name per category, so header positions run one ahead of
     * category indices.
     */
    List<String> headers = new ArrayList<>();
    /**
     * Categories in the order received, indexed by header position minus 1.
     */
    private List<AiyaArticleCategoryResponse> aiyaArticleCategoryResponses = new ArrayList<>();
    /**
     * Backing list for the article adapter; item clicks read from it, so it has to match the rows
     * shown.
     */
    List<AiyaArticleResponse> aiyaArticleResponses = new ArrayList<>();
    //分组位置，0为全部
    private int headerPosition;
    RecyclerView recyclerArticle;
    RecyclerView recyclerTag;
    SwipeRefreshLayout swiperLayout;

    /**
     * The arguments bundle is empty; it only gives the fragment an arguments object.
     */
    public static ChannelFragment newInstance() {
        Bundle args = new Bundle();
        ChannelFragment fragment = new ChannelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(View view) {
        swiperLayout = findViewById(R.id.swiperLayout);
        swiperLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swiperLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        recyclerArticle = view.findViewById(R.id.recycler_article);
        recyclerTag = view.findViewById(R.id.recycler_tag);
        recyclerArticle.setHasFixedSize(true);
        recyclerArticle.setNestedScrollingEnabled(false);
        recyclerTag.setHasFixedSize(true);
        recyclerTag.setNestedScrollingEnabled(false);

        // Both adapters must exist before initData, since refresh touches articleAdapter and the
        // category reply updates channelHeaderAdapter.
        initRecyclerTag();
        initRecyclerArticle();
        initData();
    }

    private void initRecyclerArticle() {
        recyclerArticle.setLayoutManager(new LinearLayoutManager(getContext()));
        articleAdapter = new ArticleAdapter(R.layout.item_article, aiyaArticleResponses);
        articleAdapter.openLoadAnimation();
        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), AiyaArticleDetailActivity.class);
                // The tapped article is put in the intent under articleDetail; position indexes
                // aiyaArticleResponses, which matches the adapter's rows.
                intent.putExtra("articleDetail", aiyaArticleResponses.get(position));
                startActivity(intent);
            }
        });
        articleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        recyclerArticle.setAdapter(articleAdapter);
    }

    private void initData() {
        // Categories and the first article page are requested together; the article query does not
        // need the categories because header 0 sends no category id.
        basePresenter.queryAiyaArticleCategories();
        refresh();
    }

    @Override
    protected void refresh() {
        super.refresh();
        mNextRequestPage = 1;
        swiperLayout.setRefreshing(true);
        articleAdapter.setEnableLoadMore(false);// 这里的作用是防止下拉刷新的时候还可以上拉加载
        Map<String, Object> map = new HashMap<>();
        map.put("page", mNextRequestPage);
        map.put("size", 6);
        // Header 0 leaves the category id out. For header k above 0 the id is that of category k -
        // 1; example: tapping the third header (position 2) sends the id of
        // aiyaArticleCategoryResponses.get(1).
        if (headerPosition != 0) {
            map.put("articleAiyaGroupId", aiyaArticleCategoryResponses.get(headerPosition - 1).getId());
        }
        basePresenter.queryAiyaArticles(true, map);
    }

    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", mNextRequestPage);
        map.put("size", 6);
        // Same filter as refresh, so further pages continue the category currently selected.
        if (headerPosition != 0) {
            map.put("articleAiyaGroupId", aiyaArticleCategoryResponses.get(headerPosition - 1).getId());
        }
        basePresenter.queryAiyaArticles(false, map);
    }

    private void initRecyclerTag() {

        channelHeaderAdapter = new ChannelHeaderAdapter(R.layout.item_channel_header, headers);
        recyclerTag.setHasFixedSize(true);
        recyclerTag.setNestedScrollingEnabled(false);
        recyclerTag.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        channelHeaderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any tap, including on the header already selected, restarts the list from page
                // 1.
                headerPosition = position;
                refresh();
            }
        });
        recyclerTag.setAdapter(channelHeaderAdapter);
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_channel;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /******************************  channel回调  ******************************/

    @Override
    public void queryAiyaArticleCategoriesSuccess(List<AiyaArticleCategoryResponse> datas) {
        // The all label goes ahead of the category names so that header position 0 means no
        // filter.
        headers.add("全部");
        aiyaArticleCategoryResponses.addAll(datas);
        for (AiyaArticleCategoryResponse response : datas) {
            headers.add(response.getName());
        }
        // The header adapter was built over this same headers list; setNewData makes it redraw
        // with the new labels.
        channelHeaderAdapter.setNewData(headers);
    }

    /**
     * A failed category load leaves the header row as it was; headerPosition stays 0 and articles
     * are still listed without a category filter.
     */
    @Override
    public void queryAiyaArticleCategoriesFailed(String msg) {

    }

    @Override
    public void refreshSuccess(List<AiyaArticleResponse> datas) {
        aiyaArticleResponses.clear();
        aiyaArticleResponses.addAll(datas);
        // After page 1 this becomes 2, pointing the next load-more at the second page.
        mNextRequestPage++;
        swiperLayout.setRefreshing(false);
        articleAdapter.setEnableLoadMore(true);// 下拉刷新结束，允许加载更多
        articleAdapter.setNewData(datas);
    }

    @Override
    public void loadMoreSuccess(List<AiyaArticleResponse> datas) {
        aiyaArticleResponses.addAll(datas);
        mNextRequestPage++;
        articleAdapter.addData(datas);
        articleAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        // Passing true hides the end-of-list footer once the last page has arrived.
        articleAdapter.loadMoreEnd(true);
    }

    @Override
    public void emptyList() {
        // A fresh empty list is handed to the adapter and the no-data view is shown in place of
        // the rows.
        articleAdapter.setEmptyView(getNotDataView());
        articleAdapter.setNewData(new ArrayList<AiyaArticleResponse>());
        swiperLayout.setRefreshing(false);
        articleAdapter.setEnableLoadMore(true);// 下拉刷新结束，允许加载更多
    }

    @Override
    public void refreshFailed() {
        // The page counter is back at 1, so the old rows go too, or load-more would repeat page 1.
        aiyaArticleResponses.clear();
        articleAdapter.setNewData(aiyaArticleResponses);
        swiperLayout.setRefreshing(false);
        articleAdapter.setEnableLoadMore(true);// 下拉刷新结束，允许加载更多
    }

    @Override
    public void loadMoreFailed() {
        // The page counter is untouched, so a retry asks for the same page.
        articleAdapter.loadMoreFail();
    }

    @Override
    public void queryError() {
        // Only the empty view switches to the error view; rows already loaded stay.
        articleAdapter.setEmptyView(getErrorView());
    }
}
