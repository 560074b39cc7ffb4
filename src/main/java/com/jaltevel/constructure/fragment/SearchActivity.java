/*
 * Searches goods by keyword with paging and keeps a history of past keywords, shown as tags. A
 * search starts from the keyboard's search action or a tap on a history tag, and both run refresh.
 * refresh copies a non-empty keyword into name, and loadMore sends name, so later pages stay on
 * the same search even if the text box changes. The presenter replies through the
 * SearchContract.IView callbacks. The success, empty and failed refresh callbacks all hide the
 * history panel and show the result list. initData loads the stored tags, and a successful refresh
 * adds the keyword to that store.
 */
package com.jaltevel.constructure.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.NewGoodsAdapter;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.SearchContract;
import com.jaltevel.constructure.pojo.response.GoodsResponse;
import com.jaltevel.constructure.presenter.SearchPresenter;
import com.jaltevel.constructure.utils.HistoryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements SearchContract.IView {
    public final static String SEARCH_TYPE = "search_type";

    public final static int SEARCH_TYPE_GOODS = 1;
    public final static int SEARCH_TYPE_HOSPITAL = 2;

    EditText etSearch;
    TagContainerLayout tagView;
    List<String> tags = new ArrayList<>();
    RecyclerView recyclerGoods;
    LinearLayout llHistory;
    ImageView btnClearHistory;
    NewGoodsAdapter newGoodsAdapter;
    /**
     * Kept next to the adapter's data so an item click can look up the goods id by position.
     */
    List<GoodsResponse> goodsResponses = new ArrayList<>();
    /**
     * Keyword of the current search. Only refresh sets it, and only when the text is not empty;
     * loadMore sends this value, not what is in the box.
     */
    String name;
    /**
     * Page the next request asks for: 1 after refresh, and it goes up only when a page arrives.
     */
    private int mNextRequestPage = 1;


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        super.initView();
        etSearch = findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search and consumes the event; for
                // other actions it returns false, leaving them to the EditText.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(SearchActivity.this);
                    refresh();
                    return true;
                }
                return false;
            }
        });
        recyclerGoods=findViewById(R.id.recycler_goods);
        llHistory=findViewById(R.id.ll_history);
        btnClearHistory=findViewById(R.id.btn_clear_history);

        initTagView();
        initRecyclerGoods();
        // Both ids are routed to onClick below.
        setOnClick(new int[]{
                R.id.btn_cancel,
                R.id.btn_clear_history,
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    private void initRecyclerGoods() {
        recyclerGoods.setLayoutManager(new LinearLayoutManager(this.getBaseContext()));
        recyclerGoods.setHasFixedSize(true);
        recyclerGoods.setNestedScrollingEnabled(false);
        recyclerGoods.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        newGoodsAdapter = new NewGoodsAdapter(R.layout.item_goods_grid2, goodsResponses);
        newGoodsAdapter.openLoadAnimation();
        newGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });

        newGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchActivity.this, GoodsDetailActivity.class);
                // The goods id goes to the detail screen as a String under goodId.
                intent.putExtra("goodId", String.valueOf(goodsResponses.get(position).getId()));
                startActivity(intent);
            }
        });

        recyclerGoods.setAdapter(newGoodsAdapter);
    }

    @Override
    protected void refresh() {
        super.refresh();
        String keyword = etSearch.getText().toString();
        // Empty keyword: show a tip and return before the kept keyword, the page number or
        // load-more state is touched.
        if (TextUtils.isEmpty(keyword)) {
            showTipMsg("请输入要查询的关键字");
            return;
        }
        name = keyword;

        // Load-more stays off while page 1 loads, and the refresh callbacks turn it back on.
        // Unlike the goods list, there is no pull spinner to start here.
        mNextRequestPage = 1;
        newGoodsAdapter.setEnableLoadMore(false);
        Map<String, Object> params = new HashMap<>();
        // Example: refresh asks for page 1 with size 6 for the typed name. refreshSuccess moves
        // the counter to 2, so the next loadMore asks for page 2 of the same name.
        params.put("page", mNextRequestPage);
        params.put("name", name);
        params.put("size", 6);
        params.put("status", 1);

        basePresenter.queryGoods(true, params);
    }

    private void loadMore() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", mNextRequestPage);
        params.put("size", 6);
        params.put("name", name);
        params.put("status", 1);
        basePresenter.queryGoods(false, params);
    }

    private void initTagView() {
        tagView = findViewById(R.id.tag_view);
        tagView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // The tag text goes into the box first so refresh reads it as the keyword, through
                // the same empty check as typed text.
                etSearch.setText(text);
                refresh();
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Tags are loaded only here. A keyword that refreshSuccess stores does not reach tagView
        // while this screen stays open.
        tags.addAll(HistoryUtils.getHistoryTags());
        tagView.setTags(tags);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_cancel:
                onBackPressedSupport();
                break;
            case R.id.btn_clear_history:
                // Clears the stored history and shows an empty tag set.
                HistoryUtils.clearHistory();
                tagView.setTags(new ArrayList<>());
                break;
        }
    }

    @Override
    public void refreshSuccess(List<GoodsResponse> goodsResponseList) {
        // goodsResponses is refilled for click lookups, while the adapter is given the response
        // list itself. The counter moves from 1 to 2.
        goodsResponses.clear();
        goodsResponses.addAll(goodsResponseList);
        mNextRequestPage++;
        newGoodsAdapter.setEnableLoadMore(true);
        newGoodsAdapter.setNewData(goodsResponseList);

        // A keyword is saved to history only when its first page comes back.
        HistoryUtils.putHistoryTags(name);
        llHistory.setVisibility(View.GONE);
        recyclerGoods.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadMoreSuccess(List<GoodsResponse> goodsResponseList) {
        // The page is added to goodsResponses as well as, through addData, to the adapter, so item
        // clicks can index goodsResponses by adapter position.
        goodsResponses.addAll(goodsResponseList);
        mNextRequestPage++;
        newGoodsAdapter.addData(goodsResponseList);
        newGoodsAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        newGoodsAdapter.loadMoreEnd(true);
    }

    @Override
    public void emptyList() {
        // An empty result still hides the history and shows the list area, so the empty view can
        // be seen. The counter does not move.
        goodsResponses.clear();
        newGoodsAdapter.setNewData(goodsResponses);
        newGoodsAdapter.setEmptyView(getNotDataView());
        newGoodsAdapter.setEnableLoadMore(true);
        llHistory.setVisibility(View.GONE);
        recyclerGoods.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshFailed() {
        // The page counter is back at 1, so the old rows go too, or load-more would repeat page 1.
        goodsResponses.clear();
        newGoodsAdapter.setNewData(goodsResponses);
        newGoodsAdapter.setEnableLoadMore(true);
        llHistory.setVisibility(View.GONE);
        recyclerGoods.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadMoreFailed() {
        // The counter was not advanced, so a retry asks for the same page.
        newGoodsAdapter.loadMoreFail();
    }

    @Override
    public void queryError() {
        // Only the empty view is swapped; load-more state and panel visibility are left as they
        // are.
        newGoodsAdapter.setEmptyView(getErrorView());
    }
}
