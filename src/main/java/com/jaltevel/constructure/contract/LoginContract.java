/*
 * Declares the Presenter and IView pair for logging in and then loading the user. loginSuccess
 * hands back a LoginResponse, and getUserSuccess hands back a User.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.base.User;
import com.jaltevel.constructure.pojo.request.LoginBody;
import com.jaltevel.constructure.pojo.response.LoginResponse;

public interface LoginContract {

    interface Presenter extends BasePresenter<IView> {

        void login(LoginBody loginBody);

        /**
         * getUser takes a uid and a token separately, so the caller supplies both, for example
         * from the values in loginSuccess.
         */
        void getUser(long uid, String token);
    }

    interface IView extends BaseView {

        void loginSuccess(LoginResponse loginResponse);

        void loginFailed(String msg);

        void getUserSuccess(User user);

        void getUserFailed(String msg);
    }
}
