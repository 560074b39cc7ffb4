/*
 * Dagger members injector for AddressActivity: it keeps a presenter provider, and each
 * injectMembers call hands the instance and the provider's value to
 * BaseMvpActivity_MembersInjector.injectBasePresenter.
 */
package com.jaltevel.constructure.fragment.address;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.AddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressActivity_MembersInjector implements MembersInjector<AddressActivity> {
  private final Provider<AddressPresenter> basePresenterProvider;

  public AddressActivity_MembersInjector(Provider<AddressPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  /**
   * Static factory that has the same effect as calling the constructor.
   */
  public static MembersInjector<AddressActivity> create(
      Provider<AddressPresenter> basePresenterProvider) {
    return new AddressActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(AddressActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
