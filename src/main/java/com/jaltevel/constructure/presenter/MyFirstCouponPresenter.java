package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.MyCouponFirstContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.response.MyCouponResponse;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyFirstCouponPresenter extends BaseMvpPresenter<MyCouponFirstContract.IView> implements MyCouponFirstContract.Presenter {

    private DataHelper dataHelper;

    @Inject
    MyFirstCouponPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void getCouponCanUse(long userId) {
        // The user id is the only input, and the subscription is registered with the base
        // presenter through addSubscribe.
        addSubscribe(dataHelper.getCouponCanUse(userId).compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<List<MyCouponResponse>>>(baseView, true) {
                    @Override
                    public void onNext(HttpResult<List<MyCouponResponse>> listHttpResult) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (listHttpResult.getCode() == 0) {
                            // A new list is always built, so the view gets an empty list rather
                            // than null when code 0 comes with no data.
                            List<MyCouponResponse> couponResponses = new ArrayList<>();
                            if (listHttpResult.getData() != null) {
                                couponResponses.addAll(listHttpResult.getData());
                            }
                            baseView.getCouponCanUseSuccess(couponResponses);
                        } else {
                            // A non-zero code passes the server message to the view as it is, even
                            // if that message is null or empty.
                            baseView.getCouponCanUseFailed(listHttpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // Request errors use the same failure callback as server failures,
                        // carrying the exception's message.
                        baseView.getCouponCanUseFailed(e.getMessage());
                    }
                }));
    }
}
