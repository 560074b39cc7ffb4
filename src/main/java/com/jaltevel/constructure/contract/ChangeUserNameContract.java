/*
 * Declares the Presenter and IView pair for a user name change. It takes a typed request body and
 * reports through a success or failure callback.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.request.ChangeUserNameBody;

public interface ChangeUserNameContract {

    interface Presenter extends BasePresenter<IView> {

        void changeUserName(ChangeUserNameBody changeUserNameBody);
    }

    interface IView extends BaseView {

        void changeUserNameSuccess();

        void changeUserNameFailed(String msg);
    }
}
