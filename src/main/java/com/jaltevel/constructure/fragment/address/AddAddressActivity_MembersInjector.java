/*
 * Dagger members injector for AddAddressActivity: it holds a presenter provider, and each
 * injectMembers call passes the instance and the provider's value to
 * BaseMvpActivity_MembersInjector.injectBasePresenter.
 */
package com.jaltevel.constructure.fragment.address;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.AddAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAddressActivity_MembersInjector implements MembersInjector<AddAddressActivity> {
  private final Provider<AddAddressPresenter> basePresenterProvider;

  public AddAddressActivity_MembersInjector(Provider<AddAddressPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  /**
   * Static factory that has the same effect as the constructor.
   */
  public static MembersInjector<AddAddressActivity> create(
      Provider<AddAddressPresenter> basePresenterProvider) {
    return new AddAddressActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(AddAddressActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
