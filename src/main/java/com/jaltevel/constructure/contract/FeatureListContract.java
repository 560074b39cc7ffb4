/*
 * Declares the Presenter and IView pair that loads a FeatureResponse list for one long id. The
 * result arrives through a success callback, or through a failure callback with a message.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.response.hospital.FeatureResponse;

import java.util.List;

public interface FeatureListContract {

    interface Presenter extends BasePresenter<IView> {

        void queryFeature(long id);

    }

    interface IView extends BaseView {

        void queryFeatureSuccess(List<FeatureResponse> featureResponses);

        void queryFeatureFailed(String msg);

    }
}
