/*
 * Declares the Presenter and IView pair for a paged goods list. It uses the same refresh,
 * load-more, end, error and empty callback set as the other paged contracts.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.response.GoodsResponse;

import java.util.List;
import java.util.Map;

public interface NewGoodsContract {

    interface Presenter extends BasePresenter<IView> {

        /**
         * Parameters go in an untyped String-to-Object map, with isRefresh as the only typed flag
         * that separates a reload from the next page.
         */
        void queryGoods(boolean isRefresh, Map<String, Object> data);
    }

    interface IView extends BaseView {

        void refreshSuccess(List<GoodsResponse> goods);

        void refreshFailed();

        void loadMoreSuccess(List<GoodsResponse> goods);

        void loadMoreFailed();

        void loadMoreEnd();

        void queryError();

        void emptyList();
    }
}
