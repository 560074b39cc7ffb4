/*
 * Loads the doctors of one hospital and, separately, a list of configuration entries chosen by
 * type, which the view receives as doctor levels. Each method sends one DataHelper request, hands
 * the subscription to the base presenter through addSubscribe, and routes the reply to a success
 * or failure callback on baseView. Replies are dropped once the view is no longer attached.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.HospitalDoctorListContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.response.ConfigResponse;
import com.jaltevel.constructure.pojo.response.hospital.HospitalDoctorResponse;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class HospitalDoctorListPresenter extends BaseMvpPresenter<HospitalDoctorListContract.IView> implements HospitalDoctorListContract.Presenter {
    /**
     * Obtained from the application component during construction, so that component must exist
     * before the presenter is created.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    HospitalDoctorListPresenter() {
    }

    @Override
    public void queryDoctor(long hospitalId) {
        addSubscribe(
                dataHelper
                        .queryDoctors(hospitalId)
                        .compose(MyRxUtils.toMain(Schedulers.io()))
                        .subscribeWith(new MySubscriber<HttpResult<List<HospitalDoctorResponse>>>(baseView, true) {
                            @Override
                            public void onNext(HttpResult<List<HospitalDoctorResponse>> result) {
                                if (!isViewAttached()) return;
                                // Code 0 passes the doctor list straight to the view without
                                // copying it; other codes forward the server message.
                                if (result.getCode() == 0) {
                                    baseView.queryDoctorSuccess(result.getData());
                                } else {
                                    baseView.queryDoctorFailed(result.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Throwable.getMessage() can be null, so the failure callback may
                                // receive null here.
                                if (!isViewAttached()) return;
                                baseView.queryDoctorFailed(e.getMessage());
                            }
                        })
        );
    }

    @Override
    public void queryDoctorLevel(int type) {
        addSubscribe(
                dataHelper
                        .queryByType(type)
                        .compose(MyRxUtils.toMain(Schedulers.io()))
                        .subscribeWith(new MySubscriber<HttpResult<List<ConfigResponse>>>(baseView, true) {
                            @Override
                            public void onNext(HttpResult result) {
                                if (!isViewAttached()) return;
                                if (result.getCode() == 0) {
                                    baseView.queryDoctorLevelSuccess((List<ConfigResponse>) result.getData());
                                } else {
                                    baseView.queryDoctorLevelFailed(result.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // MySubscriber's error handling runs before the attachment check,
                                // so it is not skipped after the view detaches.
                                super.onError(e);
                                if (!isViewAttached()) return;
                                baseView.queryDoctorLevelFailed(e.getMessage());
                            }
                        })
        );
    }
}
