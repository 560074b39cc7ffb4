package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.response.GoodsResponse;

import java.util.List;
import java.util.Map;

/**
 * The paging callbacks match ScoreGoodsContract.IView over GoodsResponse, but these are separate
 * types. A view implements the one its presenter expects.
 */
public interface SearchContract {

    interface IView extends BaseView {
        void refreshSuccess(List<GoodsResponse> list);

        void refreshFailed();

        void loadMoreSuccess(List<GoodsResponse> list);

        void loadMoreFailed();

        void loadMoreEnd();

        void emptyList();

        void queryError();
    }

    interface Presenter extends BasePresenter<IView> {
        void queryGoods(boolean refresh, Map<String, Object> map);
    }
}
