/*
 * Gives ActivityActivity its presenter. create wraps a provider, and each injectMembers call asks
 * that provider for a presenter and passes it to the BaseMvpActivity injector, which sets
 * basePresenter. Whether calls share one presenter depends on the provider.
 */
package com.jaltevel.constructure.fragment;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.ActivityCouponPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityActivity_MembersInjector implements MembersInjector<ActivityActivity> {
  private final Provider<ActivityCouponPresenter> basePresenterProvider;

  public ActivityActivity_MembersInjector(Provider<ActivityCouponPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<ActivityActivity> create(
      Provider<ActivityCouponPresenter> basePresenterProvider) {
    return new ActivityActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(ActivityActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
