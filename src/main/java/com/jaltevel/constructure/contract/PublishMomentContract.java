/*
 * Defines the view and presenter pair for publishing a moment. The presenter uploads files,
 * queries moment categories and publishes a PublishMomentRequest, and each of these three requests
 * has its own success and failed callback on the view.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.request.PublishMomentRequest;
import com.jaltevel.constructure.pojo.response.MomentCategoryResponse;

import java.util.List;

public interface PublishMomentContract {

    interface IView extends BaseView {
        void uploadFilesSuccess(List<String> filePaths);

        void uploadFilesFailed(String msg);

        void queryMomentCategoriesSuccess(List<MomentCategoryResponse> list);

        void queryMomentCategoriesFailed(String msg);

        void publishMomentSuccess();

        void publishMomentFailed(String msg);

    }

    interface Presenter extends BasePresenter<IView> {
        /**
         * Files are passed as path Strings, and uploadFilesSuccess also hands back a List of
         * Strings.
         */
        void uploadFiles(List<String> files);

        void queryMomentCategories();

        void publishMoment(PublishMomentRequest request);
    }
}
