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
         * Banners take auth_key as well as the id; ads and carousel take only the id.
         */
        void queryBanners(String auth_key , long id);

        void queryCarousel(long id);
    }

    interface IView extends BaseView {

        void queryAdSuccess(List<AdResponse> ads);

        void queryAdFailed(String msg);

        void queryBannerSuccess(List<BannerInfoResponse> ads);

        /**
         * Carousel entries come back as plain strings.
         */
        void queryCarouselSuccess(List<String> carousels);

        void queryCarouselFailed(String msg);

    }
}
