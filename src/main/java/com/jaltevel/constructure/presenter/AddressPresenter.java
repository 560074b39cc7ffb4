/*
 * Lists a user's saved addresses, marks one as default and deletes one, each as a separate request
 * through the shared DataHelper. Every call is composed with MyRxUtils.toMain on the io scheduler
 * and registered with addSubscribe. Each is answered on the AddressContract view with a success
 * callback for code 0, or a failure callback carrying a message. The default and delete replies
 * pass no data to the view, only success or failure.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.AddressContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.Address;
import com.jaltevel.constructure.pojo.base.HttpResult;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class AddressPresenter extends BaseMvpPresenter<AddressContract.IView> implements AddressContract.Presenter {

    /**
     * Fetched from the application component in the constructor, so the component must exist
     * before this presenter is built.
     */
    private DataHelper dataHelper;

    @Inject
    AddressPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    /**
     * userId is a String here, while putAddressDefault and deleteAddress identify an address by an
     * int id.
     */
    @Override
    public void queryAddress(String userId) {
        addSubscribe(dataHelper.queryAddress(userId)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<List<Address>>>(baseView, true) {
                    @Override
                    public void onNext(HttpResult addressListResponse) {
                        if (!isViewAttached()) return;
                        // If the reply's data field is null, null is passed to queryAddressSuccess
                        // unchanged.
                        if(addressListResponse.getCode()==0){
                            // onNext takes a raw HttpResult, so getData is cast to List<Address>.
                            // Only the List part is checked at runtime, and element types are not
                            // verified here.
                            baseView.queryAddressSuccess((List<Address>) addressListResponse.getData());
                        }else{
                            baseView.queryAddressFailed(addressListResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        baseView.queryAddressFailed(e.getMessage());
                    }
                })
        );
    }

    @Override
    public void putAddressDefault(int id) {
        addSubscribe(dataHelper.putAddressDefault(id)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult commonResponse) {
                        if (!isViewAttached()) return;
                        // Only code 0 confirms the new default, and the view receives no address
                        // data back.
                        if(commonResponse.getCode()==0){
                            baseView.putAddressDefaultSuccess();
                        }else{
                            baseView.putAddressDefaultFailed(commonResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        baseView.putAddressDefaultFailed(e.getMessage());
                    }
                })
        );
    }

    @Override
    public void deleteAddress(int id) {
        addSubscribe(dataHelper.deleteAddress(id)
                .compose(MyRxUtils.toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                    @Override
                    public void onNext(HttpResult commonResponse) {
                        if (!isViewAttached()) return;
                        // deleteAddressSuccess takes no arguments, so the caller has to track
                        // which entry was removed.
                        if(commonResponse.getCode()==0){
                            baseView.deleteAddressSuccess();
                        }else{
                            baseView.deleteAddressFailed(commonResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        // As on every error path here, the text comes from Throwable.getMessage
                        // and may be null.
                        baseView.deleteAddressFailed(e.getMessage());
                    }
                })
        );
    }
}
