/*
 * Declares the Presenter and IView pair for a paged article list with a separate category load.
 * Pages report through refresh or load-more callbacks, loadMoreEnd, queryError and emptyList.
 * Categories have their own success and failure pair.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.response.AiyaArticleCategoryResponse;
import com.jaltevel.constructure.pojo.response.AiyaArticleResponse;

import java.util.List;
import java.util.Map;

public interface ChannelContract {

    interface Presenter extends BasePresenter<IView> {

        /**
         * Query parameters go in an untyped map, and isRefresh is the only typed flag that
         * separates reloading from paging.
         */
        void queryAiyaArticles(boolean isRefresh, Map<String, Object> data);

        void queryAiyaArticleCategories();
    }

    interface IView extends BaseView {

        void refreshSuccess(List<AiyaArticleResponse> AiyaArticles);

        void refreshFailed();

        void loadMoreSuccess(List<AiyaArticleResponse> AiyaArticles);

        void loadMoreFailed();

        void loadMoreEnd();

        void queryError();

        void emptyList();

        void queryAiyaArticleCategoriesSuccess(List<AiyaArticleCategoryResponse> categories);

        void queryAiyaArticleCategoriesFailed(String msg);
    }
}
