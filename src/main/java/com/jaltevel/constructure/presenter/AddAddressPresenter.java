/*
 * Saves a new address or edits an existing one through the shared DataHelper, and reports each
 * outcome to the AddAddressContract view. Both methods follow the same path: pass the request body
 * on, compose with MyRxUtils.toMain on the io scheduler, register it with addSubscribe, then map
 * code 0 to the success callback. Any other code, or an error, goes to the failure callback with a
 * message.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.AddAddressContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.request.AddAddressBody;
import com.jaltevel.constructure.pojo.request.EditAddressBody;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AddAddressPresenter extends BaseMvpPresenter<AddAddressContract.IView> implements AddAddressContract.Presenter {

    /**
     * Pulled from the application component in the constructor rather than injected, so
     * MyApplication must have its component ready first.
     */
    private DataHelper dataHelper;

    @Inject
    AddAddressPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void addAddress(AddAddressBody addAddressBody) {
        addSubscribe(dataHelper.addAddress(addAddressBody)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult commonResponse) {
                        if (!isViewAttached()) return;
                        // Only code 0 counts as saved. Otherwise the server's msg is forwarded so
                        // the view can show why.
                        if(commonResponse.getCode()==0){
                            baseView.addAddressSuccess();
                        }else{
                            baseView.addAddressFailed(commonResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        // A request error uses the same failure callback, but its text comes from
                        // Throwable.getMessage, which may be null.
                        baseView.addAddressFailed(e.getMessage());
                    }
                })
        );
    }

    @Override
    public void editAddress(EditAddressBody editAddressBody) {
        addSubscribe(dataHelper.editAddress(editAddressBody)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult commonResponse) {
                        // Checked again here because the reply can arrive after the view has been
                        // detached.
                        if (!isViewAttached()) return;
                        if(commonResponse.getCode()==0){
                            baseView.editAddressSuccess();
                        }else{
                            baseView.editAddressFailed(commonResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        baseView.editAddressFailed(e.getMessage());
                    }
                })
        );
    }
}
