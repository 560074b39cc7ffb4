/*
 * Presents the channel screen's data: it loads article categories and pages of articles through
 * the shared DataHelper and reports the outcome to the attached view. Each query is composed with
 * MyRxUtils.toMain on the io scheduler, subscribed with a MySubscriber, and handed to
 * addSubscribe. Every callback checks isViewAttached before touching baseView. Article loading
 * runs in two modes: refresh (first page) and load-more (later pages). Both assume a page size of
 * 6 when deciding whether more pages remain.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.ChannelContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.response.AiyaArticleCategoryResponse;
import com.jaltevel.constructure.pojo.response.AiyaArticleResponse;
import com.jaltevel.constructure.pojo.wrap.AiyaArticleWrap;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ChannelPresenter
        extends BaseMvpPresenter<ChannelContract.IView>
        implements ChannelContract.Presenter {

    /**
     * Taken from the application component when the presenter is built and reused for every query.
     */
    private DataHelper dataHelper;

    @Inject
    ChannelPresenter() {
        // The dependency comes from MyApplication's component rather than through the injected
        // constructor, so that component must exist before this presenter is created.
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void queryAiyaArticleCategories() {
        // Code 0 in the HttpResult means success; any other code goes to the failure callback with
        // the server's message.
        addSubscribe(dataHelper.queryAiyaArticleCategories()
                .compose(MyRxUtils.<HttpResult<List<AiyaArticleCategoryResponse>>>
                        toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<List<AiyaArticleCategoryResponse>>
                        >(baseView, true) {
                    @Override
                    public void onNext(HttpResult<List<AiyaArticleCategoryResponse>> result) {
                        // If the view has detached while the request was in flight, the result is
                        // dropped and no view method is called.
                        if (!isViewAttached()) return;
                        if (result.getCode() == 0) {
                            // The view gets a fresh ArrayList holding the response items, not the
                            // list object from the response itself.
                            List<AiyaArticleCategoryResponse> responses = new ArrayList<>();
                            responses.addAll(result.getData());
                            baseView.queryAiyaArticleCategoriesSuccess(responses);
                        } else {
                            baseView.queryAiyaArticleCategoriesFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, even when the view is no longer attached;
                        // only the view notification depends on the check.
                        super.onError(e);
                        if (!isViewAttached()) return;
                        baseView.queryAiyaArticleCategoriesFailed(e.getMessage());
                    }
                }));
    }

    @Override
    public void queryAiyaArticles(
            final boolean isRefresh, final Map<String, Object> queryBody) {
        // isRefresh picks which view callbacks report the result. For load-more, queryBody must
        // carry the current page number under "page".
        addSubscribe(dataHelper.queryAiyaArticles(queryBody)
                .compose(MyRxUtils.<HttpResult<AiyaArticleWrap>>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<AiyaArticleWrap>>(baseView, false) {
                    @Override
                    public void onNext(HttpResult<AiyaArticleWrap> result) {
                        if (!isViewAttached()) return;
                        if (result.getCode() == 0) {
                            AiyaArticleWrap wrap = result.getData();
                            // The server's total record count, across all pages, drives both the
                            // empty check and the end-of-list check.
                            int iTotalRecords = wrap.getiTotalRecords();
                            List<AiyaArticleResponse> responses = new ArrayList<>();
                            responses.addAll(wrap.getData());
                            if (isRefresh) {
                                // On refresh, a total of 0 shows the empty state instead of a
                                // list. A total of 4, for example, is below the page size of 6, so
                                // refreshSuccess is followed at once by loadMoreEnd.
                                if (iTotalRecords == 0) baseView.emptyList();
                                else {
                                    baseView.refreshSuccess(responses);
                                    if (iTotalRecords < 6) baseView.loadMoreEnd();
                                }
                            } else {
                                // The value must be an Integer for this cast to succeed.
                                int page = (int) queryBody.get("page");
                                // Items already shown plus this page reach the total when the list
                                // is complete. For example, page 3 with 4 items against a total of
                                // 16 gives (3-1)*6+4 = 16, which is at least 16, so loadMoreEnd is
                                // called. It is called before loadMoreSuccess delivers the items.
                                if ((page - 1) * 6 + responses.size() >= iTotalRecords)
                                    baseView.loadMoreEnd();
                                baseView.loadMoreSuccess(responses);
                            }
                        } else {
                            // A non-zero code only marks the refresh or load-more as failed;
                            // queryError is not called on this path.
                            if (isRefresh) baseView.refreshFailed();
                            else baseView.loadMoreFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        // A transport or stream error first calls the general error callback, then
                        // marks the refresh or load-more as failed.
                        baseView.queryError();
                        if (isRefresh) baseView.refreshFailed();
                        else baseView.loadMoreFailed();
                    }
                }));
    }
}
