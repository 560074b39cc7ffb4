/*
 * Dagger factory for ChangeUserNamePresenter. create() returns the single stateless INSTANCE,
 * whereas get() and newChangeUserNamePresenter() build a new presenter each time they are called.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class ChangeUserNamePresenter_Factory implements Factory<ChangeUserNamePresenter> {
  private static final ChangeUserNamePresenter_Factory INSTANCE =
      new ChangeUserNamePresenter_Factory();

  @Override
  public ChangeUserNamePresenter get() {
    return new ChangeUserNamePresenter();
  }

  public static ChangeUserNamePresenter_Factory create() {
    return INSTANCE;
  }

  public static ChangeUserNamePresenter newChangeUserNamePresenter() {
    return new ChangeUserNamePresenter();
  }
}
