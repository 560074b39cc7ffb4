package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.response.CartResponse;

import java.util.List;

public interface CartContract {

    interface Presenter extends BasePresenter<IView> {

        void queryShopcarts(long userId);

        void removeShopcart(String id);

        /**
         * Row position and quantity come back in both the success and the failure callback; price
         * is sent but not returned.
         */
        void changeShopcartNum(int position, long shopcartId, int num, int price);
    }

    interface IView extends BaseView {

        void queryShopcartsSuccess(List<CartResponse> carts);

        void queryShopcartsFailed(String msg);

        void removeShopcartSuccess();

        void removeShopcartFailed(String msg);

        void changeShopcartNumSuccess(int position, int num);

        void changeShopcartNumFailed(int position, int num, String msg);
    }
}
