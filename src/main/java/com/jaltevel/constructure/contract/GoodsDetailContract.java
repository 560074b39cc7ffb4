package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.wrap.GoodsDetailWrap;

public interface GoodsDetailContract {

    interface Presenter extends BasePresenter<IView> {

        /**
         * The content id is a String, while adding to the cart takes auth_key, a long user id and
         * an int type.
         */
        void queryGoodDetail(String contentId);

        void addShopcart(String auth_key, long user_id, int type);
    }

    interface IView extends BaseView{

        void queryGoodDetailSuccess(GoodsDetailWrap goodsDetail);

        void queryGoodDetailFailed(String msg);

        void addShopCartSuccess();

        void addShopCartFailed(String msg);
    }
}
