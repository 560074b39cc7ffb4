/*
 * Defines the view and presenter pair for registration: getCaptcha takes a phone String and
 * register takes a RegisterBody, and each reports back through one success and one failed
 * callback.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.request.RegisterBody;

public interface RegisterContract {

    interface IView extends BaseView {
        void getCaptchaSuccess(String captcha);

        void getCaptchaFailed(String msg);

        void registerSuccess();

        void registerFailed(String msg);

    }

    interface Presenter extends BasePresenter<IView> {
        void getCaptcha(String phone);

        void register(RegisterBody body);
    }
}
