package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.MyAppointmentContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.response.AppointmentResponse;
import com.jaltevel.constructure.pojo.wrap.AppointmentWrap;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MyAppointmentPresenter extends BaseMvpPresenter<MyAppointmentContract.IView> implements MyAppointmentContract.Presenter {
    private DataHelper dataHelper;

    @Inject
    MyAppointmentPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void queryAppointments(boolean isRefresh, Map<String, Object> queryBody) {
        // The query map is passed unchanged to the data layer, and the same map is read back for
        // its page number when the reply is for a load-more.
        addSubscribe(dataHelper.queryAppointments(queryBody).compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<AppointmentWrap>>(baseView, false) {
                    @Override
                    public void onNext(HttpResult<AppointmentWrap> result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result.getCode() == 0) {
                            AppointmentWrap wrap = result.getData();
                            // Copies the page items into a new list before handing them to the
                            // view, so the view gets a list separate from the one in the reply
                            // wrapper.
                            int totalCount = wrap.getiTotalRecords();
                            List<AppointmentResponse> appointments = new ArrayList<>();
                            appointments.addAll(wrap.getData());
                            // page size is 6
                            if (isRefresh) {
                                // On refresh, a total of 0 shows the empty state. A total up to
                                // the page size of 6 means everything fits on page one, so
                                // load-more is ended at once.
                                if (totalCount == 0) {
                                    baseView.emptyList();
                                } else {
                                    baseView.refreshSuccess(appointments);
                                    if (totalCount <= 6) {
                                        baseView.loadMoreEnd();
                                    }
                                }
                            } else {
                                // The map must hold the page under "page" as an Integer. Pages
                                // count from 1, because page 1 adds no earlier items to the sum
                                // below.
                                int page = (int) queryBody.get("page");
                                // Items on earlier pages plus this page's count are compared with
                                // the total. For example, page 3 with 4 items and total 16 gives
                                // 2*6+4 = 16, so the list has ended.
                                if ((page - 1) * 6 + appointments.size() >= totalCount) {
                                    baseView.loadMoreEnd();
                                }
                                // loadMoreEnd is called before loadMoreSuccess, so on the last
                                // page the view is marked finished before the last items are
                                // added.
                                baseView.loadMoreSuccess(appointments);
                            }
                        } else {
                            // A failure code only ends the current refresh or load-more, with no
                            // message, unlike the error path, which also calls queryError.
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
                        // queryError comes first, then the failure matching the request kind, so
                        // an error produces two view callbacks.
                        baseView.queryError();
                        if (isRefresh) {
                            baseView.refreshFailed();
                        } else {
                            baseView.loadMoreFailed();
                        }
                    }
                }));
    }

    @Override
    public void deleteAppointment(long appointmentId) {
        // The raw HttpResult type is used because only the code and message are read, never the
        // data.
        addSubscribe(dataHelper.deleteAppointment(appointmentId).compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult httpResult) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (httpResult.getCode() == 0) {
                            baseView.deleteAppointmentSuccess();
                        } else {
                            baseView.deleteAppointmentFailed(httpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.deleteAppointmentFailed(e.getMessage());
                    }
                }));
    }
}
