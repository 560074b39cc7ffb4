/*
 * Presents the password-reset flow. getCaptcha requests a verification code for a phone number,
 * and forget submits a ForgetBody. Both go through DataHelper and MyRxUtils.toMain on the io
 * scheduler, with their subscriptions registered by addSubscribe. A server-side failure reaches
 * the view only when it carries a non-empty message. A stream error always reaches the view,
 * provided the view is still attached.
 */
package com.jaltevel.constructure.presenter;

import android.text.TextUtils;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.ForgetContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.request.ForgetBody;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * @描述： ForgetPresenter
 */
public class ForgetPresenter
        extends BaseMvpPresenter<ForgetContract.IView>
        implements ForgetContract.Presenter {

    /**
     * Fetched from the application component in the constructor.
     */
    private DataHelper dataHelper;

    @Inject
    ForgetPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void getCaptcha(String phone) {
        // The phone number is forwarded unchanged; any format check is left to the caller or the
        // server.
        addSubscribe(dataHelper.getCaptcha(phone)
                .compose(MyRxUtils.<HttpResult<String>>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<String>>(baseView, true) {
                    @Override
                    public void onNext(HttpResult<String> result) {
                        if (!isViewAttached()) return;
                        if (result.getCode() == 0) {
                            // On success the response's string data is handed to the view as is.
                            baseView.getCaptchaSuccess(result.getData());
                        } else {
                            String msg = result.getMsg();
                            // TextUtils.isEmpty is true for both null and "", so a failure without
                            // a message ends here with no view callback at all.
                            if (TextUtils.isEmpty(msg)) return;
                            baseView.getCaptchaFailed(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        // Unlike the server-failure path above, this reports even a null or empty
                        // message.
                        baseView.getCaptchaFailed(e.getMessage());
                    }
                }));
    }

    @Override
    public void forget(ForgetBody body) {
        // The response body is read only for its code and message.
        addSubscribe(dataHelper.forget(body)
                .compose(MyRxUtils.<HttpResult>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult result) {
                        if (!isViewAttached()) return;
                        if (result.getCode() == 0) {
                            baseView.forgetSuccess();
                        } else {
                            String msg = result.getMsg();
                            // A failed reset with an empty or null message produces no callback,
                            // so the view gets neither forgetSuccess nor forgetFailed.
                            if (TextUtils.isEmpty(msg)) return;
                            baseView.forgetFailed(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        // Errors from the stream always reach forgetFailed while the view is
                        // attached, whatever their message.
                        baseView.forgetFailed(e.getMessage());
                    }
                }));
    }
}
