/*
 * Supplies a ChangeAddressActivity with its ChangeSignPresenter. The injector keeps a Provider,
 * and each injectMembers call asks it for an instance and passes that, with the activity, to
 * BaseMvpActivity_MembersInjector.injectBasePresenter; create only wraps the constructor.
 */
package com.jaltevel.constructure.fragment.userInfo;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.ChangeSignPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeAddressActivity_MembersInjector
    implements MembersInjector<ChangeAddressActivity> {
  private final Provider<ChangeSignPresenter> basePresenterProvider;

  public ChangeAddressActivity_MembersInjector(
      Provider<ChangeSignPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<ChangeAddressActivity> create(
      Provider<ChangeSignPresenter> basePresenterProvider) {
    return new ChangeAddressActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(ChangeAddressActivity instance) {
    // get() runs on every injection, so whether activities share one presenter depends on the
    // provider.
    BaseMvpActivity_MembersInjector.injectBasePresenter(
        instance, basePresenterProvider.get());
  }
}
