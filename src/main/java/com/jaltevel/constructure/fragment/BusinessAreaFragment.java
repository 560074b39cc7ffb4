/*
 * Shows a paged feed of moments with pull-to-refresh, load-more, category filtering, like and
 * unlike, and a share sheet. All network work goes through the injected presenter, and its IView
 * callbacks update the local lists and the adapters. init wires the views and listeners, then asks
 * for the categories and the first page. The header strip, refresh and loadMore share
 * headerPosition and mNextRequestPage, so tapping a header starts paging again from page 1 under
 * the new filter. Login, logout and publish events arriving through EventBus also trigger a
 * refresh, and the fragment unregisters in onDestroy.
 */
package com.jaltevel.constructure.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QZone;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.previewlibrary.ZoomMediaLoader;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.ChannelHeaderAdapter;
import com.jaltevel.constructure.adapter.CommentsAdapter;
import com.jaltevel.constructure.base.BaseMvpFragment;
import com.jaltevel.constructure.common.MyImageLoader;
import com.jaltevel.constructure.contract.BusinessAreaContract;
import com.jaltevel.constructure.event.LoginSuccessEvent;
import com.jaltevel.constructure.event.LogoutSuccessEvent;
import com.jaltevel.constructure.event.MsgEvent;
import com.jaltevel.constructure.event.PublishSuccessEvent;
import com.jaltevel.constructure.pojo.response.MomentCategoryResponse;
import com.jaltevel.constructure.pojo.response.MomentResponse;
import com.jaltevel.constructure.presenter.BusinessAreaPresenter;
import com.jaltevel.constructure.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BusinessAreaFragment
 */
public class BusinessAreaFragment extends BaseMvpFragment<BusinessAreaPresenter> implements BusinessAreaContract.IView,
        View.OnClickListener
{
    SwipeRefreshLayout swiperLayout;
    RecyclerView recyclerHeader;
    RecyclerView recyclerComments;

    /**
     * Backs commentsAdapter, and the like, share and item-click handlers index into it by adapter
     * position. Each success callback writes the same rows to this list and to the adapter, which
     * keeps the two in step.
     */
    List<MomentResponse> commentsItems = new ArrayList<>();

    /**
     * The share sheet is built once in initBottomDialog and shown on a share click. The five row
     * fields are filled only inside its bindView callback.
     */
    BottomDialog bottomDialog;
    RelativeLayout mRlQzone;
    RelativeLayout mRlWeixinCircle;
    RelativeLayout mRlWeibo;
    RelativeLayout mRlWechat;
    RelativeLayout mRlQQ;

    /**
     * headerPosition 0 is the unfiltered header. Any other value n maps to
     * momentCategoryResponses.get(n - 1), because headers has one extra leading entry.
     * commentPosition holds the row of the last share click, which onClick reads. mNextRequestPage
     * is the 1-based page to ask for next: refresh resets it to 1 and each successful page adds
     * one, so after a refresh and one load-more it is 3.
     */
    private int headerPosition;
    private int commentPosition;
    private int mNextRequestPage = 1;

    private CommentsAdapter commentsAdapter;
    private ChannelHeaderAdapter channelHeaderAdapter;

    /**
     * These two lists run in parallel with an offset of one. headers.get(i + 1) is the name of
     * momentCategoryResponses.get(i).
     */
    private List<MomentCategoryResponse> momentCategoryResponses = new ArrayList<>();
    private List<String> headers = new ArrayList<>();

    /**
     * get instance
     * @return BusinessAreaFragment
     */
    public static BusinessAreaFragment newInstance() {
        // The arguments bundle is left empty.
        Bundle args = new Bundle();

        BusinessAreaFragment fragment = new BusinessAreaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_business_area;
    }

    @Override
    protected void init(View view) {
        ZoomMediaLoader.getInstance().init(new MyImageLoader());
        // Registered here and unregistered in onDestroy. EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this);

        CommonTitleBar titleBar = view.findViewById(R.id.titlebar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the right-hand text action is handled, and it opens the publish screen.
                if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                    Intent intent = new Intent(getActivity(), PublishActivity.class);
                    startActivity(intent);
                }
            }
        });

        swiperLayout = findViewById(R.id.swiperLayout);
        swiperLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swiperLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                refresh();
            }
        });

        recyclerComments = view.findViewById(R.id.recycler_comments);
        recyclerHeader = view.findViewById(R.id.recycler_header);

        // Both adapters must exist before initData. refresh calls
        // commentsAdapter.setEnableLoadMore at once, and the categories callback fills
        // channelHeaderAdapter.
        initRecyclerComments();
        initRecyclerHeader();
        initBottomDialog();

        initData();
    }

    private void initBottomDialog() {
        bottomDialog = BottomDialog.create(getFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        mRlQzone = v.findViewById(R.id.mRlQzone);
                        mRlWeixinCircle = v.findViewById(R.id.mRlWeixinCircle);
                        mRlWeibo = v.findViewById(R.id.mRlWeibo);
                        mRlWechat = v.findViewById(R.id.mRlWechat);
                        mRlQQ = v.findViewById(R.id.mRlQQ);

                        // All five rows route to this fragment's onClick. mRlWeibo has no case
                        // there and falls through to default.
                        mRlWechat.setOnClickListener(BusinessAreaFragment.this);
                        mRlQQ.setOnClickListener(BusinessAreaFragment.this);
                        mRlQzone.setOnClickListener(BusinessAreaFragment.this);
                        mRlWeibo.setOnClickListener(BusinessAreaFragment.this);
                        mRlWeixinCircle.setOnClickListener(BusinessAreaFragment.this);
                    }
                })
                .setCancelOutside(true)
                .setLayoutRes(R.layout.layout_share)
                .setDimAmount(0.1f)
                .setTag("BottomDialog");
    }

    private void initData() {
        // The category request and the first page request are sent back to back.
        basePresenter.queryMomentCategories();
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msg) {
        // All three event types lead to the same full refresh. Any other MsgEvent subclass is
        // ignored.
        if (msg instanceof LoginSuccessEvent) {
            refresh();
        } else if (msg instanceof LogoutSuccessEvent) {
            refresh();
        } else if (msg instanceof PublishSuccessEvent) {
            refresh();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    protected void refresh() {
        super.refresh();

        // Starting again from page 1 and turning off load-more while the refresh runs keeps a
        // scroll from firing loadMore with a stale page number.
        mNextRequestPage = 1;
        swiperLayout.setRefreshing(true);
        commentsAdapter.setEnableLoadMore(false);

        Map<String, Object> params = new HashMap<>();
        params.put("page", mNextRequestPage);
        // The page size is 6. articleGroupId is sent only when a category other than the
        // unfiltered header is selected, and userId only when logged in.
        params.put("size", 6);
        if (headerPosition != 0) {
            params.put("articleGroupId", momentCategoryResponses.get(headerPosition - 1).getId());
        }
        if (checkLogin()) {
            params.put("userId", UserUtils.getUserId());
        }

        basePresenter.queryMoments(true, params);
    }

    private void initRecyclerHeader() {
        channelHeaderAdapter = new ChannelHeaderAdapter(R.layout.item_channel_header, headers);
        recyclerHeader.setHasFixedSize(true);
        recyclerHeader.setNestedScrollingEnabled(false);
        recyclerHeader.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        channelHeaderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position)
            {
                // Tapping a header stores the filter and reloads from page 1.
                headerPosition = position;
                refresh();
            }
        });
        recyclerHeader.setAdapter(channelHeaderAdapter);
    }

    private void initRecyclerComments() {
        commentsAdapter = new CommentsAdapter(R.layout.item_moments, commentsItems, getActivity());
        recyclerComments.setHasFixedSize(true);
        recyclerComments.setNestedScrollingEnabled(false);
        recyclerComments.setLayoutManager(new LinearLayoutManager(getContext()));
        //不缓存类型 0 的 ViewHolder
        if (recyclerComments.getRecycledViewPool() != null) {
            recyclerComments.getRecycledViewPool().setMaxRecycledViews(0, 0);
        }

        commentsAdapter.setOnShareClickListener(new CommentsAdapter.OnShareClickListener()
        {
            @Override
            public void share(final int position) {
                // Remembers the row so onClick knows which moment to share once the user picks a
                // target.
                commentPosition = position;
                bottomDialog.show();
            }
        });
        commentsAdapter.setOnLikeClickListener(new CommentsAdapter.OnLikeClickListener()
        {
            @Override
            public void like(int position, int isGood, long momentId) {
                // Liking needs a login, so logged-out users are sent to log in first. The
                // adapter's isGood value chooses the call: 1 likes, any other value unlikes. The
                // same position comes back in likeSuccess or unlikeSuccess.
                if (!checkLogin()) {
                    redirectLoginActivity();
                } else {
                    if (isGood == 1) {
                        basePresenter.like(position, UserUtils.getUserId(), momentId);
                    } else {
                        basePresenter.unlike(position, UserUtils.getUserId(), momentId);
                    }
                }
            }
        });
        commentsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position)
            {
                Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                // The selected moment is passed whole as an intent extra, which needs
                // MomentResponse to be Serializable or Parcelable.
                intent.putExtra("momentResponse", commentsItems.get(position));
                startActivity(intent);
            }
        });
        commentsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()
        {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        recyclerComments.setAdapter(commentsAdapter);
    }

    /**
     * 上拉加载更多
     */
    private void loadMore() {
        // Uses the same filter and size as refresh, but keeps the current mNextRequestPage and
        // passes false so the result is appended rather than replacing the list.
        Map<String, Object> params = new HashMap<>();
        params.put("page", mNextRequestPage);
        params.put("size", 6);
        if (headerPosition != 0) {
            params.put("articleGroupId", momentCategoryResponses.get(headerPosition - 1).getId());
        }
        if (checkLogin()) {
            params.put("userId", UserUtils.getUserId());
        }

        basePresenter.queryMoments(false, params);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void queryMomentCategoriesSuccess(List<MomentCategoryResponse> momentCategoryResponseList) {
        // headers gets the unfiltered entry first and then each name in order. For example, 3
        // categories give 4 headers, and header 2 selects category index 1.
        momentCategoryResponses.addAll(momentCategoryResponseList);
        headers.add("全部");
        for (int i = 0; i < momentCategoryResponseList.size(); i++) {
            headers.add(momentCategoryResponseList.get(i).getName());
        }

        channelHeaderAdapter.setNewData(headers);
    }

    @Override
    public void queryMomentCategoriesFailed(String error)
    {

    }

    @Override
    public void refreshSuccess(List<MomentResponse> momentResponses) {
        // Replaces the rows and moves the next page to 2, then turns load-more back on.
        commentsItems.clear();
        commentsItems.addAll(momentResponses);
        mNextRequestPage++;
        swiperLayout.setRefreshing(false);
        commentsAdapter.setEnableLoadMore(true);
        commentsAdapter.setNewData(momentResponses);
    }

    @Override
    public void loadMoreSuccess(List<MomentResponse> momentResponses) {
        // Appends the page to both lists and advances the page counter.
        commentsItems.addAll(momentResponses);
        mNextRequestPage++;
        commentsAdapter.addData(momentResponses);
        commentsAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd()
    {
        // Marks that there are no further pages, so load-more stops asking.
        commentsAdapter.loadMoreEnd(true);
    }

    @Override
    public void emptyList()
    {
        // Shows the no-data view and empties the adapter. Stopping the spinner matters because
        // refresh started it.
        commentsAdapter.setEmptyView(getNotDataView());
        commentsAdapter.setNewData(new ArrayList<MomentResponse>());
        swiperLayout.setRefreshing(false);
        commentsAdapter.setEnableLoadMore(true);
    }

    @Override
    public void refreshFailed()
    {
        // The page counter is back at 1, so the old rows go too, or load-more would repeat page 1.
        commentsItems.clear();
        commentsAdapter.setNewData(commentsItems);
        swiperLayout.setRefreshing(false);
        commentsAdapter.setEnableLoadMore(true);
    }

    @Override
    public void loadMoreFailed()
    {
        commentsAdapter.loadMoreFail();
    }

    @Override
    public void queryError() {
        // Swaps in the error view, which appears only while the adapter has no rows.
        commentsAdapter.setEmptyView(getErrorView());
    }

    @Override
    public void likeSuccess(int position)
    {
        MomentResponse response = commentsItems.get(position);
        // Local update after the server confirms. position is the row from the like click, e.g.
        // a count of 4 becomes 5.
        response.setIsGood(1);
        response.setGoodNumber(response.getGoodNumber() + 1);
        commentsAdapter.setData(position, response);
    }

    @Override
    public void likeFailed(String message)
    {
        showTipMsg(message);
    }

    @Override
    public void unlikeSuccess(int position)
    {
        MomentResponse response = commentsItems.get(position);
        // Mirrors likeSuccess, so a count of 5 becomes 4.
        response.setIsGood(0);
        response.setGoodNumber(response.getGoodNumber() - 1);
        commentsAdapter.setData(position, response);
    }

    @Override
    public void unlikeFailed(String message)
    {
        showTipMsg(message);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Only the QZone row shares. The moment comes from commentPosition, and the first entry of
        // the comma-separated picUrl is used as the image. For example, "a.jpg,b.jpg" gives
        // "a.jpg".
        super.onClick(v);

        switch (v.getId()) {
            case R.id.mRlQzone:
                MomentResponse momentResponse = commentsItems.get(commentPosition);
                ShareParams shareParams = new ShareParams();
                shareParams.setShareType(1);
                shareParams.setText(momentResponse.getContent());
                shareParams.setTitle(momentResponse.getTitle());
                if (!TextUtils.isEmpty(momentResponse.getPicUrl())) {
                    shareParams.setImageUrl(momentResponse.getPicUrl().split(",")[0]);
                }
                // The sheet is dismissed on completion, error or cancel. Only completion shows a
                // success tip.
                JShareInterface.share(QZone.Name, shareParams, new PlatActionListener() {
                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> data)
                    {
                        showTipMsg("分享成功");
                        bottomDialog.dismiss();
                    }

                    @Override
                    public void onError(Platform platform, int action, int errorCode, Throwable error)
                    {
                        bottomDialog.dismiss();
                    }

                    @Override
                    public void onCancel(Platform platform, int action)
                    {
                        bottomDialog.dismiss();
                    }
                });
                break;
            case R.id.mRlWeixinCircle:
                // These rows only show a tip.
                showTipMsg("wechat");
                break;
            case R.id.mRlWechat:showTipMsg("mRlWechat");
                break;
            case R.id.mRlQQ:showTipMsg("mRlQQ");
                break;
            default:
                break;
        }
    }
}
