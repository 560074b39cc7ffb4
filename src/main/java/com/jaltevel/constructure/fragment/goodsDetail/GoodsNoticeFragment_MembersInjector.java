/*
 * Dagger members injector for GoodsNoticeFragment: it holds a presenter provider and, on each
 * injectMembers call, takes one presenter from it and hands it to the BaseMvpFragment injector,
 * which sets the fragment's basePresenter.
 */
package com.jaltevel.constructure.fragment.goodsDetail;

import com.jaltevel.constructure.base.BaseMvpFragment_MembersInjector;
import com.jaltevel.constructure.presenter.GoodsNoticePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsNoticeFragment_MembersInjector implements MembersInjector<GoodsNoticeFragment> {
  private final Provider<GoodsNoticePresenter> basePresenterProvider;

  public GoodsNoticeFragment_MembersInjector(
      Provider<GoodsNoticePresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor with the provider.
   */
  public static MembersInjector<GoodsNoticeFragment> create(
      Provider<GoodsNoticePresenter> basePresenterProvider) {
    return new GoodsNoticeFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(GoodsNoticeFragment instance) {
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
