/*
 * Defines the view and presenter pair for a paged GoodsResponse list, with one query method and
 * separate callbacks for refresh, load-more, end of list, empty list and error.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.response.GoodsResponse;

import java.util.List;
import java.util.Map;

/**
 * Unlike the other contracts this is a class, used only to group its two nested interfaces, which
 * are declared public.
 */
public class ScoreGoodsContract {

    public interface IView extends BaseView {
        void refreshSuccess(List<GoodsResponse> list);

        void refreshFailed();

        void loadMoreSuccess(List<GoodsResponse> list);

        void loadMoreFailed();

        void loadMoreEnd();

        void emptyList();

        void queryError();
    }

    public interface Presenter extends BasePresenter<IView> {
        void queryGoods(boolean refresh, Map<String, Object> map);
    }
}
