/*
 * Puts a MyFirstCouponPresenter into a CouponFirstFragment. It holds the provider given at
 * construction and, on each injection, hands a presenter from it to the base fragment injector.
 */
package com.jaltevel.constructure.fragment.coupon;

import com.jaltevel.constructure.base.BaseMvpFragment_MembersInjector;
import com.jaltevel.constructure.presenter.MyFirstCouponPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponFirstFragment_MembersInjector implements MembersInjector<CouponFirstFragment> {
  private final Provider<MyFirstCouponPresenter> basePresenterProvider;

  public CouponFirstFragment_MembersInjector(Provider<MyFirstCouponPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<CouponFirstFragment> create(
      Provider<MyFirstCouponPresenter> basePresenterProvider) {
    return new CouponFirstFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(CouponFirstFragment instance) {
    // The presenter is taken from the provider at injection time; its scope decides whether
    // instances are shared between fragments.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
