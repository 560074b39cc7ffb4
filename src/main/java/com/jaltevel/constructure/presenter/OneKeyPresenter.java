/*
 * Places an order in one step and cancels an order, passing each server reply to a matching
 * success or failure callback. Both methods follow the same pattern: call dataHelper, apply toMain
 * with the io scheduler, subscribe, and register the subscription with addSubscribe. A zero result
 * code means success; any other code or a stream error becomes a failure message.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.OneKeyContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.request.AddOrderRequest;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class OneKeyPresenter extends BaseMvpPresenter<OneKeyContract.IView> implements OneKeyContract.Presenter {

    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    /*package*/ OneKeyPresenter() {
    }

    @Override
    public void oneKey(AddOrderRequest request) {
        addSubscribe(dataHelper.addOrder(request)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<String>>(baseView, true) {

                    @Override
                    public void onNext(HttpResult<String> result) {
                        // Ignores the reply once the view is detached.
                        if (!isViewAttached())return;
                        if (result.getCode() == 0) {
                            // The new order id arrives as a string and is parsed to a long; null
                            // or non-numeric data makes Long.valueOf throw NumberFormatException.
                            baseView.oneKeySuccess(Long.valueOf(result.getData()));
                        } else {
                            // The server's message is passed on as the failure text.
                            baseView.oneKeyFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Parent handling runs even for a detached view; the exception's message,
                        // which may be null, becomes the failure text.
                        super.onError(e);
                        if (!isViewAttached())return;
                        baseView.oneKeyFailed(e.getMessage());
                    }

                }));
    }

    @Override
    public void cancelOrder(long orderId) {
        // Cancels through cancelAppointment with the given id and uses the same zero-code success
        // rule as oneKey.
        addSubscribe(dataHelper.cancelAppointment(orderId)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {

                    @Override
                    public void onNext(HttpResult result) {
                        if (!isViewAttached())return;
                        if (result.getCode() == 0) {
                            baseView.cancelOrderSuccess();
                        } else {
                            baseView.cancelOrderFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached())return;
                        baseView.cancelOrderFailed(e.getMessage());
                    }

                }));
    }
}
