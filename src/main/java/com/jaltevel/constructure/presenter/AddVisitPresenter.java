/*
 * Sends a visit record through the shared DataHelper and reports the result to the
 * AddVisitContract view. The request is composed with MyRxUtils.toMain on the io scheduler and
 * tracked by addSubscribe. A reply code of 0 means success, while other codes and errors both end
 * in addVisitFailed with a message.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.AddVisitContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.request.VisitRequest;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AddVisitPresenter extends BaseMvpPresenter<AddVisitContract.IView> implements AddVisitContract.Presenter {

    /**
     * Obtained from the application component when the presenter is constructed, not passed in.
     */
    private DataHelper dataHelper;

    @Inject
    AddVisitPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }


    @Override
    public void addVisit(VisitRequest visitRequest) {
        addSubscribe(dataHelper.addVisit(visitRequest)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult commonResponse) {
                        if (!isViewAttached()) return;
                        // Any nonzero code is a failure and carries the server's msg to the view.
                        if(commonResponse.getCode()==0){
                            baseView.addVisitSuccess();
                        }else{
                            baseView.addVisitFailed(commonResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        // Throwable.getMessage can return null, so the failure callback may get no
                        // text.
                        baseView.addVisitFailed(e.getMessage());
                    }
                })
        );
    }
}
