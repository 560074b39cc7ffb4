/*
 * Defines the view and presenter pair for a paged order list. The presenter's queryOrders and
 * cancelOrder requests come back through the view's callbacks, with refresh and load-more results
 * reported separately.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.response.OrderResponse;

import java.util.List;
import java.util.Map;

public interface PaymentOrderContract {

    interface IView extends BaseView {
        void refreshSuccess(List<OrderResponse> list);

        void refreshFailed();

        void loadMoreSuccess(List<OrderResponse> list);

        void loadMoreFailed();

        void loadMoreEnd();

        void emptyList();

        void queryError();

        void cancelOrderSuccess();

        /**
         * cancelOrderFailed carries a message String, while refreshFailed and loadMoreFailed carry
         * none.
         */
        void cancelOrderFailed(String msg);
    }

    interface Presenter extends BasePresenter<IView> {
        void queryOrders(boolean refresh, Map<String, Object> map);

        void cancelOrder(long id);
    }
}
