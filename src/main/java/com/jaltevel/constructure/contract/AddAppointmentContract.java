/*
 * Declares the Presenter and IView pair for submitting an appointment request. The result comes
 * back as an argument-free success callback or a failure callback with a message.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.request.AppointmentRequest;

public interface AddAppointmentContract {

    interface Presenter extends BasePresenter<IView> {

        void addAppointment(AppointmentRequest appointmentRequest);
    }

    interface IView extends BaseView {

        void addAppointmentSuccess();

        void addAppointmentFailed(String msg);
    }
}
