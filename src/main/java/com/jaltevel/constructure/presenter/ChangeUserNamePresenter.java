/*
 * Sends a new user name to the server and reports back to the view. changeUserName passes the body
 * to DataHelper, composes the stream with MyRxUtils.toMain on the io scheduler, and subscribes a
 * MySubscriber registered through addSubscribe. Response code 0 calls changeUserNameSuccess. Any
 * other code, or a thrown error, calls changeUserNameFailed with the server message or the
 * throwable's message.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.ChangeUserNameContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.request.ChangeUserNameBody;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ChangeUserNamePresenter extends BaseMvpPresenter<ChangeUserNameContract.IView> implements ChangeUserNameContract.Presenter {

    private DataHelper dataHelper;

    /**
     * Package-private no-arg constructor that ChangeUserNamePresenter_Factory calls; the data
     * helper comes from the application component.
     */
    @Inject
    ChangeUserNamePresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void changeUserName(ChangeUserNameBody body) {
        addSubscribe(dataHelper.changeUserName(body)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Success carries no data back, so the view must already know the name it
                        // submitted.
                        if (result.getCode() == 0) {
                            baseView.changeUserNameSuccess();
                        } else {
                            baseView.changeUserNameFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler still runs when the view has detached; only the view
                        // callback is skipped.
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        baseView.changeUserNameFailed(e.getMessage());
                    }
                }));
    }
}
