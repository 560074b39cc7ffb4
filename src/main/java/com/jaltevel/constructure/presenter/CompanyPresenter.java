/*
 * Presents the company screen's actions. joinCompany sends a user and company id, and getUser
 * fetches a user's profile with a token, both through DataHelper. Each request runs through
 * MyRxUtils.toMain on the io scheduler, and its subscription is registered with addSubscribe.
 * Results go to the view only while it is attached. A successful getUser also saves the user, the
 * token and a logged-in flag through SpUtils before the view is told.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.CompanyContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.base.User;
import com.jaltevel.constructure.utils.SpUtils;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * @描述： CompanyPresenter
 */
public class CompanyPresenter
        extends BaseMvpPresenter<CompanyContract.IView>
        implements CompanyContract.Presenter {

    /**
     * Obtained once from MyApplication's component in the constructor.
     */
    private DataHelper dataHelper;

    @Inject
    CompanyPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void joinCompany(long userId, long companyId) {
        // The request returns a raw HttpResult; only its code and message are read.
        addSubscribe(dataHelper.joinCompany(userId, companyId)
                .compose(MyRxUtils.<HttpResult>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult result) {
                        if (!isViewAttached()) return;
                        // Code 0 means joined; any other code passes the server's message to
                        // joinCompanyFailed.
                        if (result.getCode() == 0) baseView.joinCompanySuccess();
                        else baseView.joinCompanyFailed(result.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs even if the view has detached; only the
                        // view callback is skipped.
                        super.onError(e);
                        if (!isViewAttached()) return;
                        baseView.joinCompanyFailed(e.getMessage());
                    }
                }));
    }

    @Override
    public void getUser(long userId, final String token) {
        addSubscribe(dataHelper.getUser(userId, token)
                .compose(MyRxUtils.<HttpResult<User>>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<User>>(baseView, true) {
                    @Override
                    public void onNext(HttpResult<User> result) {
                        if (!isViewAttached()) return;
                        // When the code is 0 but the data is null, nothing is stored and neither
                        // getUserSuccess nor getUserFailed is called.
                        if (result.getCode() == 0) {
                            User user = result.getData();
                            if (user != null) {
                                // The user, the token given to this method and isLogin=true are
                                // all written before getUserSuccess. A view that reads SpUtils in
                                // that callback therefore already sees the logged-in state.
                                SpUtils.putObj("user", user);
                                SpUtils.putString("token", token);
                                SpUtils.putBoolean("isLogin", true);
                                baseView.getUserSuccess(user);
                            }
                        } else {
                            baseView.getUserFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        // The failure callback gets the Throwable's message, which may be null.
                        baseView.getUserFailed(e.getMessage());
                    }
                }));
    }

}
