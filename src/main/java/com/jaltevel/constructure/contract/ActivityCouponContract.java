/*
 * Declares the paired Presenter and IView for a paged coupon list with a claim action. The
 * presenter methods return void, so every outcome reaches the screen through an IView callback
 * instead of a return value.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.response.ActivityCouponResponse;

import java.util.List;
import java.util.Map;

public interface ActivityCouponContract {

    interface Presenter extends BasePresenter<IView> {

        /**
         * The Map holds query parameters with String keys and untyped values, so nothing here
         * fixes which keys it has. isRefresh is the only typed flag that separates a fresh load
         * from a follow-on page, and IView has matching refresh and load-more callback sets.
         */
        void queryActivityCoupons(boolean isRefresh, Map<String, Object> data);

        void getCoupon(long userId, long couponId);
    }

    interface IView extends BaseView {

        void refreshSuccess(List<ActivityCouponResponse> activityCoupons);

        void refreshFailed();

        void loadMoreSuccess(List<ActivityCouponResponse> activityCoupons);

        void loadMoreFailed();

        void loadMoreEnd();

        void queryError();

        void emptyList();

        void getCouponSuccess();

        /**
         * Only the failure side carries a message; the success callback takes no arguments, not
         * even the coupon id.
         */
        void getCouponFailed(String msg);
    }
}
