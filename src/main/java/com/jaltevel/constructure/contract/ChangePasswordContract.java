/*
 * Declares the Presenter and IView pair for a password change. It sends a request body and reports
 * success, or failure with a message.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.request.ChangePasswordBody;

public interface ChangePasswordContract {

    interface Presenter extends BasePresenter<IView> {


        void changePassword(ChangePasswordBody changePasswordBody);
    }

    interface IView extends BaseView {
        void changePasswordSuccess();

        void changePasswordFailed(String msg);
    }
}
