/*
 * Dagger members injector for SplashActivity. It keeps a SplashPresenter provider and hands the
 * provided presenter to the shared BaseMvpActivity injector.
 */
package com.jaltevel.constructure.fragment;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> basePresenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter> basePresenterProvider) {
    return new SplashActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A presenter is requested from the provider on each injectMembers call and assigned through
    // the base-class injector.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
