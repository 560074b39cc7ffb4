/*
 * Shows the case records for the id from UserUtils.getUserId() as a list loaded in pages of six,
 * with a patient header row filled from the first record of a refresh. refresh and loadMore build
 * the same query map (page, size, userId) and hand it to the presenter, which answers through the
 * CaseContract.IView callbacks at the bottom. mNextRequestPage is shared state: refresh sets it to
 * 1 and each successful page adds one, so load-more always asks for the page after the last one
 * received. refresh uses swiperLayout and caseAdapter, which initView creates, so initView must
 * have run before it.
 */
package com.jaltevel.constructure.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.previewlibrary.ZoomMediaLoader;
import com.squareup.picasso.Picasso;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.CaseAdapter;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.common.MyImageLoader;
import com.jaltevel.constructure.contract.CaseContract;
import com.jaltevel.constructure.pojo.response.CaseResponse;
import com.jaltevel.constructure.presenter.CasePresenter;
import com.jaltevel.constructure.utils.UserUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注释：就诊档案
 */
public class CaseActivity extends BaseMvpActivity<CasePresenter> implements CaseContract.IView {
    RecyclerView recyclerCase;
    RelativeLayout rlUserInfo;
    TextView userName;
    TextView userInfo;
    CircleImageView userAvatar;
    SwipeRefreshLayout swiperLayout;

    /**
     * Backing list the adapter is built on; the callbacks keep it in step with the rows shown,
     * clearing it on refresh or failure and appending on load-more.
     */
    private List<CaseResponse> caseItems = new ArrayList<>();
    private CaseAdapter caseAdapter;

    /**
     * 1-based page number the next request will ask for. Example: after page 1 of a refresh
     * succeeds it is 2, so the first load-more asks for page 2 with size 6 and, on success, moves
     * it to 3.
     */
    private int mNextRequestPage = 1;

    @Override
    protected void initData() {
        super.initData();
        refresh();
    }

    @Override
    protected void refresh() {
        super.refresh();
        // Restarting at page 1 makes this a full reload rather than a continuation of the current
        // list.
        mNextRequestPage = 1;
        swiperLayout.setRefreshing(true);
        caseAdapter.setEnableLoadMore(false);// 这里的作用是防止下拉刷新的时候还可以上拉加载
        Map<String, Object> map = new HashMap<>();
        map.put("page", mNextRequestPage);
        map.put("size", 6);
        map.put("userId", UserUtils.getUserId());
        // The flag is true here and false in loadMore; apart from it, the two requests build the
        // map the same way.
        basePresenter.queryCases(true, map);
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers MyImageLoader with the zoom preview library's singleton before the list
        // adapter is created.
        ZoomMediaLoader.getInstance().init(new MyImageLoader());
        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    onBackPressedSupport();
                }
            }
        });
        rlUserInfo = findViewById(R.id.rl_user_info);
        userName = findViewById(R.id.user_name);
        userInfo = findViewById(R.id.user_info);
        userAvatar = findViewById(R.id.user_avatar);
        swiperLayout = findViewById(R.id.swiperLayout);
        swiperLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swiperLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        recyclerCase = findViewById(R.id.recycler_case);
        recyclerCase.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerCase.setHasFixedSize(true);
        recyclerCase.setNestedScrollingEnabled(false);
        // The adapter is built over caseItems, so the backing list and the rows start out as the
        // same list.
        caseAdapter = new CaseAdapter(R.layout.item_case, caseItems,this);
        caseAdapter.openLoadAnimation();
        // Until a page arrives, or when none exists, the adapter shows the no-data view.
        caseAdapter.setEmptyView(getNotDataView());
        caseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        recyclerCase.setAdapter(caseAdapter);
    }

    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        // Reads mNextRequestPage without changing it; only loadMoreSuccess advances it, so a
        // failed load-more leaves the same page to be asked for again.
        map.put("page", mNextRequestPage);
        map.put("size", 6);
        map.put("userId", UserUtils.getUserId());
        basePresenter.queryCases(false, map);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_case;
    }

    /******************************  case回调  ******************************/

    @Override
    public void refreshSuccess(List<CaseResponse> datas) {
        // Replaces all rows with the first page and, through the counter, points the next
        // load-more at page 2.
        caseItems.clear();
        caseItems.addAll(datas);
        mNextRequestPage++;
        swiperLayout.setRefreshing(false);
        caseAdapter.setEnableLoadMore(true);// 下拉刷新结束，允许加载更多
        caseAdapter.setNewData(datas);
        // The header row is made visible and filled from the first record of the page.
        CaseResponse response = datas.get(0);
        rlUserInfo.setVisibility(View.VISIBLE);
        userName.setText(response.getPatientName());
        // A gender value of 3 selects 女; every other value selects 男.
        String sex = response.getPatientGender() == 3 ? "女" : "男";
        userInfo.setText("性别：" + sex + "/年龄：" + response.getPatientAge() + "岁");
        // The avatar is loaded only when a URL is present, so an empty or null URL keeps whatever
        // image the view already shows.
        if (!TextUtils.isEmpty(response.getPatientHeadUrl())) {
            Picasso.get().load(response.getPatientHeadUrl()).into(userAvatar);
        }
    }

    @Override
    public void loadMoreSuccess(List<CaseResponse> datas) {
        // Appends to both the backing list and the adapter, then counts the page as received.
        caseItems.addAll(datas);
        mNextRequestPage++;
        caseAdapter.addData(datas);
        caseAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        // Passing true to loadMoreEnd hides the end-of-list footer once the last page has arrived.
        caseAdapter.loadMoreEnd(true);
    }

    @Override
    public void emptyList() {
        // Drops the old rows, ends the pull-to-refresh state and re-enables load-more even when
        // nothing was found.
        caseItems.clear();
        caseAdapter.setNewData(caseItems);
        caseAdapter.setEmptyView(getNotDataView());
        swiperLayout.setRefreshing(false);
        caseAdapter.setEnableLoadMore(true);// 下拉刷新结束，允许加载更多
    }

    @Override
    public void refreshFailed() {
        // The page counter is back at 1, so the old rows go too, or load-more would repeat page 1.
        caseItems.clear();
        caseAdapter.setNewData(caseItems);
        swiperLayout.setRefreshing(false);
        caseAdapter.setEnableLoadMore(true);// 下拉刷新结束，允许加载更多
        // The patient header is hidden on refresh failure.
        rlUserInfo.setVisibility(View.GONE);
    }

    @Override
    public void loadMoreFailed() {
        // The counter is left unchanged, so a retry from the failed footer asks for the same page
        // again.
        caseAdapter.loadMoreFail();
    }

    @Override
    public void queryError() {
        // Only the empty view changes to the error view; rows already loaded stay as they are.
        caseAdapter.setEmptyView(getErrorView());
    }
}
