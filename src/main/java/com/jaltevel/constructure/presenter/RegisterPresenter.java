/*
 * Requests a captcha for a mobile number and submits registration through DataHelper, reporting
 * each result to the RegisterContract view. Both methods build a DataHelper observable, compose it
 * with MyRxUtils.toMain on the io scheduler, and subscribe a MySubscriber that is handed to
 * addSubscribe. A zero result code means success. Any other code forwards the server message to
 * the matching failure callback, except that an empty message produces no view call.
 */
package com.jaltevel.constructure.presenter;

import android.text.TextUtils;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.RegisterContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.request.RegisterBody;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RegisterPresenter extends BaseMvpPresenter<RegisterContract.IView> implements RegisterContract.Presenter {
    /**
     * Obtained from the application component in the constructor, so that component must exist
     * before Dagger builds this presenter.
     */
    private DataHelper dataHelper;

    @Inject
    RegisterPresenter(){
        dataHelper = MyApplication.getAppComponent()
                .getDataHelper();
    }

    /**
     * On success the view receives the response's data string as is; this presenter neither checks
     * nor stores it.
     */
    @Override
    public void getCaptcha(String mobile) {
        addSubscribe(dataHelper.getCaptcha(mobile)
                .compose(MyRxUtils.<HttpResult<String>>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<String>>(baseView, true) {
                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (!isViewAttached()) return;
                        if (result.getCode() == 0) {
                            baseView.getCaptchaSuccess(result.getData());
                        } else {
                            String msg = result.getMsg();
                            if (TextUtils.isEmpty(msg)) {
                                return;
                            }
                            baseView.getCaptchaFailed(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler sees every error, even after the view detaches, and
                        // only the view callback is skipped then. When attached, the view gets the
                        // exception message, which may be null.
                        super.onError(e);
                        if (!isViewAttached()) return;
                        baseView.getCaptchaFailed(e.getMessage());
                    }
                })
        );
    }

    /**
     * registerBody is passed to DataHelper unchanged, and no field is checked here before the
     * request goes out.
     */
    @Override
    public void register(RegisterBody registerBody) {
        addSubscribe(dataHelper.register(registerBody)
                .compose(MyRxUtils.<HttpResult>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult result) {
                        if (!isViewAttached()) return;
                        if (result.getCode() == 0) {
                            baseView.registerSuccess();
                        } else {
                            String msg = result.getMsg();
                            if (TextUtils.isEmpty(msg)) {
                                return;
                            }
                            baseView.registerFailed(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        baseView.registerFailed(e.getMessage());
                    }
                })
        );
    }
}
