/*
 * Declares the Presenter and IView pair for changing the sign field. The input is a loose
 * String-to-Object map rather than a typed body, and the outcome comes back as success or failure
 * with a message.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;

import java.util.Map;

public interface ChangeSignContract {

    interface Presenter extends BasePresenter<IView> {

        void changeSign(Map<String, Object> data);
    }

    interface IView extends BaseView {

        void changeSignSuccess();

        void changeSignFailed(String msg);
    }
}
