/*
 * Asks the server for the current app version and tells the splash view whether to update. The
 * server's version code, a string, is parsed and compared with the installed version code.
 * Failures go to queryUpdateFailed unless the server sent no message.
 */
package com.jaltevel.constructure.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.SplashContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.base.Version;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class SplashPresenter extends BaseMvpPresenter<SplashContract.IView> implements SplashContract.Presenter {
    private DataHelper dataHelper;

    @Inject
    SplashPresenter() {
        this.dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void update() {
        addSubscribe(dataHelper.updateNoToken()
                .compose(MyRxUtils.<HttpResult<Version>>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<Version>>(baseView, false) {
                    @Override
                    public void onNext(HttpResult<Version> result) {
                        // Drops responses that arrive after the view detached.
                        if (!isViewAttached()) return;
                        if (result.getCode() == 0) {
                            Version version = result.getData();
                            // Code 0 with no data ends silently: neither shouldUpdate nor
                            // latestVersion is called.
                            if (version == null) return;
                            // Only a strictly larger server code triggers an update: server "12"
                            // against installed 11 calls shouldUpdate, while 11 against 11 calls
                            // latestVersion.
                            if (Integer.valueOf(version.getCode()) > AppUtils.getAppVersionCode()) {
                                //需要更新
                                baseView.shouldUpdate(version);
                            } else {
                                baseView.latestVersion();
                            }
                        } else {
                            String msg = result.getMsg();
                            // A failure code with an empty or null message ends here without
                            // telling the view.
                            if (TextUtils.isEmpty(msg)) return;
                            baseView.queryUpdateFailed(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        // Network errors reach the view with the exception message, which may be
                        // null.
                        baseView.queryUpdateFailed(e.getMessage());
                    }
                }));
    }
}
