package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.request.ForgetBody;

public interface ForgetContract {

    interface Presenter extends BasePresenter<IView> {

        void getCaptcha(String phone);

        void forget(ForgetBody forgetBody);
    }

    interface IView extends BaseView {

        /**
         * The captcha success callback hands back the captcha string, apart from the outcome of
         * the forget step.
         */
        void getCaptchaSuccess(String captcha);

        void getCaptchaFailed(String msg);

        void forgetSuccess();

        void forgetFailed(String msg);
    }
}
