/*
 * Declares the Presenter and IView pair that loads logistics info for one long id. It reports a
 * LogisInfo object on success, or a message on failure.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.logistics.LogisInfo;

public interface LogisticsContract {

    interface Presenter extends BasePresenter<IView> {

        void queryLogistics(long id);

    }

    interface IView extends BaseView {

        void queryLogisticsSuccess(LogisInfo logisticsResponse);

        void queryLogisticsFailed(String msg);

    }
}
