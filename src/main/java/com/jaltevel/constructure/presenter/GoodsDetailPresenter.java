/*
 * Presents the goods detail screen. It loads a product's detail by goods id and adds a SKU with a
 * quantity to a user's shopping cart. Both calls go through DataHelper and MyRxUtils.toMain on the
 * io scheduler, and their subscriptions are registered with addSubscribe. Code 0 means success,
 * any other code reports the server's message, and nothing reaches the view once it has detached.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.GoodsDetailContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.wrap.GoodsDetailWrap;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * @描述： GoodsDetailPresenter
 */
public class GoodsDetailPresenter
        extends BaseMvpPresenter<GoodsDetailContract.IView>
        implements GoodsDetailContract.Presenter {

    /**
     * Assigned once in the constructor from MyApplication's component.
     */
    private DataHelper dataHelper;

    @Inject
    GoodsDetailPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void queryGoodDetail(String goodsId) {
        // The goods id is a String and is passed on without any check.
        addSubscribe(dataHelper.queryGoodDetail(goodsId)
                .compose(MyRxUtils.<HttpResult<GoodsDetailWrap>>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<GoodsDetailWrap>>(baseView, true) {
                    @Override
                    public void onNext(HttpResult<GoodsDetailWrap> result) {
                        if (!isViewAttached()) return;
                        if (result.getCode() == 0) {
                            // The whole GoodsDetailWrap is handed to the view as received.
                            baseView.queryGoodDetailSuccess(result.getData());
                        } else {
                            baseView.queryGoodDetailFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs regardless of whether the view is attached.
                        super.onError(e);
                        if (!isViewAttached()) return;
                        baseView.queryGoodDetailFailed(e.getMessage());
                    }
                }));
    }

    @Override
    public void addShopcart(String userId, long skuId, int count) {
        // userId, skuId and count go to the cart call unchanged. None of them is checked here, so
        // a zero or negative count passes through.
        addSubscribe(dataHelper.addShopcart(userId, skuId, count)
                .compose(MyRxUtils.<HttpResult>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult result) {
                        if (!isViewAttached()) return;
                        // Only the code is checked; no cart data is read from the response.
                        if (result.getCode() == 0) baseView.addShopCartSuccess();
                        else baseView.addShopCartFailed(result.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        // The Throwable's message, which may be null, is what the view shows as
                        // the reason.
                        baseView.addShopCartFailed(e.getMessage());
                    }
                }));
    }

}
