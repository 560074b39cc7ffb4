/*
 * Queries hospitals around a longitude and latitude and hands the result to the hospital list
 * view. queryHospitals passes the coordinates to DataHelper and registers the subscription with
 * the base presenter. The anonymous subscriber then delivers either a copied list or an error
 * message, but only while the view is attached.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.HospitalContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.response.HospitalResponse;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HospitalPresenter extends BaseMvpPresenter<HospitalContract.IView> implements HospitalContract.Presenter {
    /**
     * Resolved from the application component as soon as the presenter is constructed.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    HospitalPresenter() {
    }

    @Override
    public void queryHospitals(double longitude, double latitude) {
        addSubscribe(
                dataHelper
                        .queryHospitals(longitude, latitude)
                        .compose(MyRxUtils.toMain(Schedulers.io()))
                        .subscribeWith(new MySubscriber<HttpResult<List<HospitalResponse>>>(baseView, true) {
                            @Override
                            public void onNext(HttpResult<List<HospitalResponse>> result) {
                                if (!isViewAttached()) return;

                                if (result.getCode() == 0) {
                                    // The response list is copied into a new ArrayList, so the
                                    // view gets a list it can change without touching the response
                                    // object.
                                    List<HospitalResponse> data = new ArrayList<>();
                                    data.addAll(result.getData());
                                    baseView.queryHospitalsSuccess(data);
                                } else {
                                    baseView.queryHospitalsFailed(result.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) return;
                                baseView.queryHospitalsFailed(e.getMessage());
                            }
                        })
        );
    }
}
