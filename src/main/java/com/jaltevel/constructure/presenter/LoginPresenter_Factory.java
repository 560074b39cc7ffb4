package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

/**
 * Dagger factory with no dependencies. One shared instance serves every get(), and each call
 * builds a new presenter.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private static final LoginPresenter_Factory INSTANCE = new LoginPresenter_Factory();

  @Override
  public LoginPresenter get() {
    return new LoginPresenter();
  }

  public static LoginPresenter_Factory create() {
    return INSTANCE;
  }

  /**
   * Builds a presenter directly, without going through the factory instance.
   */
  public static LoginPresenter newLoginPresenter() {
    return new LoginPresenter();
  }
}
