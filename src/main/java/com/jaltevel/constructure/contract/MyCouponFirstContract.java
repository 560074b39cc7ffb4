/*
 * Declares the Presenter and IView pair that loads the usable coupons for a long user id. It
 * reports a MyCouponResponse list on success, or a message on failure.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.response.MyCouponResponse;

import java.util.List;

public interface MyCouponFirstContract {

    interface Presenter extends BasePresenter<IView> {

        void getCouponCanUse(long userId);
    }

    interface IView extends BaseView {

        void getCouponCanUseSuccess(List<MyCouponResponse> coupons);

        void getCouponCanUseFailed(String msg);
    }
}
