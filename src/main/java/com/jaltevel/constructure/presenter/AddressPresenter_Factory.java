/*
 * Shared, stateless Dagger factory for AddressPresenter. get and newAddressPresenter each create a
 * fresh presenter through its no-argument constructor.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class AddressPresenter_Factory implements Factory<AddressPresenter> {
  private static final AddressPresenter_Factory INSTANCE = new AddressPresenter_Factory();

  @Override
  public AddressPresenter get() {
    return new AddressPresenter();
  }

  public static AddressPresenter_Factory create() {
    return INSTANCE;
  }

  public static AddressPresenter newAddressPresenter() {
    return new AddressPresenter();
  }
}
