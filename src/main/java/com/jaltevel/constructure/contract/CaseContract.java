/*
 * Declares the Presenter and IView pair for a paged case list. A query reports through the refresh
 * or load-more callbacks, plus loadMoreEnd, queryError and emptyList.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.response.CaseResponse;

import java.util.List;
import java.util.Map;

public interface CaseContract {

    interface Presenter extends BasePresenter<IView> {

        /**
         * The Map's keys are untyped String-to-Object pairs; isRefresh is the only typed input
         * that tells a first page from a later one.
         */
        void queryCases(boolean isRefresh, Map<String, Object> data);
    }

    interface IView extends BaseView {

        void refreshSuccess(List<CaseResponse> cases);

        void refreshFailed();

        void loadMoreSuccess(List<CaseResponse> cases);

        void loadMoreFailed();

        void loadMoreEnd();

        void queryError();

        void emptyList();
    }
}
