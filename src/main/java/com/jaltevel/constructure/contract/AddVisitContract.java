/*
 * Declares the Presenter and IView pair for submitting a visit request. The outcome is reported
 * through a success callback or a failure callback with a message.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.request.VisitRequest;

public interface AddVisitContract {

    interface Presenter extends BasePresenter<IView> {

        void addVisit(VisitRequest visitRequest);
    }

    interface IView extends BaseView {

        void addVisitSuccess();

        void addVisitFailed(String msg);
    }
}
