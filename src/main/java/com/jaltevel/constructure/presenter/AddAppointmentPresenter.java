/*
 * Submits one appointment request through the shared DataHelper and tells the
 * AddAppointmentContract view whether it was accepted. A reply with code 0 triggers
 * addAppointmentSuccess. Any other code passes the server message to addAppointmentFailed, and a
 * request error passes the exception message to it.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.AddAppointmentContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.request.AppointmentRequest;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AddAppointmentPresenter extends BaseMvpPresenter<AddAppointmentContract.IView> implements AddAppointmentContract.Presenter {

    /**
     * Set once in the constructor from MyApplication's component, which must be built before this
     * presenter.
     */
    private DataHelper dataHelper;

    @Inject
    AddAppointmentPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }


    @Override
    public void addAppointment(AppointmentRequest appointmentRequest) {
        addSubscribe(dataHelper.addAppointment(appointmentRequest)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult commonResponse) {
                        // Drops the reply when the view is gone, so no callback runs on a detached
                        // screen.
                        if (!isViewAttached()) return;
                        if(commonResponse.getCode()==0){
                            baseView.addAppointmentSuccess();
                        }else{
                            baseView.addAppointmentFailed(commonResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        // e.getMessage() may be null, so the view must cope with a missing
                        // message.
                        baseView.addAppointmentFailed(e.getMessage());
                    }
                })
        );
    }
}
