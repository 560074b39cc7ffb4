/*
 * Presents the shopping cart: it loads a user's cart entries, removes an entry and changes an
 * entry's quantity. Each method subscribes a MySubscriber bound to baseView to a DataHelper stream
 * composed with MyRxUtils.toMain on the io scheduler, and registers it with addSubscribe. Response
 * code 0 leads to the view's success call. Any other code passes the server message, and a thrown
 * error passes the throwable's message, to the matching failure call. Callbacks stop early when
 * isViewAttached reports false.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.CartContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.response.CartResponse;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CartPresenter extends BaseMvpPresenter<CartContract.IView> implements CartContract.Presenter {

    /**
     * Fetched from the application component in the package-private no-arg constructor that
     * CartPresenter_Factory calls, so nothing reaches this presenter through parameters.
     */
    private DataHelper dataHelper;

    @Inject
    CartPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void queryShopcarts(long userId) {
        addSubscribe(dataHelper.queryShopcarts(userId)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<List<CartResponse>>>(baseView, true) {
                    @Override
                    public void onNext(HttpResult<List<CartResponse>> result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The entries are copied into a new list before reaching the view.
                        // getData() must not be null, or addAll throws.
                        if (result.getCode() == 0) {
                            List<CartResponse> list = new ArrayList<>();
                            list.addAll(result.getData());
                            baseView.queryShopcartsSuccess(list);
                        } else {
                            baseView.queryShopcartsFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs even when the view has detached; only the view call
                        // is skipped.
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.queryShopcartsFailed(e.getMessage());
                    }
                }));
    }

    @Override
    public void removeShopcart(String shopcartId) {
        addSubscribe(dataHelper.removeShopcart(shopcartId)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result.getCode() == 0) {
                            baseView.removeShopcartSuccess();
                        } else {
                            baseView.removeShopcartFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.removeShopcartFailed(e.getMessage());
                    }
                }));
    }

    /**
     * position and originNum are never sent to the server. They ride along in the callbacks so the
     * view can tell which row changed and, on failure, which quantity it held before. For example,
     * raising row 2 from 1 to 3 reports (2, 3) on success and (2, 1, message) on failure.
     */
    @Override
    public void changeShopcartNum(final int position, long shopcartId, final int num, final int originNum) {
        addSubscribe(dataHelper.changeShopcartNum(shopcartId, num)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, false) {
                    @Override
                    public void onNext(HttpResult result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result.getCode() == 0) {
                            baseView.changeShopcartNumSuccess(position, num);
                        } else {
                            baseView.changeShopcartNumFailed(position, originNum, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.changeShopcartNumFailed(position, originNum, e.getMessage());
                    }
                }));
    }
}
