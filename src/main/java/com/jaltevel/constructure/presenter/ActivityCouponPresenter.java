/*
 * Loads a paged list of activity coupons and claims a single coupon, passing each server reply to
 * the ActivityCouponContract view. Both requests come from the shared DataHelper, are composed
 * with MyRxUtils.toMain on the io scheduler, and are registered through addSubscribe. A reply
 * counts as success only when its code is 0. Any other code, or an error, goes to the matching
 * failure callback, and every callback first checks isViewAttached.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.ActivityCouponContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.response.ActivityCouponResponse;
import com.jaltevel.constructure.pojo.wrap.ActivityCouponWrap;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ActivityCouponPresenter extends BaseMvpPresenter<ActivityCouponContract.IView> implements ActivityCouponContract.Presenter {

    /**
     * Taken from the application component in the constructor, so that component must already
     * exist when this presenter is built.
     */
    private DataHelper dataHelper;

    @Inject
    ActivityCouponPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    /**
     * isRefresh decides which callbacks get the result: refresh ones for a first page, load-more
     * ones for later pages. For load-more, queryBody must carry an Integer under "page".
     */
    @Override
    public void queryActivityCoupons(final boolean isRefresh, final Map<String, Object> queryBody) {
        addSubscribe(dataHelper.queryActivityCoupons(queryBody)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<ActivityCouponWrap>>(baseView, false) {
                    @Override
                    public void onNext(HttpResult<ActivityCouponWrap> result) {
                        if (!isViewAttached()) return;
                        if(result.getCode()==0){
                            ActivityCouponWrap wrap = result.getData();
                            int iTotalRecords=wrap.getiTotalRecords();
                            List<ActivityCouponResponse> list=new ArrayList<ActivityCouponResponse>();
                            // A null data list becomes an empty list, so the view never receives
                            // null.
                            if(wrap.getData()!=null){
                                list.addAll(wrap.getData());
                            }
                            if(isRefresh){
                                // Zero total records means there is nothing to show, so the view
                                // gets emptyList instead of refreshSuccess.
                                if(iTotalRecords==0){
                                    baseView.emptyList();
                                }else {
                                    baseView.refreshSuccess(list);
                                    //小于一页数据则直接置为加载完成
                                    if(iTotalRecords<6){
                                        baseView.loadMoreEnd();
                                    }
                                }
                            }else{
                                // Counts the records shown so far as the full earlier pages times
                                // six plus the size of this page. For example, page 3 with 4 items
                                // and 16 total gives 2*6+4=16, which reaches the total, so
                                // loadMoreEnd fires before loadMoreSuccess appends the items.
                                if((((int)queryBody.get("page"))-1)*6+list.size()>=iTotalRecords){
                                    baseView.loadMoreEnd();
                                }
                                baseView.loadMoreSuccess(list);
                            }
                        }else{
                            if(isRefresh){
                                baseView.refreshFailed();
                            }else {
                                baseView.loadMoreFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        // On a request error the view hears queryError first, then whichever
                        // refresh or load-more failure matches isRefresh.
                        baseView.queryError();
                        if(isRefresh){
                            baseView.refreshFailed();
                        }else {
                            baseView.loadMoreFailed();
                        }
                    }
                })
        );
    }

    @Override
    public void getCoupon(long userId, long couponId) {
        addSubscribe(dataHelper.getCoupon(userId,couponId)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult result) {
                        if (!isViewAttached()) return;
                        if(result.getCode()==0){
                            baseView.getCouponSuccess();
                        }else{
                            baseView.getCouponFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        // Throwable.getMessage can return null, so the failure callback may
                        // receive no text.
                        baseView.getCouponFailed(e.getMessage());
                    }
                })
        );
    }
}
