/*
 * Declares the Presenter and IView pair for placing an order in one step and cancelling an order
 * by id.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.request.AddOrderRequest;

public interface OneKeyContract {

    interface Presenter extends BasePresenter<IView> {

        void oneKey(AddOrderRequest data);

        void cancelOrder(long id);
    }

    interface IView extends BaseView {

        /**
         * Success hands back the new order's long id, which is the same id type that cancelOrder
         * takes.
         */
        void oneKeySuccess(long orderId);

        void oneKeyFailed(String msg);

        void cancelOrderSuccess();

        void cancelOrderFailed(String msg);
    }
}
