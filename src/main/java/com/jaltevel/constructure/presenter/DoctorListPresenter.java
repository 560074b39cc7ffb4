/*
 * Presents the doctor list. It queries nearby doctors with a caller-built parameter map and loads
 * the doctor level options by type id. Both requests go through DataHelper and MyRxUtils.toMain on
 * the io scheduler, and their subscriptions are registered with addSubscribe. Success (code 0) and
 * failure reach the view only while it is attached.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.DoctorListContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.response.ConfigResponse;
import com.jaltevel.constructure.pojo.response.DoctorResponse;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DoctorListPresenter
        extends BaseMvpPresenter<DoctorListContract.IView>
        implements DoctorListContract.Presenter {

    /**
     * Set once in the constructor from the application component.
     */
    private DataHelper dataHelper;

    @Inject
    DoctorListPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void queryDoctorsNearBy(Map<String, Object> queryBody) {
        // The queryBody map is forwarded as is; its keys are not checked here.
        addSubscribe(dataHelper.queryNearByDoctor(queryBody)
                .compose(MyRxUtils.<HttpResult<List<DoctorResponse>>>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<List<DoctorResponse>>>(baseView, false) {
                    @Override
                    public void onNext(HttpResult<List<DoctorResponse>> result) {
                        if (!isViewAttached()) return;
                        if (result.getCode() == 0) {
                            // The list from the response goes to the view as the same object,
                            // without a copy.
                            baseView.queryDoctorsNearBySuccess(result.getData());
                        } else {
                            baseView.queryDoctorsNearByFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        baseView.queryDoctorsNearByFailed(e.getMessage());
                    }
                }));
    }

    @Override
    public void queryDoctorLevel(int id) {
        // The level id is passed to queryByType, so the levels arrive as generic ConfigResponse
        // entries.
        addSubscribe(dataHelper.queryByType(id)
                .compose(MyRxUtils.<HttpResult<List<ConfigResponse>>>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<List<ConfigResponse>>>(baseView, true) {
                    // The parameter is declared as raw HttpResult, so getData below returns Object
                    // and is cast back to the list type.
                    @Override
                    public void onNext(HttpResult result) {
                        if (!isViewAttached()) return;
                        if (result.getCode() == 0) {
                            baseView.queryDoctorLevelSuccess((List<ConfigResponse>) result.getData());
                        } else {
                            baseView.queryDoctorLevelFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error after the view detaches is still handled by the base class but
                        // not reported to the view.
                        if (!isViewAttached()) return;
                        baseView.queryDoctorLevelFailed(e.getMessage());
                    }
                }));
    }
}
