/*
 * Declares the Presenter and IView pair for loading ads, banners and carousel items, each keyed by
 * a long id. Every query has its own IView result callback.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.response.hospital.AdResponse;
import com.jaltevel.constructure.pojo.response.hospital.BannerInfoResponse;

import java.util.List;

public interface HospitalDetailContract {

    interface Presenter extends BasePresenter<IView> {

        void queryAds(long id);

        /**
         * Banners take the token as well as the id; ads and carousel take only the id.
         */
        void queryBanners(String token , long id);

        void queryCarousel(long id);
    }

    interface IView extends BaseView {

        void queryAdSuccess(List<AdResponse> ads);

        void queryAdFailed(String msg);

        /**
         * Banners have a success callback only, while ads and carousel each have success and
         * failure callbacks. Carousel items arrive as plain strings.
         */
        void queryBannerSuccess(List<BannerInfoResponse> banners);

        void queryCarouselSuccess(List<String> carousels);

        void queryCarouselFailed(String msg);

    }
}
