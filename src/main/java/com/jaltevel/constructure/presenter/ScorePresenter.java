/*
 * Drives the score screen: it works out the daily sign-in streak, performs a sign-in, loads the
 * user's score and redeems a card, all through DataHelper. Each method composes a DataHelper
 * observable with MyRxUtils.toMain on the io scheduler, subscribes a MySubscriber passed to
 * addSubscribe, and translates the result code into ScoreContract view calls. queryScoreNum also
 * caches the returned User through SpUtils under the key "user". The streak logic compares the
 * latest sign record with TimeUtils' start-of-day time, and its 86400 constant treats both values
 * as seconds.
 */
package com.jaltevel.constructure.presenter;

import android.text.TextUtils;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.ScoreContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.SignStatus;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.base.User;
import com.jaltevel.constructure.pojo.response.DailySignResponse;
import com.jaltevel.constructure.utils.SpUtils;
import com.jaltevel.constructure.utils.TimeUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ScorePresenter extends BaseMvpPresenter<ScoreContract.IView> implements ScoreContract.Presenter {
    /**
     * Taken from the application component when the presenter is constructed and shared by all
     * four request methods.
     */
    private DataHelper dataHelper;

    @Inject
    public ScorePresenter() {
        dataHelper = MyApplication.getAppComponent()
                .getDataHelper();
    }

    /**
     * Builds a SignStatus from the sign records instead of passing the records on. With no
     * records, or a stale latest record, the status is (1, 0, false).
     */
    @Override
    public void queryDailySignInfo(String userId) {
        addSubscribe(dataHelper.queryDailySign(userId)
                .compose(MyRxUtils.<HttpResult<List<DailySignResponse>>>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<List<DailySignResponse>>>(baseView, true) {
                    @Override
                    public void onNext(HttpResult<List<DailySignResponse>> httpResult) {
                        if (!isViewAttached()) return;
                        if (httpResult.getCode() == 0) {
                            // Copies the records into a fresh list. Only the first one is read
                            // below, so the server's ordering decides which record is treated as
                            // the latest.
                            List<DailySignResponse> responses = new ArrayList<DailySignResponse>();
                            responses.addAll(httpResult.getData());
                            SignStatus signStatus;
                            int continueDays;
                            if (responses.size() == 0) {
                                signStatus = new SignStatus(1, 0, false);
                            } else {
                                // Worked case: with today's start T and a signTime of T - 86400,
                                // the gap equals 86400 and is not greater, so the streak
                                // continues. A gap of 86401 or more resets it.
                                DailySignResponse signResponse = responses.get(0);
                                long signTime = signResponse.getTimeDayUnix();
                                long todayStartUnix = TimeUtils.getDayStartUnixTime();
                                // last sign older than a day breaks the streak
                                if ((todayStartUnix - signTime) > 24 * 60 * 60) {
                                    signStatus = new SignStatus(1, 0, false);
                                } else {
                                    // The next streak value is the stored continuity plus one,
                                    // capped at 10, so a stored 12 gives 10 and a stored 3 gives
                                    // 4.
                                    continueDays = signResponse.getContinuityDay() + 1;
                                    if (continueDays > 10) {
                                        continueDays = 10;
                                    }
                                    // Exact equality with today's start sets the flag to true. The
                                    // first two arguments are the same in both branches, and only
                                    // the flag differs.
                                    if (signTime == todayStartUnix) {
                                        signStatus = new SignStatus(continueDays, signResponse.getContinuityDay(), true);
                                    } else {
                                        signStatus = new SignStatus(continueDays, signResponse.getContinuityDay(), false);
                                    }
                                }
                            }
                            baseView.showSignStatus(signStatus);
                        } else {
                            String msg = httpResult.getMsg();
                            if (TextUtils.isEmpty(msg)) {
                                return;
                            }
                            baseView.queryDailySignInfoFailed(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        baseView.queryDailySignInfoFailed(e.getMessage());
                    }
                })
        );
    }

    /**
     * Unlike queryDailySignInfo, a non-zero code here forwards the server message to
     * dailySignFailed even when it is empty or null.
     */
    @Override
    public void dailySign(String userId) {
        addSubscribe(dataHelper.dailySign(userId)
                .compose(MyRxUtils.<HttpResult>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (!isViewAttached()) return;
                        if (httpResult.getCode() == 0) {
                            baseView.dailySignSuccess();
                        } else {
                            baseView.dailySignFailed(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        baseView.dailySignFailed(e.getMessage());
                    }
                })
        );
    }

    @Override
    public void queryScoreNum(String userId) {
        // userId must parse as a long. Otherwise Long.valueOf throws NumberFormatException
        // before any request starts.
        addSubscribe(dataHelper.getUser2(Long.valueOf(userId))
                .compose(MyRxUtils.<HttpResult<User>>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<User>>(baseView, true) {
                    @Override
                    public void onNext(HttpResult<User> result) {
                        if (!isViewAttached()) return;
                        if (result.getCode() == 0) {
                            // A zero code with null data produces no view call. Otherwise the
                            // integral value goes to the view before the User is stored with
                            // SpUtils under "user".
                            User user = result.getData();
                            if (null != user) {
                                baseView.queryScoreNumSuccess(user.getIntegral());
                                SpUtils.putObj("user", user);
                            }
                        } else {
                            baseView.queryScoreFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        baseView.queryScoreFailed(e.getMessage());
                    }
                })
        );
    }

    /**
     * token, userId and cardId go to DataHelper unchanged, and the outcome maps to three view
     * calls: useCardSuccess for code 0, useCardUsed for 42, and useCardFail for any other code or
     * an error.
     */
    @Override
    public void useCard(String token,String userId,String cardId) {
            addSubscribe(dataHelper.useCard(token,userId,cardId)
            .compose(MyRxUtils.<HttpResult<String>>toMain(Schedulers.io()))
            .subscribeWith(new MySubscriber<HttpResult<String>>(baseView, false){
                @Override
                public void onNext(HttpResult<String> result) {
                    if(!isViewAttached()) return;
                    if(result.getCode() == 0){
                        baseView.useCardSuccess();
                    }else{
                        // code 42: card already used
                        if(result.getCode() == 42){
                            baseView.useCardUsed();
                        }else{
                            baseView.useCardFail();
                        }
                    }
                }

                // Any error, after the base handler runs, is reported as useCardFail with no
                // message.
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    baseView.useCardFail();
                }
            }));
    }
}
