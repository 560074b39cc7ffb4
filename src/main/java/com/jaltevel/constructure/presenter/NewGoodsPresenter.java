/*
 * Loads a paged list of goods and tells the view to show the list, an empty state, a failure or
 * the end of the data. queryGoods sends the caller's query map through dataHelper. Its subscriber
 * takes a refresh path or a load-more path, chosen by isRefresh, and treats pages as six records.
 * The end of the data is found by comparing the records seen so far with the server's total.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.NewGoodsContract;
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

public class NewGoodsPresenter extends BaseMvpPresenter<NewGoodsContract.IView> implements NewGoodsContract.Presenter {

    /**
     * Taken from the application component when the presenter is built, so that component must
     * already exist when injection creates this presenter.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    /**
     * Empty and package-private; instances come through injection, and the field above does all
     * set-up.
     */
    @Inject
    /*package*/ NewGoodsPresenter() {
    }

    @Override
    public void queryGoods(final boolean isRefresh, final Map<String, Object> queryBody) {
        // The disposable from subscribeWith goes to addSubscribe in the base presenter, and toMain
        // is given the io scheduler for the request.
        addSubscribe(dataHelper.queryGoods(queryBody)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<GoodsItemWrap>>(baseView, false) {

                    @Override
                    public void onNext(HttpResult<GoodsItemWrap> result) {
                        // Drops the reply once the view has detached, so no view method runs on a
                        // view that is gone.
                        if (!isViewAttached())return;
                        if (result.getCode() == 0) {
                            GoodsItemWrap data = result.getData();
                            // This is the server-side total, not the size of this page; both
                            // paging checks below depend on it.
                            int totalRecords = data.getiTotalRecords();
                            List<GoodsResponse> list = new ArrayList<>();
                            // The page is copied into a new list before it reaches the view; a
                            // null page would make addAll throw.
                            list.addAll(data.getData());
                            if (isRefresh) {
                                // A refresh with zero records shows the empty layout instead of an
                                // empty list.
                                if (totalRecords == 0) {
                                    //显示空布局
                                    baseView.emptyList();
                                } else {
                                    baseView.refreshSuccess(list);
                                    // pages hold 6 items
                                    if (totalRecords < 6) {
                                        baseView.loadMoreEnd();
                                    }
                                }
                            } else {
                                // The "page" entry must hold an Integer counted from 1; if it is
                                // missing or another type, the cast throws.
                                int page = (int) queryBody.get("page");
                                // Earlier pages hold six records each, so records seen =
                                // (page-1)*6 + this page's size. For example, page 3 with 4 items
                                // and a total of 16 gives 12+4=16, which ends load-more. Only the
                                // local copy of page is decremented, not the map.
                                if (--page * 6 + list.size() >= totalRecords) {
                                    //没有更多数据了,显示没有更多数据布局
                                    baseView.loadMoreEnd();
                                }
                                // Runs after any loadMoreEnd, so the last page is still delivered.
                                baseView.loadMoreSuccess(list);
                            }
                        } else {
                            // A non-zero code counts as a failure in whichever mode started the
                            // request.
                            if (isRefresh) {
                                baseView.refreshFailed();
                            } else {
                                baseView.loadMoreFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The parent handler runs before the attached check, so it sees every
                        // error even when the view is gone.
                        super.onError(e);
                        if (!isViewAttached())return;
                        baseView.queryError();
                        if (isRefresh) {
                            baseView.refreshFailed();
                        }else {
                            baseView.loadMoreFailed();
                        }
                    }

                }));
    }
}
