/*
 * Declares the Presenter and IView pair for a checkout flow: generating an order, picking an
 * address, postage and coupons, adding a remark, and paying. genOrderSuccess yields the long order
 * id that the later order-scoped calls take. Payment runs through three map-based entry points,
 * wechatPay, aliPay and toPay, and each has its own result callback. Every presenter method is
 * void and pairs with a success and a failure callback in IView.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.Address;
import com.jaltevel.constructure.pojo.request.GenOrderRequest;
import com.jaltevel.constructure.pojo.response.MyCouponResponse;
import com.jaltevel.constructure.pojo.response.PaymentResponse;
import com.jaltevel.constructure.pojo.response.WechatPayResponse;

import java.util.List;
import java.util.Map;

public interface PaymentContract {

    interface Presenter extends BasePresenter<IView> {


        void genOrder(GenOrderRequest genOrderRequest);

        /**
         * The WeChat request takes an untyped map and returns a structured WechatPayResponse.
         */
        void wechatPay(Map<String, Object> data);

        /**
         * The Alipay request also takes an untyped map, but its success callback returns a plain
         * String instead of a response object.
         */
        void aliPay(Map<String, Object> data);

        void queryAddress(String userId);

        /**
         * Postage is looked up by two int type codes.
         */
        void queryPostage(int type1, int type2);

        /**
         * Both order updates take the order id as a long, unlike queryAddress, whose user id is a
         * String.
         */
        void updateOrderAddress(long orderId, int addressId);

        void updateOrderRemark(long orderId, String orderRemarks);

        void queryOrderCoupons(long orderId);

        /**
         * toPay is a third payment entry point that takes its own map and returns a
         * PaymentResponse.
         */
        void toPay(Map<String, Object> data);

        /**
         * canUseCompany is keyed by order id, and its success callback carries a balance as a
         * double.
         */
        void canUseCompany(long orderId);
    }

    interface IView extends BaseView {


        /**
         * The long order id returned here is the value that updateOrderAddress, updateOrderRemark,
         * queryOrderCoupons and canUseCompany all take.
         */
        void genOrderSuccess(long orderId);

        void genOrderFailed(String msg);

        void wechatPaySuccess(WechatPayResponse wechatPayResponse);

        void wechatPayFailed(String msg);

        void aliPaySuccess(String data);

        void aliPayFailed(String msg);

        void queryAddressSuccess(List<Address> addresses);

        void queryAddressFailed(String msg);

        /**
         * Postage success carries two doubles, the postage and then the free-postage threshold.
         */
        void queryPostageSuccess(double postage, double freePostage);

        void queryPostageFailed(String msg);

        /**
         * Coupons for an order come back as MyCouponResponse items, the same type the coupon list
         * contracts use.
         */
        void queryOrderCouponsSuccess(List<MyCouponResponse> coupons);

        void queryOrderCouponsFailed(String msg);

        void updateOrderAddressSuccess();

        void updateOrderAddressFailed(String msg);

        void updateOrderRemarkSuccess();

        void updateOrderRemarkFailed(String msg);

        /**
         * PaymentResponse is returned only by toPay; the WeChat and Alipay paths each use their
         * own result type.
         */
        void toPaySuccess(PaymentResponse paymentResponse);

        void toPayFailed(String msg);

        /**
         * The balance arrives as a double, so callers that compare it with an order amount work in
         * floating point.
         */
        void canUseCompanySuccess(double balance);

        void canUseCompanyFailed(String msg);
    }
}
