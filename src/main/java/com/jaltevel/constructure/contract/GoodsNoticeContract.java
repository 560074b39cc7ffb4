/*
 * Declares the Presenter and IView pair for fetching one config entry.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.response.ConfigResponse;

public interface GoodsNoticeContract {

    interface Presenter extends BasePresenter<IView> {

        /**
         * The int pid selects the entry, and success returns a single ConfigResponse rather than a
         * list.
         */
        void getConfig(int pid);
    }

    interface IView extends BaseView {

        void getConfigSuccess(ConfigResponse config);

        void getConfigFailed(String msg);
    }
}
