package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

/**
 * Dagger factory with no dependencies; each call builds a new presenter.
 */
public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private static final SplashPresenter_Factory INSTANCE = new SplashPresenter_Factory();

  @Override
  public SplashPresenter get() {
    return new SplashPresenter();
  }

  public static SplashPresenter_Factory create() {
    return INSTANCE;
  }

  public static SplashPresenter newSplashPresenter() {
    return new SplashPresenter();
  }
}
