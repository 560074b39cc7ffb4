/*
 * Presents a list of features for a given id. queryFeature fetches the list through DataHelper,
 * runs it through MyRxUtils.toMain on the io scheduler and registers the subscription with
 * addSubscribe. It reports success or the failure message to the view while the view is attached.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.FeatureListContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.response.hospital.FeatureResponse;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * @描述： FeatureListPresenter
 */
public class FeatureListPresenter
        extends BaseMvpPresenter<FeatureListContract.IView>
        implements FeatureListContract.Presenter {

    /**
     * Looked up once from MyApplication's component when the presenter is constructed.
     */
    private DataHelper dataHelper;

    @Inject
    FeatureListPresenter() {
        dataHelper = MyApplication.getAppComponent().getDataHelper();
    }

    @Override
    public void queryFeature(long id) {
        // The id is sent unchanged to queryFeatures; no range check is made here.
        addSubscribe(dataHelper.queryFeatures(id)
                .compose(MyRxUtils.<HttpResult<List<FeatureResponse>>>toMain(Schedulers.io()))
                .subscribeWith(new MySubscriber<HttpResult<List<FeatureResponse>>>(baseView, true) {
                    // The raw HttpResult parameter means getData returns Object, hence the cast to
                    // the feature list when passing it on.
                    @Override
                    public void onNext(HttpResult result) {
                        if (!isViewAttached()) return;
                        if (result.getCode() == 0) {
                            baseView.queryFeatureSuccess((List<FeatureResponse>) result.getData());
                        } else {
                            // Any non-zero code reports the server's message, which may be null or
                            // empty.
                            baseView.queryFeatureFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) return;
                        // The Throwable's message is passed through and may be null.
                        baseView.queryFeatureFailed(e.getMessage());
                    }
                }));
    }
}
