/*
 * Loads three kinds of content for a hospital detail screen: banners, ads and a carousel list of
 * strings. Each public method starts one DataHelper request, registers the subscription with the
 * base presenter and handles the reply in an anonymous MySubscriber. The handlers touch the shared
 * baseView only after isViewAttached() passes, and they treat a response code of 0 as success. The
 * three requests are independent of each other and can be called in any order.
 */
package com.jaltevel.constructure.presenter;

import com.jaltevel.constructure.base.BaseMvpPresenter;
import com.jaltevel.constructure.common.MyApplication;
import com.jaltevel.constructure.contract.HospitalDetailContract;
import com.jaltevel.constructure.model.DataHelper;
import com.jaltevel.constructure.model.http.rx.MyRxUtils;
import com.jaltevel.constructure.model.http.rx.MySubscriber;
import com.jaltevel.constructure.pojo.base.HttpResult;
import com.jaltevel.constructure.pojo.response.hospital.AdResponse;
import com.jaltevel.constructure.pojo.response.hospital.BannerInfoResponse;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class HospitalDetailPresenter extends BaseMvpPresenter<HospitalDetailContract.IView> implements HospitalDetailContract.Presenter {
    /**
     * Taken from the application component at construction time rather than injected, so the
     * component must be ready before Dagger builds this presenter.
     */
    private DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();

    @Inject
    HospitalDetailPresenter() {
    }

    @Override
    public void queryBanners(String token, long id) {
        addSubscribe(
                dataHelper
                        .queryAlreadyBanner(token, id)
                        .compose(MyRxUtils.toMain(Schedulers.io()))
                        .subscribeWith(new MySubscriber<HttpResult<List<BannerInfoResponse>>>(baseView, true) {
                            @Override
                            public void onNext(HttpResult result) {
                                if (!isViewAttached()) return;
                                if (result.getCode() == 0) {
                                    baseView.queryBannerSuccess((List<BannerInfoResponse>) result.getData());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // super.onError runs first, so MySubscriber's own handling happens
                                // even when the view is gone.
                                super.onError(e);
                                if (!isViewAttached()) return;
                                baseView.queryAdFailed(e.getMessage());
                            }
                        })
        );
    }

    @Override
    public void queryAds(long id) {
        addSubscribe(
                dataHelper
                        .queryAds(id)
                        .compose(MyRxUtils.toMain(Schedulers.io()))
                        .subscribeWith(new MySubscriber<HttpResult<List<AdResponse>>>(baseView, true) {
                            @Override
                            public void onNext(HttpResult result) {
                                if (!isViewAttached()) return;
                                // Only code 0 counts as success, and the ad list is cast from the
                                // raw result's data; any other code forwards the server message.
                                if (result.getCode() == 0) {
                                    baseView.queryAdSuccess((List<AdResponse>) result.getData());
                                } else {
                                    baseView.queryAdFailed(result.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) return;
                                baseView.queryAdFailed(e.getMessage());
                            }
                        })
        );
    }

    @Override
    public void queryCarousel(long id) {
        addSubscribe(
                dataHelper
                        .queryCarousel(id)
                        .compose(MyRxUtils.toMain(Schedulers.io()))
                        .subscribeWith(new MySubscriber<HttpResult>(baseView, true) {
                            @Override
                            public void onNext(HttpResult result) {
                                if (!isViewAttached()) return;
                                if (result.getCode() == 0) {
                                    List<String> strings = new ArrayList<>();
                                    // The data's string form is split on commas, so "a.png,b.png"
                                    // gives two entries; String.split drops trailing empty pieces,
                                    // so "a.png,b.png," also gives two.
                                    String[] split = result.getData().toString().split(",");
                                    // Copied into an ArrayList because Arrays.asList returns a
                                    // fixed-size list, so the list handed to the view can be
                                    // resized.
                                    strings.addAll(Arrays.asList(split));
                                    baseView.queryCarouselSuccess(strings);
                                } else {
                                    baseView.queryCarouselFailed(result.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (!isViewAttached()) return;
                                baseView.queryCarouselFailed(e.getMessage());
                            }
                        })
        );
    }

}
