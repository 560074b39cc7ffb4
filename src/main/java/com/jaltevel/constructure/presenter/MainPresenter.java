package com.jaltevel.constructure.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.MainContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.base.User;
import com.jaltevel.constructure.pojo.base.Version;
import com.jaltevel.constructure.utils.SpUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class MainPresenter extends BaseMvpPresenter<MainContract.IView> implements MainContract.Presenter {

    private DataHelper dataHelper;

    @Inject
    MainPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void update(String token) {
        // The token is forwarded to the version query, and this subscriber is built with false,
        // unlike the login calls.
        addSubscribe(dataHelper.update(token).compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<Version>>(baseView, false) {
                    @Override
                    public void onNext(HttpResult<Version> versionResp) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Code 0 with null version data tells the view nothing, neither update nor
                        // latest.
                        if (versionResp.getCode() == 0) {
                            Version version = versionResp.getData();
                            if (version != null) {
                                // The server sends the version code as text. It is parsed to an
                                // int, and only a greater server code asks for an update. For
                                // example, installed 12 with server "11" is the latest version.
                                int serverVersion = Integer.valueOf(version.getCode());
                                if (serverVersion > AppUtils.getAppVersionCode()) {
                                    baseView.shouldUpdate(version);
                                } else {
                                    baseView.latestVersion();
                                }
                            }
                        } else {
                            // A failure code with a null or empty message is ignored, so
                            // queryUpdateFailed is only called with a reason.
                            String reason = versionResp.getMsg();
                            if (TextUtils.isEmpty(reason)) {
                                return;
                            }
                            baseView.queryUpdateFailed(reason);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.queryUpdateFailed(e.getMessage());
                    }
                }));
    }

    @Override
    public void flushToken(String userId, String refreshToken) {
        // Only codes 0 and 2 have effects here, and any other code leaves the stored token as it
        // is with no view callback.
        addSubscribe(dataHelper.flushToken(userId, refreshToken).compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<String>>(baseView, false) {
                    @Override
                    public void onNext(HttpResult<String> refreshTokenResp) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (refreshTokenResp.getCode() == 0) {
                            // The new token from the reply overwrites the one under "token", and
                            // the view is not told on success.
                            SpUtils.putString("token", refreshTokenResp.getData());
                        } else if (refreshTokenResp.getCode() == 2) {
                            // The whole preference store is cleared, not just the token, so the
                            // saved user and login flag are gone before tokenError runs.
                            SpUtils.clear();
                            baseView.tokenError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // Any request error is treated like a rejected token. Unlike code 2, the
                        // preferences are left untouched.
                        baseView.tokenError();
                    }
                }));
    }

    @Override
    public void onAddUser(User user) {
        // Runs synchronously on the caller's thread, with no scheduler and no result reported
        // back.
        dataHelper.onAddUser(user);
    }

    @Override
    public void onAddUsers(List<User> users) {
        dataHelper.onAddUsers(users);
    }

}
