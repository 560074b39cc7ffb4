/*
 * Loads a page of goods matching a query and tells the search view how to update its list.
 * queryGoods fetches through DataHelper, hands the subscription to addSubscribe, and routes each
 * result by whether it is a refresh or a load-more. Paging assumes six records per page, and
 * load-more reads the current page number from the same query map it sent.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.SearchContract;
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

public class SearchPresenter extends BaseMvpPresenter<SearchContract.IView> implements SearchContract.Presenter {

    /**
     * Taken from the application component in the constructor, so the Dagger factory passes
     * nothing in.
     */
    private DataHelper dataHelper;

    @Inject
    SearchPresenter() {
        this.dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void queryGoods(final boolean isRefresh, final Map<String, Object> queryBody) {
        addSubscribe(dataHelper.queryGoods(queryBody)
                .compose(MyRxUtils.<HttpResult<GoodsItemWrap>>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<GoodsItemWrap>>(baseView, false) {
                    @Override
                    public void onNext(HttpResult<GoodsItemWrap> result) {
                        // A response that arrives after the view has detached is dropped, so no
                        // view method runs.
                        if (!isViewAttached()) return;
                        if (result.getCode() == 0) {
                            GoodsItemWrap data = result.getData();

                            // This is the total across all pages, used both for the empty check
                            // and to decide when the last page has arrived.
                            int totalCount = data.getiTotalRecords();
                            List<GoodsResponse> goodsList = new ArrayList<>();
                            goodsList.addAll(data.getData());
                            if (isRefresh) {
                                if (totalCount == 0) {
                                    baseView.emptyList();
                                } else {
                                    baseView.refreshSuccess(goodsList);
                                    // fewer records than one page (6): nothing more to load
                                    if (totalCount < 6) {
                                        baseView.loadMoreEnd();
                                    }
                                }
                            } else {
                                // queryBody must hold the page number under "page" as an Integer,
                                // which the cast unboxes. Example: page 3 returning 4 items with
                                // 16 in total gives (3 - 1) * 6 + 4 = 16, which reaches the total,
                                // so loadMoreEnd is signalled before the items are delivered.
                                int page = (int) queryBody.get("page");
                                if ((page - 1) * 6 + goodsList.size() >= totalCount) {
                                    baseView.loadMoreEnd();
                                }
                                baseView.loadMoreSuccess(goodsList);
                            }
                        } else {
                            if (isRefresh) {
                                baseView.refreshFailed();
                            } else {
                                baseView.loadMoreFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        // Transport errors tell the view twice: queryError first, then the refresh
                        // or load-more failure that matches the request.
                        baseView.queryError();
                        if (isRefresh) {
                            baseView.refreshFailed();
                        } else {
                            baseView.loadMoreFailed();
                        }
                    }
                }));
    }
}
