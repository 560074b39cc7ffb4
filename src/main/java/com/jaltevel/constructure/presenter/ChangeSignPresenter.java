/*
 * Updates the user's sign through the general user-info request and reports the result to the
 * view. changeSign hands the map to DataHelper.changeUserInfo and composes the stream with
 * MyRxUtils.toMain on the io scheduler. A MySubscriber registered through addSubscribe then maps
 * code 0 to changeSignSuccess, and any other code or a thrown error to changeSignFailed.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.ChangeSignContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;

import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

public class ChangeSignPresenter extends BaseMvpPresenter<ChangeSignContract.IView> implements ChangeSignContract.Presenter {

    private DataHelper dataHelper;

    /**
     * No-arg constructor called by ChangeSignPresenter_Factory; it pulls the shared data helper
     * from the application component.
     */
    @Inject
    ChangeSignPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void changeSign(Map<String, Object> map) {
        addSubscribe(dataHelper.changeUserInfo(map)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result.getCode() == 0) {
                            baseView.changeSignSuccess();
                        } else {
                            baseView.changeSignFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first and regardless of attachment; the view
                        // then gets the throwable's message.
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.changeSignFailed(e.getMessage());
                    }
                }));
    }
}
