/*
 * Supplies ActivityCouponPresenter to Dagger. create shares one stateless factory, while get and
 * the static helper each build a new presenter with the no-argument constructor.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class ActivityCouponPresenter_Factory implements Factory<ActivityCouponPresenter> {
  private static final ActivityCouponPresenter_Factory INSTANCE =
      new ActivityCouponPresenter_Factory();

  @Override
  public ActivityCouponPresenter get() {
    return new ActivityCouponPresenter();
  }

  public static ActivityCouponPresenter_Factory create() {
    return INSTANCE;
  }

  public static ActivityCouponPresenter newActivityCouponPresenter() {
    return new ActivityCouponPresenter();
  }
}
