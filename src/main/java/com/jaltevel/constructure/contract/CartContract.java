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
         * The row position comes back in both callbacks: with the new num on success, and with
         * originNum, the count before the change, on failure.
         */
        void changeShopcartNum(int position, long shopcartId, int num, int originNum);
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
