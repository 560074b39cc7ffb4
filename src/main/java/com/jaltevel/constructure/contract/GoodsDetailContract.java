package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.wrap.GoodsDetailWrap;

public interface GoodsDetailContract {

    interface Presenter extends BasePresenter<IView> {

        /**
         * The goods id is a String, while adding to the cart takes the user id as a String, a long
         * sku id and an int count.
         */
        void queryGoodDetail(String goodsId);

        void addShopcart(String userId, long skuId, int count);
    }

    interface IView extends BaseView{

        void queryGoodDetailSuccess(GoodsDetailWrap goodsDetail);

        void queryGoodDetailFailed(String msg);

        void addShopCartSuccess();

        void addShopCartFailed(String msg);
    }
}
