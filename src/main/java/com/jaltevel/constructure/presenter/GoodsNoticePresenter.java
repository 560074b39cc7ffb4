/*
 * Fetches one configuration entry by type for the goods notice screen and reports it to the view.
 * getConfig starts a DataHelper request, passes Schedulers.io() to MyRxUtils.toMain, and registers
 * the subscription with the base presenter through addSubscribe. The reply reaches an anonymous
 * MySubscriber, which checks that the view is still attached before calling getConfigSuccess or
 * getConfigFailed.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.GoodsNoticeContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.response.ConfigResponse;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class GoodsNoticePresenter extends BaseMvpPresenter<GoodsNoticeContract.IView> implements GoodsNoticeContract.Presenter {
    /**
     * Looked up from the application component when the presenter is constructed, so that
     * component must already exist by then.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    GoodsNoticePresenter() {
    }

    @Override
    public void getConfig(int type) {
        addSubscribe(
                dataHelper
                        .queryConfig(type)
                        .compose(MyRxUtils.toMain(Schedulers.io()))
                        .subscribeWith(new MySubscriber<HttpResult<ConfigResponse>>(baseView, true) {
                            @Override
                            public void onNext(HttpResult<ConfigResponse> result) {
                                if (!isViewAttached()) return;

                                // A code of 0 means success; any other code sends the server's
                                // message to the failure callback.
                                if (result.getCode() == 0) {
                                    baseView.getConfigSuccess(result.getData());
                                } else {
                                    baseView.getConfigFailed(result.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The base subscriber's error handling runs first, even when the
                                // view has already gone.
                                super.onError(e);
                                if (!isViewAttached()) return;
                                baseView.getConfigFailed(e.getMessage());
                            }
                        })
        );
    }
}
