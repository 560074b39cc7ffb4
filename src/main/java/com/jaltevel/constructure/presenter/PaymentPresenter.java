/*
 * Connects the payment screen's view to the server requests behind a checkout: address lookup,
 * order creation, coupons, order address and remark updates, postage, WeChat and Alipay payment,
 * and the company check. Each public method takes a Flowable from dataHelper, applies
 * MyRxUtils.toMain(Schedulers.io()), subscribes a MySubscriber bound to baseView and hands the
 * subscription to addSubscribe from the base presenter. In every onNext a code of 0 routes the
 * payload to the view's success callback, and any other code routes the server message to the
 * failure callback. onError routes the exception message to the same failure callback. Each
 * callback first checks isViewAttached, so results that arrive after the view is gone are dropped.
 */
package com.jaltevel.constructure.presenter;

import android.text.TextUtils;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.PaymentContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.Address;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.request.GenOrderRequest;
import com.jaltevel.constructure.pojo.response.ConfigResponse;
import com.jaltevel.constructure.pojo.response.MyCouponResponse;
import com.jaltevel.constructure.pojo.response.PaymentResponse;
import com.jaltevel.constructure.pojo.response.WechatPayResponse;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PaymentPresenter extends BaseMvpPresenter<PaymentContract.IView> implements PaymentContract.Presenter{
    /**
     * Taken from the application component when the presenter is built, not passed through the
     * injected constructor, so every presenter instance shares whatever DataHelper that component
     * returns.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    PaymentPresenter() {
    }

    @Override
    public void queryAddress(String userId) {
        // The raw HttpResult in onNext below matches this typed subscriber, so the payload has to
        // be cast back to List<Address> before it reaches the view.
        addSubscribe(dataHelper.queryAddress(userId).compose(MyRxUtils.<HttpResult<List<Address>>>toMain(Schedulers.io())).subscribeWith(new MySubscriber<HttpResult<List<Address>>>(baseView, true) {
            @Override
            public void onNext(HttpResult httpResult) {
                if (!isViewAttached()) {
                    return;
                }
                // A code of 0 is the only value treated as success; the view gets the server's msg
                // for any other code.
                if (httpResult.getCode() == 0) {
                    baseView.queryAddressSuccess((List<Address>) httpResult.getData());
                } else {
                    baseView.queryAddressFailed(httpResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                // super.onError runs before the attachment check, so MySubscriber's own error
                // handling happens even when no view is left to notify.
                super.onError(t);
                if (!isViewAttached()) {
                    return;
                }
                baseView.queryAddressFailed(t.getMessage());
            }
        }));
    }

    @Override
    public void genOrder(GenOrderRequest request) {
        addSubscribe(dataHelper.genOrder(request).compose(MyRxUtils.<HttpResult<String>>toMain(Schedulers.io())).subscribeWith(new MySubscriber<HttpResult<String>>(baseView,true) {
            @Override
            public void onNext(HttpResult<String> stringHttpResult) {
                if (!isViewAttached()) {
                    return;
                }
                if (stringHttpResult.getCode() == 0) {
                    // The server returns the new order id as a string, which is parsed to a long
                    // here, for example "1024" becomes 1024L.
                    baseView.genOrderSuccess(Long.valueOf(stringHttpResult.getData()));
                } else {
                    baseView.genOrderFailed(stringHttpResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (!isViewAttached()) {
                    return;
                }
                baseView.genOrderFailed(t.getMessage());
            }
        }));
    }

    @Override
    public void queryOrderCoupons(long orderId) {
        addSubscribe(dataHelper.queryOrderCoupons(orderId).compose(MyRxUtils.<HttpResult<List<MyCouponResponse>>>toMain(Schedulers.io())).subscribeWith(new MySubscriber<HttpResult<List<MyCouponResponse>>>(baseView,true) {
            @Override
            public void onNext(HttpResult<List<MyCouponResponse>> listHttpResult) {
                if (!isViewAttached()) {
                    return;
                }
                if (listHttpResult.getCode() == 0) {
                    // A fresh list is built so the view gets an empty list rather than null when
                    // the server sends no coupons.
                    List<MyCouponResponse> responseList = new ArrayList<>();
                    if (listHttpResult.getData() != null )
                        responseList.addAll(listHttpResult.getData());
                    baseView.queryOrderCouponsSuccess(responseList);
                } else {
                    baseView.queryOrderCouponsFailed(listHttpResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (!isViewAttached()) {
                    return;
                }
                baseView.queryOrderCouponsFailed(t.getMessage());
            }
        }));
    }

    @Override
    public void updateOrderAddress(long orderId, int addressId) {
        // Declared with a raw HttpResult because only the code and msg are read; the view's
        // success callback takes no data.
        addSubscribe(dataHelper.updateOrderAddress(orderId, addressId).compose(MyRxUtils.<HttpResult>toMain(Schedulers.io())).subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
            @Override
            public void onNext(HttpResult result) {
                if (!isViewAttached()) {
                    return;
                }
                if (result.getCode() == 0) {
                    baseView.updateOrderAddressSuccess();
                } else {
                    baseView.updateOrderAddressFailed(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (!isViewAttached()) {
                    return;
                }
                baseView.updateOrderAddressFailed(t.getMessage());
            }
        }));
    }

    @Override
    public void toPay(Map<String, Object> map) {
        addSubscribe(dataHelper.toPay(map).compose(MyRxUtils.<HttpResult<PaymentResponse>>toMain(Schedulers.io())).subscribeWith(new MySubscriber<HttpResult<PaymentResponse>>(baseView, true) {
            @Override
            public void onNext(HttpResult<PaymentResponse> result) {
                if (!isViewAttached()) {
                    return;
                }
                if (result.getCode() == 0) {
                    // The PaymentResponse payload is passed to the view as received, without
                    // checks.
                    baseView.toPaySuccess(result.getData());
                } else {
                    baseView.toPayFailed(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (!isViewAttached()) {
                    return;
                }
                baseView.toPayFailed(t.getMessage());
            }
        }));
    }

    @Override
    public void updateOrderRemark(long orderId, String remark) {
        // Same flow as updateOrderAddress: only the result code decides which view callback runs.
        addSubscribe(dataHelper.updateOrderRemark(orderId, remark).compose(MyRxUtils.<HttpResult>toMain(Schedulers.io())).subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
            @Override
            public void onNext(HttpResult result) {
                if (!isViewAttached()) {
                    return;
                }
                if (result.getCode() == 0) {
                    baseView.updateOrderRemarkSuccess();
                } else {
                    baseView.updateOrderRemarkFailed(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (!isViewAttached()) {
                    return;
                }
                baseView.updateOrderRemarkFailed(t.getMessage());
            }
        }));
    }

    /**
     * 查询邮费
     * @param type1 第一种邮费类型
     * @param type2 第二种邮费类型
     */
    @Override
    public void queryPostage(int type1, int type2) {
        // Flowable.zip subscribes to both config lookups, each on the io scheduler so they can run
        // at once, and emits one combined value only after each source has emitted.
        addSubscribe(Flowable.zip(dataHelper.queryConfig(type1).subscribeOn(Schedulers.io()),
                dataHelper.queryConfig(type2).subscribeOn(Schedulers.io()),
                new BiFunction<HttpResult<ConfigResponse>, HttpResult<ConfigResponse>, String>() {
                    @Override
                    public String apply(HttpResult<ConfigResponse> result, HttpResult<ConfigResponse> result2) throws Exception {
                        // The two config contents are joined with " & ", for example "10" and "8"
                        // become "10 & 8".
                        return result.getData().getContent() + " & " + result2.getData().getContent();
                    }
                }).
                compose(MyRxUtils.<String>toMain(Schedulers.io())).
                subscribeWith(new MySubscriber<String>(baseView, true) {
                    @Override
                    public void onNext(String s) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(s)) {
                            // Splitting "10 & 8" on "&" gives "10 " and " 8"; Double.valueOf trims
                            // the surrounding spaces, so the view receives 10.0 and 8.0 in the
                            // order type1, type2.
                            String[] ss = s.split("&");
                            baseView.queryPostageSuccess(Double.valueOf(ss[0]), Double.valueOf(ss[1]));
                        } else {
                            baseView.queryPostageFailed("获取邮费信息失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.queryPostageFailed(t.getMessage());
                    }
                }));
    }

    @Override
    public void wechatPay(Map<String, Object> map) {
        // Subscribed with a raw HttpResult, so the payload is cast to WechatPayResponse in onNext
        // before it reaches the view.
        addSubscribe(dataHelper.wechatPay( map).compose(MyRxUtils.<HttpResult>toMain(Schedulers.io())).subscribeWith(new MySubscriber<HttpResult>(baseView, true) {

            @Override
            public void onNext(HttpResult result) {
                if (!isViewAttached()) {
                    return;
                }
                if (result.getCode() == 0) {
                    baseView.wechatPaySuccess((WechatPayResponse) result.getData());
                } else {
                    baseView.wechatPayFailed(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (!isViewAttached()) {
                    return;
                }
                baseView.wechatPayFailed(t.getMessage());
            }

        }));
    }

    @Override
    public void aliPay(Map<String, Object> map) {
        addSubscribe(dataHelper.aliPay(map).compose(MyRxUtils.<HttpResult<String>>toMain(Schedulers.io())).subscribeWith(new MySubscriber<HttpResult<String>>(baseView, true) {
            @Override
            public void onNext(HttpResult<String> httpResult) {
                if (!isViewAttached()) {
                    return;
                }
                if (httpResult.getCode() == 0) {
                    // The Alipay payload string is handed to the view unchanged.
                    baseView.aliPaySuccess(httpResult.getData());
                } else {
                    baseView.aliPayFailed(httpResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (!isViewAttached()) {
                    return;
                }
                baseView.aliPayFailed(t.getMessage());
            }
        }));
    }

    @Override
    public void canUseCompany(long orderId) {
        addSubscribe(dataHelper.canUseCompany(orderId).compose(MyRxUtils.<HttpResult<String>>toMain(Schedulers.io())).subscribeWith(new MySubscriber<HttpResult<String>>(baseView, true) {
            @Override
            public void onNext(HttpResult<String> result) {
                if (!isViewAttached()) {
                    return;
                }
                if (result.getCode() == 0) {
                    // The server sends the amount as a string, which is parsed to a double, for
                    // example "150.5" becomes 150.5.
                    baseView.canUseCompanySuccess(Double.valueOf(result.getData()));
                } else {
                    baseView.canUseCompanyFailed(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (!isViewAttached()) {
                    return;
                }
                baseView.canUseCompanyFailed(t.getMessage());
            }
        }));
    }
}
