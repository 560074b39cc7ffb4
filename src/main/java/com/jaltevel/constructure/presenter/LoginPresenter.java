/*
 * Turns a login request into the logged-in state by running two server calls and reporting each
 * outcome to the login view. login posts the credentials and passes the login data to the view, or
 * the server or error message. getUser fetches the user, saves the user, the given token and a
 * logged-in flag in SpUtils, then notifies the view. Both calls share the same DataHelper and send
 * results only while the view is attached.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.LoginContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.base.HttpResultToken;
import com.jaltevel.constructure.pojo.base.User;
import com.jaltevel.constructure.pojo.request.LoginBody;
import com.jaltevel.constructure.pojo.response.LoginResponse;
import com.jaltevel.constructure.utils.SpUtils;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class LoginPresenter extends BaseMvpPresenter<LoginContract.IView> implements LoginContract.Presenter {

    /**
     * Taken from the application component in the constructor rather than passed in, so every
     * presenter here reaches the same data layer through that component.
     */
    private DataHelper dataHelper;

    @Inject
    LoginPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void login(LoginBody body) {
        // The request is composed with MyRxUtils.toMain given the io scheduler, and the
        // subscription is handed to addSubscribe on the base presenter.
        addSubscribe(dataHelper.login(body).compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResultToken<LoginResponse>>(baseView, true) {
                    @Override
                    public void onNext(HttpResultToken<LoginResponse> loginResp) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Only code 0 counts as success, and then only non-null data reaches the
                        // view. A code-0 reply with null data calls neither loginSuccess nor
                        // loginFailed.
                        if (loginResp.getCode() == 0) {
                            LoginResponse loginResponse = loginResp.getData();
                            if (loginResponse != null) {
                                baseView.loginSuccess(loginResponse);
                            }
                        } else {
                            baseView.loginFailed(loginResp.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first, even if the view has
                        // already detached.
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.loginFailed(e.getMessage());
                    }
                }));
    }

    @Override
    public void getUser(long userId, String token) {
        // Uses the same success rules as login: code 0 with non-null data is success, and any
        // other code reports the server message.
        addSubscribe(dataHelper.getUser(userId, token).compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<User>>(baseView, true) {
                    @Override
                    public void onNext(HttpResult<User> userResp) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (userResp.getCode() == 0) {
                            User user = userResp.getData();
                            if (user != null) {
                                // All three values are saved before getUserSuccess runs, so code
                                // reached from that callback already sees the stored user, token
                                // and login flag.
                                SpUtils.putObj("user", user);
                                // The token saved is the argument passed to getUser, not a value
                                // read from the user reply.
                                SpUtils.putString("token", token);
                                SpUtils.putBoolean("isLogin", true);
                                baseView.getUserSuccess(user);
                            }
                        } else {
                            baseView.getUserFailed(userResp.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.getUserFailed(e.getMessage());
                    }
                }));
    }

}
