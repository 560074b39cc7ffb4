/*
 * Declares the Presenter and IView pair for a home screen that loads banners, goods and goods
 * groups, and also refreshes the token and fetches the user. Several presenter methods have no
 * callback named after them in IView, so their results are not reported through this interface.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.base.User;
import com.jaltevel.constructure.pojo.response.BannerResponse;
import com.jaltevel.constructure.pojo.wrap.GoodsGroupWrap;

import java.util.List;
import java.util.Map;

public interface IndexContract {

    interface Presenter extends BasePresenter<IView> {

        void queryBanners();

        void queryGoods(Map<String, Object> data);

        void queryIndexCategoryGoods();

        void queryGoodsGroup();

        /**
         * flushToken takes the user id as a String, while getUser takes a long uid; callers
         * convert between the two forms.
         */
        void flushToken(String userId, String refreshToken);

        void getUser(long uid, String token);
    }

    interface IView extends BaseView {

        void queryBannerSuccess(List<BannerResponse> banners);

        void queryBannerFailed(String msg);

        void queryIndexCategoryGoodsSuccess(List<GoodsGroupWrap> goodsGroups);

        void queryIndexCategoryGoodsFailed(String msg);

        /**
         * tokenError carries no message. flushTokenSuccess is the only other callback tied to
         * token refresh, so there is no token failure callback with a message.
         */
        void tokenError();

        void getUserSuccess(User user);

        void getUserFailed(String msg);

        void flushTokenSuccess();
    }
}
