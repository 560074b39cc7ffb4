/*
 * Declares the Presenter and IView pair for a paged moment feed with category loading and like
 * toggling. The presenter methods are void, and each result arrives through the matching IView
 * callback: refresh or load-more for pages, a categories callback, and like or unlike callbacks.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.response.MomentCategoryResponse;
import com.jaltevel.constructure.pojo.response.MomentResponse;

import java.util.List;
import java.util.Map;

public interface BusinessAreaContract {

    interface Presenter extends BasePresenter<IView> {

        void queryMoments(boolean isRefresh, Map<String, Object> data);

        void queryMomentCategories();

        /**
         * The row position travels through like and unlike and comes back in likeSuccess and
         * unlikeSuccess, so the view can update that one row. The failure callbacks carry only a
         * message, not the position.
         */
        void like(int position, long userId, long momentId);

        void unlike(int position, long userId, long momentId);
    }

    interface IView extends BaseView {

        void refreshSuccess(List<MomentResponse> moments);

        void refreshFailed();

        void loadMoreSuccess(List<MomentResponse> moments);

        void loadMoreFailed();

        void loadMoreEnd();

        void queryError();

        void emptyList();

        void queryMomentCategoriesSuccess(List<MomentCategoryResponse> categories);

        void queryMomentCategoriesFailed(String msg);

        void likeSuccess(int position);

        void likeFailed(String msg);

        void unlikeSuccess(int position);

        void unlikeFailed(String msg);
    }
}
