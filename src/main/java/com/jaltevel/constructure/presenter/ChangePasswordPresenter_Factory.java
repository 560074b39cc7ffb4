/*
 * Dagger factory for ChangePasswordPresenter. create() always returns the one stateless INSTANCE,
 * while get() and newChangePasswordPresenter() create a separate presenter on every call.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  private static final ChangePasswordPresenter_Factory INSTANCE =
      new ChangePasswordPresenter_Factory();

  @Override
  public ChangePasswordPresenter get() {
    return new ChangePasswordPresenter();
  }

  public static ChangePasswordPresenter_Factory create() {
    return INSTANCE;
  }

  public static ChangePasswordPresenter newChangePasswordPresenter() {
    return new ChangePasswordPresenter();
  }
}
