/*
 * Presents the business-area screen: it loads moment categories, loads pages of moments for
 * refresh and load-more, and sends like and unlike requests. Each public method takes an Rx stream
 * from the shared DataHelper and composes it with MyRxUtils.toMain on the io scheduler. It then
 * subscribes a MySubscriber bound to baseView and registers the result through addSubscribe. In
 * every callback a response code of 0 counts as success, while any other code or a thrown error
 * leads to the view's failure call. Each callback first checks isViewAttached and returns without
 * touching baseView when that reports false.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.BusinessAreaContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.response.MomentCategoryResponse;
import com.jaltevel.constructure.pojo.response.MomentResponse;
import com.jaltevel.constructure.pojo.wrap.MomentItemWrap;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BusinessAreaPresenter extends BaseMvpPresenter<BusinessAreaContract.IView> implements BusinessAreaContract.Presenter {
    
    /**
     * Taken from the application component rather than passed in, so the constructor stays
     * parameterless. It is set once and shared by all four requests.
     */
    private DataHelper dataHelper;

    /**
     * Package-private no-arg constructor that BusinessAreaPresenter_Factory calls.
     * MyApplication.getAppComponent() must already return a component when it runs.
     */
    @Inject
    BusinessAreaPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void queryMomentCategories() {
        addSubscribe(dataHelper.queryMomentCategories()
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<List<MomentCategoryResponse>>>(baseView, true) {
                    @Override
                    public void onNext(HttpResult<List<MomentCategoryResponse>> result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Code 0 means success. The categories are copied into a fresh ArrayList,
                        // so the view gets its own list. getData() must not be null here, because
                        // addAll throws NullPointerException on null.
                        if (result.getCode() == 0) {
                            List<MomentCategoryResponse> list = new ArrayList<>();
                            list.addAll(result.getData());
                            baseView.queryMomentCategoriesSuccess(list);
                        } else {
                            baseView.queryMomentCategoriesFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs before the attachment check, so it sees every
                        // error even after the view has gone. Only the view call is skipped, and
                        // that call receives the throwable's message, which may be null.
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.queryMomentCategoriesFailed(e.getMessage());
                    }
                }));
    }

    /**
     * isRefresh chooses between the first-page path and the load-more path. queryBody is sent to
     * the request unchanged, and on load-more its "page" entry is read back to work out whether
     * the list is complete.
     */
    @Override
    public void queryMoments(final boolean isRefresh, final Map<String, Object> queryBody) {
        addSubscribe(dataHelper.queryMoments(queryBody)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<MomentItemWrap>>(baseView, false) {
                    @Override
                    public void onNext(HttpResult<MomentItemWrap> result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result.getCode() == 0) {
                            MomentItemWrap momentItemWrap = result.getData();
                            // This is the total count across all pages. It is used below, instead
                            // of this page's size, to decide both the empty state and the end of
                            // the list.
                            final int totalRecords = momentItemWrap.getiTotalRecords();
                            List<MomentResponse> moments = new ArrayList<>();
                            moments.addAll(momentItemWrap.getData());
                            // pages hold 6 items each
                            if (isRefresh) {
                                // A refresh with no records at all shows the empty state instead
                                // of an empty list.
                                if (totalRecords == 0) {
                                    baseView.emptyList();
                                } else {
                                    baseView.refreshSuccess(moments);
                                    // With fewer than 6 records the first page already holds them
                                    // all, so paging stops at once. For example, 4 records give
                                    // one page, followed by loadMoreEnd.
                                    if (totalRecords < 6) {
                                        baseView.loadMoreEnd();
                                    }
                                }
                            } else {
                                // The "page" entry must be an Integer. A missing key gives a
                                // NullPointerException on unboxing, and any other number type
                                // gives a ClassCastException; both are thrown inside onNext.
                                int page = (int) queryBody.get("page");
                                // Counts the items on earlier pages plus this page's items; once
                                // that reaches the total, nothing is left. For example, page 3
                                // with 4 items and 16 records gives 2 * 6 + 4 = 16 >= 16, so
                                // loadMoreEnd is sent and loadMoreSuccess still delivers the 4
                                // items.
                                if ((page - 1) * 6 + moments.size() >= totalRecords) {
                                    baseView.loadMoreEnd();
                                }
                                baseView.loadMoreSuccess(moments);
                            }
                        } else {
                            // A non-zero code passes no message to the view here, only the refresh
                            // or load-more failure that matches the request.
                            if (isRefresh) {
                                baseView.refreshFailed();
                            } else {
                                baseView.loadMoreFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // A thrown error differs from a non-zero code: queryError is sent first,
                        // then the same refresh or load-more failure.
                        baseView.queryError();
                        if (isRefresh) {
                            baseView.refreshFailed();
                        } else {
                            baseView.loadMoreFailed();
                        }
                    }
                }));
    }

    /**
     * position is never sent to the server. It is only echoed back to likeSuccess so the view
     * knows which item to update, and unlike below mirrors this with its own calls.
     */
    @Override
    public void like(final int position, final long userId, final long momentId) {
        addSubscribe(dataHelper.like(userId, momentId)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result.getCode() == 0) {
                            baseView.likeSuccess(position);
                        } else {
                            baseView.likeFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.likeFailed(e.getMessage());
                    }
                }));
    }

    @Override
    public void unlike(final int position, final long userId, final long momentId) {
        addSubscribe(dataHelper.unlike(userId, momentId)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result.getCode() == 0) {
                            baseView.unlikeSuccess(position);
                        } else {
                            baseView.unlikeFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.unlikeFailed(e.getMessage());
                    }
                }));
    }
}
