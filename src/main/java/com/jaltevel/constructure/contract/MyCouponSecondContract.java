/*
 * Declares the Presenter and IView pair that loads the unusable coupons for a long user id. It
 * shares the MyCouponResponse type with MyCouponFirstContract and reports through its own
 * callbacks.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.response.MyCouponResponse;

import java.util.List;

public interface MyCouponSecondContract {

    interface Presenter extends BasePresenter<IView> {

        void getCouponCanNotUse(long userId);
    }

    interface IView extends BaseView {

        void getCouponCanNotUseSuccess(List<MyCouponResponse> coupons);

        void getCouponCanNotUseFailed(String msg);
    }
}
