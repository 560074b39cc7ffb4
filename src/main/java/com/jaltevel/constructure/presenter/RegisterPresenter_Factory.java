/*
 * Dagger Factory for RegisterPresenter: the static INSTANCE is shared through create(), and get()
 * or newRegisterPresenter() each construct a new presenter.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private static final RegisterPresenter_Factory INSTANCE = new RegisterPresenter_Factory();

  @Override
  public RegisterPresenter get() {
    return new RegisterPresenter();
  }

  public static RegisterPresenter_Factory create() {
    return INSTANCE;
  }

  public static RegisterPresenter newRegisterPresenter() {
    return new RegisterPresenter();
  }
}
