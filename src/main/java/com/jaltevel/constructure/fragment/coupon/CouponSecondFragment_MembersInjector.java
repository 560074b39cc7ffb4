/*
 * Puts a MySecondCouponPresenter into a CouponSecondFragment. It keeps the provider given at
 * construction and, on each injection, hands a presenter from it to the base fragment injector.
 */
package com.jaltevel.constructure.fragment.coupon;

import com.jaltevel.constructure.base.BaseMvpFragment_MembersInjector;
import com.jaltevel.constructure.presenter.MySecondCouponPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponSecondFragment_MembersInjector implements MembersInjector<CouponSecondFragment> {
  private final Provider<MySecondCouponPresenter> basePresenterProvider;

  public CouponSecondFragment_MembersInjector(
      Provider<MySecondCouponPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<CouponSecondFragment> create(
      Provider<MySecondCouponPresenter> basePresenterProvider) {
    return new CouponSecondFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(CouponSecondFragment instance) {
    // The presenter is taken from the provider at injection time; its scope decides whether one
    // instance is shared or a new one is made.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
