/*
 * Presents a paged list of cases for refresh and load-more. queryCases sends queryBody through
 * DataHelper, composed with MyRxUtils.toMain on the io scheduler. A MySubscriber then turns the
 * reply into view calls for the empty state, the first page, the next page, the end of the list or
 * failure. Paging assumes 6 items per page and uses the server's total record count to decide when
 * the list ends. Callbacks return early when isViewAttached reports false.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.CaseContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.response.CaseResponse;
import com.jaltevel.constructure.pojo.wrap.CaseWrap;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CasePresenter extends BaseMvpPresenter<CaseContract.IView> implements CaseContract.Presenter {

    /**
     * Set from the application component in the no-arg constructor, which is the only constructor
     * CasePresenter_Factory uses.
     */
    private DataHelper dataHelper;

    @Inject
    CasePresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void queryCases(final boolean isRefresh, final Map<String, Object> queryBody) {
        addSubscribe(dataHelper.queryCases(queryBody)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<CaseWrap>>(baseView, false) {
                    @Override
                    public void onNext(HttpResult<CaseWrap> result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result.getCode() == 0) {
                            CaseWrap caseWrap = result.getData();
                            final int totalRecords = caseWrap.getiTotalRecords();
                            List<CaseResponse> cases = new ArrayList<>();
                            cases.addAll(caseWrap.getData());
                            // pages hold 6 items each
                            if (isRefresh) {
                                // A refresh with a total of 0 shows the empty state. Otherwise the
                                // page goes to refreshSuccess and, with fewer than 6 records in
                                // total, paging ends at once.
                                if (totalRecords == 0) {
                                    baseView.emptyList();
                                } else {
                                    baseView.refreshSuccess(cases);
                                    if (totalRecords < 6) {
                                        baseView.loadMoreEnd();
                                    }
                                }
                            } else {
                                // queryBody must hold an Integer under "page", or the unboxing or
                                // the cast throws inside onNext.
                                int page = (int) queryBody.get("page");
                                // For example, page 2 with 6 items and 20 records gives 6 + 6 = 12
                                // < 20, so more pages remain and only loadMoreSuccess runs.
                                if ((page - 1) * 6 + cases.size() >= totalRecords) {
                                    baseView.loadMoreEnd();
                                }
                                baseView.loadMoreSuccess(cases);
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
                        if (!isViewAttached()) {
                            return;
                        }
                        // A thrown error also triggers queryError before the refresh or load-more
                        // failure; a non-zero code above does not.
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
