package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

/**
 * Dagger factory with no dependencies. One shared instance builds a new presenter on every get()
 * call.
 */
public final class MyFirstCouponPresenter_Factory implements Factory<MyFirstCouponPresenter> {
  private static final MyFirstCouponPresenter_Factory INSTANCE = new MyFirstCouponPresenter_Factory();

  @Override
  public MyFirstCouponPresenter get() {
    return new MyFirstCouponPresenter();
  }

  public static MyFirstCouponPresenter_Factory create() {
    return INSTANCE;
  }

  /**
   * Builds a presenter directly, without going through the shared factory instance.
   */
  public static MyFirstCouponPresenter newMyFirstCouponPresenter() {
    return new MyFirstCouponPresenter();
  }
}
