/*
 * Loads a paged list of orders and cancels an order, passing results to the view's list, empty,
 * end-of-data and failure callbacks. queryOrders picks a refresh or load-more path from isRefresh
 * and treats pages as six records. It compares the records seen with the server's total to decide
 * when loading ends. cancelOrder calls cancelOrders and reports a failure only when the server
 * sends a message. Each callback returns early once the view has detached.
 */
package com.jaltevel.constructure.presenter;

import android.text.TextUtils;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.PaymentOrderContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.response.OrderResponse;
import com.jaltevel.constructure.pojo.wrap.OrderWrap;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PaymentOrderPresenter extends BaseMvpPresenter<PaymentOrderContract.IView> implements PaymentOrderContract.Presenter {

    /**
     * Fetched from the application component at construction, so that component must exist before
     * injection creates this presenter.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    /*package*/ PaymentOrderPresenter() {
    }

    @Override
    public void queryOrders(final boolean isRefresh, final Map<String, Object> queryBody) {
        addSubscribe(dataHelper.queryOrders(queryBody)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<OrderWrap>>(baseView, false) {

                    @Override
                    public void onNext(HttpResult<OrderWrap> result) {
                        // Makes no view calls after the view has detached.
                        if (!isViewAttached())return;
                        if (result.getCode() == 0) {
                            OrderWrap data = result.getData();
                            int totalRecords = data.getiTotalRecords();
                            List<OrderResponse> list = new ArrayList<>();
                            // The page is copied into a new list; a null page would make addAll
                            // throw.
                            list.addAll(data.getData());
                            if (isRefresh) {
                                // Zero records on refresh shows the empty layout.
                                if (totalRecords == 0) {
                                    //显示空布局
                                    baseView.emptyList();
                                } else {
                                    baseView.refreshSuccess(list);
                                    // pages hold 6 items
                                    if (totalRecords < 6) {
                                        baseView.loadMoreEnd();
                                    }
                                }
                            } else {
                                // The "page" entry must hold an Integer counted from 1; otherwise
                                // the cast fails.
                                int page = (int) queryBody.get("page");
                                // Records seen = (page-1)*6 + this page's size. For example, page
                                // 2 with 3 items and a total of 9 gives 6+3=9, so load-more ends.
                                // Only the local copy of page is decremented.
                                if (--page * 6 + list.size() >= totalRecords) {
                                    //没有更多数据了,显示没有更多数据布局
                                    baseView.loadMoreEnd();
                                }
                                // Runs after the end check, so the final page still reaches the
                                // view.
                                baseView.loadMoreSuccess(list);
                            }
                        } else {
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
                        if (!isViewAttached())return;
                        // The general error notice comes before the failure for the refresh or
                        // load-more mode.
                        baseView.queryError();
                        if (isRefresh) {
                            baseView.refreshFailed();
                        }else {
                            baseView.loadMoreFailed();
                        }
                    }

                }));
    }

    @Override
    public void cancelOrder(long orderId) {
        addSubscribe(dataHelper.cancelOrders(orderId)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, false) {

                    @Override
                    public void onNext(HttpResult result) {
                        if (!isViewAttached())return;
                        if (result.getCode() == 0) {
                            baseView.cancelOrderSuccess();
                        } else {
                            // A non-zero code with a null or empty message ends silently, so
                            // neither success nor failure reaches the view.
                            if (TextUtils.isEmpty(result.getMsg())) return;
                            baseView.cancelOrderFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached())return;
                        // The exception message may be null and is passed on unchanged.
                        baseView.cancelOrderFailed(e.getMessage());
                    }

                }));
    }
}
