/*
 * Loads pages of goods from DataHelper and feeds them to the ScoreGoodsContract view as refresh,
 * load-more, empty or failure events. queryGoods composes the DataHelper observable with
 * MyRxUtils.toMain on the io scheduler and subscribes a MySubscriber registered through
 * addSubscribe. Results reach baseView only while the view is attached. Paging assumes 6 records
 * per page and 1-based page numbers read from the "page" key of the query map.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.ScoreGoodsContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.response.GoodsResponse;
import com.jaltevel.constructure.pojo.wrap.GoodsItemWrap;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ScoreGoodsPresenter extends BaseMvpPresenter<ScoreGoodsContract.IView> implements ScoreGoodsContract.Presenter {
    /**
     * Fetched from the application component in the constructor and used for every query.
     */
    private DataHelper dataHelper;

    @Inject
    ScoreGoodsPresenter(){
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    /**
     * For a load-more call, queryBody must map "page" to a non-null Integer, since the cast below
     * unboxes it; a refresh never reads that key.
     */
    @Override
    public void queryGoods(final boolean isRefresh,Map<String,Object> queryBody) {
        addSubscribe(dataHelper.queryGoods(queryBody)
                .compose(MyRxUtils.<HttpResult<GoodsItemWrap>>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<GoodsItemWrap>>(baseView, false) {
                    @Override
                    public void onNext(HttpResult<GoodsItemWrap> baseResult) {
                        if (!isViewAttached()) return;
                        if (baseResult.getCode() == 0) {
                            GoodsItemWrap itemWrap = baseResult.getData();
                            int totalRecords = itemWrap.getiTotalRecords();
                            List<GoodsResponse> itemList = new ArrayList<GoodsResponse>();
                            itemList.addAll(itemWrap.getData());
                            if (isRefresh) {
                                // A refresh with no records at all goes to emptyList. Otherwise
                                // the list is shown, and a total of 1 to 5 also closes further
                                // loading straight away.
                                if (totalRecords == 0) {
                                    baseView.emptyList();
                                } else {
                                    baseView.refreshSuccess(itemList);
                                    // fewer records than one page of 6
                                    if (totalRecords < 6) {
                                        baseView.loadMoreEnd();
                                    }
                                }
                            } else {
                                // Counts everything shown after this page. For example, page 2
                                // with 6 items and totalRecords 20 gives (2 - 1) * 6 + 6 = 12,
                                // below 20, so more can load, while page 4 with 2 items gives 18 +
                                // 2 = 20 and ends loading.
                                int currentLoadSum = ((int) queryBody.get("page") - 1) * 6 + itemList.size();
                                if (currentLoadSum >= totalRecords) {
                                    baseView.loadMoreEnd();
                                }
                                baseView.loadMoreSuccess(itemList);
                            }
                        } else {
                            // A non-zero code is reported without its message, on the refresh or
                            // load-more path that started the query.
                            if (isRefresh) {
                                baseView.refreshFailed();
                            } else {
                                baseView.loadMoreFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base handler runs, an attached view gets queryError and then
                        // the path-specific failure callback.
                        super.onError(e);
                        if (!isViewAttached()) return;
                        baseView.queryError();
                        if (isRefresh) {
                            baseView.refreshFailed();
                        } else {
                            baseView.loadMoreFailed();
                        }
                    }
                })
        );
    }
}
