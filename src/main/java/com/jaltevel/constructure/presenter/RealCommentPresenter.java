/*
 * Loads pages of comments and sends comment, like and unlike actions through DataHelper, passing
 * each outcome to the attached RealCommentContract view. Every method follows the same path: it
 * builds a request observable from DataHelper, composes it with MyRxUtils.toMain on the io
 * scheduler, subscribes a MySubscriber whose callbacks call into baseView, and hands that
 * subscriber to addSubscribe. The only state kept here is the DataHelper taken from the
 * application component in the constructor, while baseView and isViewAttached come from
 * BaseMvpPresenter. Paging assumes pages of 6 records, numbered from 1 under the "page" key of the
 * query map.
 */
package com.jaltevel.constructure.presenter;

import android.text.TextUtils;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.RealCommentContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.request.RealCommentRequest;
import com.jaltevel.constructure.pojo.response.RealCommentResponse;
import com.jaltevel.constructure.pojo.wrap.RealCommentWrap;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RealCommentPresenter extends BaseMvpPresenter<RealCommentContract.IView> implements RealCommentContract.Presenter {

    /**
     * Shared by every request method, set once in the constructor and never reassigned here.
     */
    private DataHelper dataHelper;

    /**
     * Dagger builds the presenter through RealCommentPresenter_Factory, and MyApplication's app
     * component must already exist, because the DataHelper is fetched from it here.
     */
    @Inject
    RealCommentPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    /**
     * isRefresh chooses between the refresh callbacks (first page, empty list) and the load-more
     * callbacks. queryBody goes to DataHelper unchanged, and on load-more it must map "page" to a
     * non-null Integer, or the cast below throws.
     */
    @Override
    public void queryComments(final boolean isRefresh, final Map<String, Object> queryBody) {
        addSubscribe(dataHelper.queryComments(queryBody)
                .compose(MyRxUtils.<HttpResult<RealCommentWrap>>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<RealCommentWrap>>(baseView, false) {
                    @Override
                    public void onNext(HttpResult<RealCommentWrap> t) {
                        // Each callback returns early once the view is detached, so a late
                        // response never reaches baseView.
                        if (!isViewAttached()) return;
                        if (t.getCode() == 0) {
                            RealCommentWrap commentWrap = t.getData();
                            int totalRecords = commentWrap.getiTotalRecords();
                            // Copies the page into a new list, so the view receives a list
                            // separate from the wrap's own.
                            List<RealCommentResponse> commentResponses = new ArrayList<RealCommentResponse>();
                            commentResponses.addAll(commentWrap.getData());
                            if (isRefresh) {
                                // A total of zero shows the empty state instead of an empty
                                // refresh. Otherwise the page is shown, and when the whole set
                                // fits in one page, further loading is closed at once.
                                if (totalRecords == 0) {
                                    baseView.emptyList();
                                } else {
                                    baseView.refreshSuccess(commentResponses);
                                    // fewer records than one page of 6
                                    if (totalRecords < 6) {
                                        baseView.loadMoreEnd();
                                    }
                                }
                            } else {
                                // Records loaded so far are the full earlier pages plus this page.
                                // For example, page 3 with 4 items gives (3 - 1) * 6 + 4 = 16, and
                                // with totalRecords 16 that reaches the end, so loadMoreEnd is
                                // called before the items are delivered.
                                int currentLoadSum = (((int) queryBody.get("page")) - 1) * 6 + commentResponses.size();
                                if (currentLoadSum >= totalRecords) {
                                    baseView.loadMoreEnd();
                                }
                                baseView.loadMoreSuccess(commentResponses);
                            }
                        } else {
                            // A non-zero code reports failure on the path that started the
                            // request, refresh or load more, and the server message is not passed
                            // on.
                            if (isRefresh) {
                                baseView.refreshFailed();
                            } else {
                                baseView.loadMoreFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, even when the view is already detached.
                        // Then queryError is followed by the path-specific failure callback.
                        super.onError(e);
                        if (!isViewAttached()) return;
                        baseView.queryError();
                        if (isRefresh) {
                            baseView.refreshFailed();
                        } else {
                            baseView.loadMoreFailed();
                        }
                    }
                })
        );
    }

    /**
     * Posts a new comment. A zero code reports success, and a non-zero code reports the server
     * message, unless that message is empty, in which case the view hears nothing.
     */
    @Override
    public void commentMoments(RealCommentRequest request) {
        addSubscribe(dataHelper.commentMoments(request)
                .compose(MyRxUtils.<HttpResult>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (!isViewAttached()) return;
                        if (httpResult.getCode() == 0) {
                            baseView.commentMomentsSuccess();
                        } else {
                            String msg = httpResult.getMsg();
                            if (TextUtils.isEmpty(msg)) {
                                return;
                            }
                            baseView.commentMomentsFailed(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        // Network or parsing failures pass the exception's message, which may be
                        // null.
                        baseView.commentMomentsFailed(e.getMessage());
                    }
                })
        );
    }

    /**
     * adapterPosition is not sent to the server; it is only handed back to likeCommentSuccess,
     * tying the result to the item that started it.
     */
    @Override
    public void likeComment(long userId, long commentId, int adapterPosition) {
        addSubscribe(dataHelper.likeComment(userId, commentId)
                .compose(MyRxUtils.<HttpResult>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (!isViewAttached()) return;
                        if (httpResult.getCode() == 0) {
                            baseView.likeCommentSuccess(adapterPosition);
                        } else {
                            String msg = httpResult.getMsg();
                            if (TextUtils.isEmpty(msg)) {
                                return;
                            }
                            baseView.likeCommentFailed(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        baseView.likeCommentFailed(e.getMessage());
                    }
                })
        );
    }

    /**
     * Works like likeComment but removes a like, with the same empty-message rule and the same
     * adapterPosition hand-back on success.
     */
    @Override
    public void notLikeComment(long userId, long commentId, int adapterPosition) {
        addSubscribe(dataHelper.notLikeComment(userId, commentId)
                .compose(MyRxUtils.<HttpResult>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (!isViewAttached()) return;
                        if (httpResult.getCode() == 0) {
                            baseView.notLikeCommentSuccess(adapterPosition);
                        } else {
                            String msg = httpResult.getMsg();
                            if (TextUtils.isEmpty(msg)) {
                                return;
                            }
                            baseView.notLikeCommentFailed(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        baseView.notLikeCommentFailed(e.getMessage());
                    }
                })
        );
    }
}
