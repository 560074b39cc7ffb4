/*
 * Shows one moment passed in through the intent: a header with its title, author, signature and
 * text, its pictures in a three-column grid that opens a full-screen preview, and its comments
 * loaded six per page through the presenter. refresh restarts paging at page 1 and loadMore asks
 * for the page in mNextRequestPage, and only the success callbacks move that counter on. A bottom
 * dialog posts new comments, and each comment row's like button toggles its like state. A login
 * event reloads the comments so that the per-user like state is included. momentResponse must be
 * set in initData before refresh, loadMore or a send can run, since all three read its id.
 */
package com.jaltevel.constructure.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.previewlibrary.GPreviewBuilder;
import com.squareup.picasso.Picasso;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.jaltevel.constructure.R;
import com.jaltevel.constructure.adapter.CommentAdapter;
import com.jaltevel.constructure.adapter.SinglePicAdapter;
import com.jaltevel.constructure.base.BaseMvpActivity;
import com.jaltevel.constructure.contract.RealCommentContract;
import com.jaltevel.constructure.event.LoginSuccessEvent;
import com.jaltevel.constructure.event.MsgEvent;
import com.jaltevel.constructure.pojo.ImageInfo;
import com.jaltevel.constructure.pojo.request.RealCommentRequest;
import com.jaltevel.constructure.pojo.response.MomentResponse;
import com.jaltevel.constructure.pojo.response.RealCommentResponse;
import com.jaltevel.constructure.presenter.RealCommentPresenter;
import com.jaltevel.constructure.utils.LoginUtils;
import com.jaltevel.constructure.utils.UserUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleDetailActivity extends BaseMvpActivity<RealCommentPresenter>
        implements RealCommentContract.IView {

    LinearLayout llFeedBack;
    NestedScrollView nestedScrollView;
    TextView articleTitle;
    CircleImageView articleAvatar;
    TextView articleAuthor;
    TextView articleSign;
    TextView articleContent;
    /**
     * Backing list for the comment rows: a refresh replaces its contents and a load-more appends
     * to it. The positions from row clicks and from like callbacks index into it.
     */
    List<RealCommentResponse> commentResponses = new ArrayList<>();
    RecyclerView recyclerComment;
    RecyclerView recyclerPic;
    CommentAdapter commentAdapter;
    /**
     * One-based page number for the next comment request. Because only refreshSuccess and
     * loadMoreSuccess advance it, a load-more that fails asks for the same page again next time.
     */
    private int mNextRequestPage = 1;
    List<ImageInfo> pics = new ArrayList<>();
    SinglePicAdapter singlePicAdapter;
    /**
     * Set from the intent in initData. refresh, loadMore and the send button read its id as the
     * comment owner.
     */
    MomentResponse momentResponse;
    BottomDialog dialog;
    EditText etxtComment;
    TextView btnSendComment;

    /**
     * Runs on the main thread and reacts only to LoginSuccessEvent. The reload sends the new user
     * id, so the like flags in the rows match that user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        if (msgEvent instanceof LoginSuccessEvent) {
            refresh();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Paired with the unregister in onDestroy; without it the bus would keep delivering events
        // to this activity after it is gone.
        EventBus.getDefault().register(this);
        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                onBackPressedSupport();
            }
        });
        llFeedBack = findViewById(R.id.ll_feedback);
        nestedScrollView = findViewById(R.id.nested_scroll_view);
        articleTitle = findViewById(R.id.article_title);
        articleAvatar = findViewById(R.id.article_avatar);
        articleAuthor = findViewById(R.id.article_author);
        articleSign = findViewById(R.id.article_sign);
        articleContent = findViewById(R.id.article_content);

        // The dialog is built once, and initBottomView runs from bindView, so the edit text and
        // send-button fields are set from the dialog's own view rather than from the activity
        // layout.
        dialog = BottomDialog.create(getSupportFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        initBottomView(v);
                    }
                })
                .setLayoutRes(R.layout.dialog_edit_text)
                .setDimAmount(0.1f)
                .setTag("BottomDialog");

        llFeedBack.setOnClickListener(v -> {
            dialog.show();
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滚动到底部时加载更多
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // The equality above is true only at the last scroll offset. With 2000px of
                    // content and an 800px viewport, scrollY must be exactly 1200. After
                    // loadMoreEnd sets the flag, reaching the bottom does nothing until refresh
                    // clears it.
                    if (isLoadMoreEnd) {
                        return;
                    }
                    loadMore();
                }
            }
        });

        recyclerComment = findViewById(R.id.recycler_comment);
        recyclerPic = findViewById(R.id.recycler_pic);

        initRecyclerComment();
        initRecyclerCommentPic();
    }

    private void initBottomView(View v) {
        etxtComment = v.findViewById(R.id.edit_text);
        // Posted so the keyboard is requested after the edit text is attached.
        etxtComment.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etxtComment, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        btnSendComment = v.findViewById(R.id.btn_send_comment);
        btnSendComment.setOnClickListener(v2 -> {
            // Login is checked before the text is read, so a user who is not logged in is sent to
            // log in and nothing is posted.
            if (!checkLogin()) {
                redirectLoginActivity();
            } else {
                String comment = etxtComment.getText().toString();
                if (TextUtils.isEmpty(comment)) {
                    showTipMsg("请填写要评论的内容");
                } else {
                    // outId ties the comment to this moment and userId to its author. On success,
                    // commentMomentsSuccess closes the dialog and reloads from page 1.
                    RealCommentRequest request = new RealCommentRequest();
                    request.setContent(comment);
                    request.setOutId(momentResponse.getId());
                    request.setUserId(UserUtils.getUserId());
                    basePresenter.commentMoments(request);
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    private void initRecyclerCommentPic() {
        singlePicAdapter = new SinglePicAdapter(R.layout.item_pic_radius, pics);
        recyclerPic.setHasFixedSize(true);
        // Nested scrolling is off so the grid moves with the surrounding NestedScrollView rather
        // than scrolling by itself.
        recyclerPic.setNestedScrollingEnabled(false);
        // Three pictures per row, so four pictures take two rows.
        recyclerPic.setLayoutManager(new GridLayoutManager(this, 3));
        // The preview gets the whole picture list and opens at the tapped index, so swiping moves
        // through the others.
        singlePicAdapter.setOnItemClickListener((adapter, view, position) ->
                GPreviewBuilder.from(ArticleDetailActivity.this)
                        .setData(pics)
                        .setCurrentIndex(position)
                        .setSingleFling(false)
                        .setDrag(false)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start());
        recyclerPic.setAdapter(singlePicAdapter);
    }

    private void initRecyclerComment() {
        commentAdapter = new CommentAdapter(R.layout.item_comment, commentResponses);
        commentAdapter.setEmptyView(getNotDataView());
        // isGood of 1 means the user already likes the comment, so a tap unlikes it. The position
        // travels through the presenter back to the success callback, which updates that same row.
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.btn_like:
                    if (!checkLogin()) {
                        redirectLoginActivity();
                    } else {
                        RealCommentResponse data = commentResponses.get(position);
                        if (data.getIsGood() == 1) {
                            basePresenter.notLikeComment(UserUtils.getUserId(), data.getId(), position);
                        } else {
                            basePresenter.likeComment(UserUtils.getUserId(), data.getId(), position);
                        }
                    }
                    break;
            }
        });
        recyclerComment.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerComment.setHasFixedSize(true);
        recyclerComment.setNestedScrollingEnabled(false);
        // Change animations are turned off so a row redrawn after a like toggle does not flash.
        recyclerComment.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerComment.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerComment.setAdapter(commentAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The header is filled straight from the extra stored under the key "momentResponse";
        // picUrl is read later for the grid.
        momentResponse = (MomentResponse) getIntent().getSerializableExtra("momentResponse");
        articleTitle.setText(momentResponse.getTitle());
        Picasso.get().load(momentResponse.getUserHeadUrl()).into(articleAvatar);
        articleAuthor.setText(momentResponse.getUserName());
        articleSign.setText(momentResponse.getUserScratchOfPen());
        articleContent.setText(momentResponse.getContent());
        // Comments are requested before the pictures are parsed, so the early return for an empty
        // picUrl skips only the picture grid.
        refresh();
        String urls = momentResponse.getPicUrl();
        if (TextUtils.isEmpty(urls)) {
            return;
        }
        // picUrl holds comma-separated URLs, so "a.jpg,b.jpg" becomes two ImageInfo entries in
        // that order.
        for (String url : urls.split(",")) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setUrl(url);
            pics.add(imageInfo);
        }
        singlePicAdapter.setNewData(pics);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void refresh() {
        super.refresh();
        // Resets both the page counter and the end flag, so scrolling can trigger loading again
        // after a refresh.
        mNextRequestPage = 1;
        isLoadMoreEnd = false;
        Map<String, Object> map = new HashMap<>();
        map.put("page", mNextRequestPage);
        // The page size of six matches loadMore. userId is added only when logged in, so anonymous
        // requests carry no user.
        map.put("size", 6);
        if (LoginUtils.isLogin()) {
            map.put("userId", UserUtils.getUserId());
        }
        map.put("outId", momentResponse.getId());
        // The true flag marks a refresh, whose results come back through refreshSuccess or
        // refreshFailed. loadMore passes false and gets the load-more callbacks.
        basePresenter.queryComments(true, map);
    }


    /**
     * Requests the page the counter already points to without changing it, so a failed request is
     * retried with the same page.
     */
    private void loadMore() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", mNextRequestPage);
        map.put("size", 6);
        if (LoginUtils.isLogin()) {
            map.put("userId", UserUtils.getUserId());
        }
        map.put("outId", momentResponse.getId());
        //请求网络
        basePresenter.queryComments(false, map);
    }

    @Override
    public void refreshSuccess(List<RealCommentResponse> responses) {
        commentResponses.clear();
        commentResponses.addAll(responses);
        // Page 1 has arrived, so the counter moves to 2 for the next scroll to the bottom.
        mNextRequestPage++;
        commentAdapter.setNewData(responses);
    }

    @Override
    public void refreshFailed() {
        // The page counter is back at 1, so the old rows go too, or load-more would repeat page 1.
        commentResponses.clear();
        commentAdapter.setNewData(commentResponses);
        commentAdapter.setEnableLoadMore(true);
    }

    private boolean isLoadMoreEnd = false;

    @Override
    public void loadMoreSuccess(List<RealCommentResponse> responses) {
        // Appends the new page. For example, six rows plus a page of six gives twelve, and the
        // counter goes from 2 to 3.
        commentResponses.addAll(responses);
        mNextRequestPage++;
        commentAdapter.setNewData(commentResponses);
    }

    @Override
    public void loadMoreFailed() {

    }

    @Override
    public void loadMoreEnd() {
        // Set when the presenter reports there are no more pages; the scroll listener checks it
        // before calling loadMore.
        isLoadMoreEnd = true;
    }

    @Override
    public void emptyList() {
        // Shows the no-data placeholder when the query returns no comments.
        commentAdapter.setEmptyView(getNotDataView());
    }

    @Override
    public void queryError() {
        // Shows the error placeholder in place of the no-data one when the query fails.
        commentAdapter.setEmptyView(getErrorView());
    }

    @Override
    public void commentMomentsSuccess() {
        showTipMsg("评论成功");
        // Closes the input dialog, then reloads from page 1 so the new comment appears.
        dialog.dismiss();
        refresh();
    }

    @Override
    public void commentMomentsFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void likeCommentSuccess(int position) {
        // Updates the row locally instead of reloading: a comment with four likes becomes liked
        // with five, and only that row is redrawn.
        RealCommentResponse data = commentResponses.get(position);
        data.setIsGood(1);
        data.setGoodNumber(data.getGoodNumber() + 1);
        commentAdapter.setData(position, commentResponses.get(position));
    }

    @Override
    public void likeCommentFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    public void notLikeCommentSuccess(int position) {
        RealCommentResponse data = commentResponses.get(position);
        data.setIsGood(0);
        // Reverses the like locally: five likes drop to four and the flag goes back to 0.
        data.setGoodNumber(data.getGoodNumber() - 1);
        commentAdapter.setData(position, commentResponses.get(position));
    }

    @Override
    public void notLikeCommentFailed(String msg) {
        showTipMsg(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
