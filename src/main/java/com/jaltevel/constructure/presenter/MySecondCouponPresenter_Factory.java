package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

/**
 * Dagger factory with no dependencies. One shared instance builds a new presenter on every get()
 * call.
 */
public final class MySecondCouponPresenter_Factory implements Factory<MySecondCouponPresenter> {
  private static final MySecondCouponPresenter_Factory INSTANCE = new MySecondCouponPresenter_Factory();

  @Override
  public MySecondCouponPresenter get() {
    return new MySecondCouponPresenter();
  }

  public static MySecondCouponPresenter_Factory create() {
    return INSTANCE;
  }

  /**
   * Builds a presenter directly, without going through the shared factory instance.
   */
  public static MySecondCouponPresenter newMySecondCouponPresenter() {
    return new MySecondCouponPresenter();
  }
}
