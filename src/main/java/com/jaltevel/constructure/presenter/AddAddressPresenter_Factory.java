/*
 * Hands AddAddressPresenter to Dagger through one shared, stateless factory returned by create.
 * get and newAddAddressPresenter each return a fresh presenter.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class AddAddressPresenter_Factory implements Factory<AddAddressPresenter> {
  private static final AddAddressPresenter_Factory INSTANCE = new AddAddressPresenter_Factory();

  @Override
  public AddAddressPresenter get() {
    return new AddAddressPresenter();
  }

  public static AddAddressPresenter_Factory create() {
    return INSTANCE;
  }

  public static AddAddressPresenter newAddAddressPresenter() {
    return new AddAddressPresenter();
  }
}
