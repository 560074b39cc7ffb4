package com.jaltevel.constructure.presenter;

import android.text.TextUtils;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.LogisticsContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.logistics.BaseLogis;
import com.jaltevel.constructure.pojo.logistics.LogisInfo;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Presenter that looks up logistics for a single order.
 */
public class LogisticsPresenter extends BaseMvpPresenter<LogisticsContract.IView> implements LogisticsContract.Presenter {

    private DataHelper dataHelper;

    @Inject
    LogisticsPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void queryLogistics(long orderId) {
        // The order id goes straight to the data layer, and the subscription is kept by the base
        // presenter through addSubscribe.
        addSubscribe(dataHelper.queryLogistics(orderId).compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<BaseLogis>(baseView, true) {
                    @Override
                    public void onNext(BaseLogis baseLogis) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (baseLogis.getCode() == 0) {
                            // The record sits two levels down, inside data and then result. A null
                            // result ends the callback without telling the view anything.
                            LogisInfo result = baseLogis.getData().getResult();
                            if (result == null) {
                                return;
                            }
                            baseView.queryLogisticsSuccess(result);
                        } else {
                            String reason = baseLogis.getMsg();
                            // A non-zero code with a null or empty message is dropped without
                            // notice, so the view hears about server failures only when a reason
                            // is given.
                            if (TextUtils.isEmpty(reason)) {
                                return;
                            }
                            baseView.queryLogisticsFailed(reason);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // A transport or parsing error always reaches queryLogisticsFailed, with
                        // the exception's message as the reason.
                        baseView.queryLogisticsFailed(e.getMessage());
                    }
                }));
    }
}
