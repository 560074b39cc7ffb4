/*
 * Drives the home screen: banners, goods groups, goods, category goods, token refresh and loading
 * the current user. Each public method starts one DataHelper request, passes Schedulers.io() to
 * MyRxUtils.toMain and registers the subscription through addSubscribe. The reply is handled in an
 * anonymous MySubscriber whose callbacks first check that the view is attached. flushToken and
 * getUser share login state in SpUtils under the keys "user", "token" and "isLogin": getUser sets
 * all three, and a code-2 reply to flushToken removes them.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.IndexContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.base.User;
import com.jaltevel.constructure.pojo.response.BannerResponse;
import com.jaltevel.constructure.pojo.response.GoodsGroupResponse;
import com.jaltevel.constructure.pojo.wrap.GoodsGroupWrap;
import com.jaltevel.constructure.pojo.wrap.GoodsItemWrap;
import com.jaltevel.constructure.utils.SpUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class IndexPresenter extends BaseMvpPresenter<IndexContract.IView> implements IndexContract.Presenter {

    /**
     * Fetched from the application component in the field initializer, which runs before the
     * injected constructor body.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    IndexPresenter() {
    }

    @Override
    public void queryBanners() {
        addSubscribe(
                dataHelper
                        .queryBanners()
                        .compose(MyRxUtils.toMain(Schedulers.io()))
                        .subscribeWith(new MySubscriber<HttpResult<List<BannerResponse>>>(baseView, true) {
                            @Override
                            public void onNext(HttpResult<List<BannerResponse>> result) {
                                if (!isViewAttached()) return;
                                if (result.getCode() == 0) {
                                    List<BannerResponse> data = result.getData();
                                    // A successful reply with a null or empty list ends here
                                    // without calling either the success or the failure callback.
                                    if (data == null || data.size() == 0) return;
                                    baseView.queryBannerSuccess(data);
                                } else {
                                    // Non-zero codes pass the server message to the failure
                                    // callback, the same callback onError uses with the exception
                                    // message.
                                    baseView.queryBannerFailed(result.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // super.onError runs before the attachment check, so MySubscriber
                                // always sees the error.
                                super.onError(e);
                                if (!isViewAttached()) return;
                                baseView.queryBannerFailed(e.getMessage());
                            }
                        })
        );
    }

    @Override
    public void queryGoodsGroup() {
        addSubscribe(
                dataHelper
                        .queryGoodsGroup()
                        .compose(MyRxUtils.toMain(Schedulers.io()))
                        .subscribeWith(new MySubscriber<HttpResult<List<GoodsGroupResponse>>>(baseView, true) {
                            @Override
                            public void onNext(HttpResult<List<GoodsGroupResponse>> result) {
                                if (!isViewAttached()) return;
                                result.getCode();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) return;
                            }
                        })
        );
    }

    @Override
    public void queryGoods(Map<String, Object> map) {
        addSubscribe(
                dataHelper
                        .queryGoods(map)
                        .compose(MyRxUtils.toMain(Schedulers.io()))
                        .subscribeWith(new MySubscriber<HttpResult<GoodsItemWrap>>(baseView, true) {
                            @Override
                            public void onNext(HttpResult<GoodsItemWrap> result) {
                                if (!isViewAttached()) return;
                                result.getCode();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) return;
                            }
                        })
        );
    }

    @Override
    public void queryIndexCategoryGoods() {
        addSubscribe(
                dataHelper
                        .queryIndexCategoryGoods()
                        .compose(MyRxUtils.toMain(Schedulers.io()))
                        .subscribeWith(new MySubscriber<HttpResult<List<GoodsGroupWrap>>>(baseView, true) {
                            @Override
                            public void onNext(HttpResult<List<GoodsGroupWrap>> result) {
                                if (!isViewAttached()) return;
                                if (result.getCode() == 0) {
                                    // Copies the category groups into a new list, so the view
                                    // never holds the response's own list.
                                    List<GoodsGroupWrap> data = new ArrayList<>();
                                    data.addAll(result.getData());
                                    baseView.queryIndexCategoryGoodsSuccess(data);
                                } else {
                                    baseView.queryIndexCategoryGoodsFailed(result.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) return;
                                baseView.queryIndexCategoryGoodsFailed(e.getMessage());
                            }
                        })
        );
    }

    /**
     * Exchanges the token for a new one. On success only the stored token changes, and the view is
     * told afterwards.
     */
    @Override
    public void flushToken(String userId, String refreshToken) {
        // The MySubscriber below gets false as its second argument, where every other request in
        // these presenters passes true.
        addSubscribe(
                dataHelper
                        .flushToken(userId, refreshToken)
                        .compose(MyRxUtils.toMain(Schedulers.io()))
                        .subscribeWith(new MySubscriber<HttpResult<String>>(baseView, false) {
                            @Override
                            public void onNext(HttpResult<String> result) {
                                // This check comes before any SpUtils write, so a reply that
                                // arrives after the view detaches changes neither the stored token
                                // nor the login state.
                                if (!isViewAttached()) return;
                                if (result.getCode() == 0) {
                                    // The new token from the response replaces the stored one;
                                    // neither userId nor the refresh token is stored.
                                    SpUtils.putString("token", result.getData());
                                    baseView.flushTokenSuccess();
                                } else if (result.getCode() == 2) {
                                    SpUtils.removeString("user");
                                    SpUtils.removeString("token");
                                    SpUtils.removeString("isLogin");
                                    baseView.tokenError();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) return;
                                // Any transport error is reported as a token error, while the
                                // stored login keys are left as they are.
                                baseView.tokenError();
                            }

                        })
        );
    }

    @Override
    public void getUser(long id, String token) {
        addSubscribe(
                dataHelper
                        .getUser(id, token)
                        .compose(MyRxUtils.toMain(Schedulers.io()))
                        .subscribeWith(new MySubscriber<HttpResult<User>>(baseView, true) {
                            @Override
                            public void onNext(HttpResult<User> result) {
                                // Checked before the SpUtils writes, so a reply that arrives after
                                // detaching neither logs the user in nor stores the token.
                                if (!isViewAttached()) return;
                                if (result.getCode() == 0) {
                                    User data = result.getData();
                                    // A success reply without a user returns silently and stores
                                    // nothing.
                                    if (data == null) return;
                                    // The user, the token the caller passed in (not one from the
                                    // response) and the login flag are all saved before
                                    // getUserSuccess, so the view can read them from SpUtils at
                                    // once.
                                    SpUtils.putObj("user", data);
                                    SpUtils.putString("token", token);
                                    SpUtils.putBoolean("isLogin", true);
                                    baseView.getUserSuccess(data);
                                } else {
                                    baseView.getUserFailed(result.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) return;
                                // Failures leave any login state stored earlier untouched.
                                baseView.getUserFailed(e.getMessage());
                            }
                        })
        );
    }

}
