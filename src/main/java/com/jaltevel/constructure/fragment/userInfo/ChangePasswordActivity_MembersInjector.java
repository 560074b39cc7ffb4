/*
 * Supplies a ChangePasswordActivity with its ChangePasswordPresenter. The injector keeps a
 * Provider, and each injectMembers call asks it for an instance and passes that, with the
 * activity, to BaseMvpActivity_MembersInjector.injectBasePresenter; create only wraps the
 * constructor.
 */
package com.jaltevel.constructure.fragment.userInfo;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.ChangePasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector
    implements MembersInjector<ChangePasswordActivity> {
  private final Provider<ChangePasswordPresenter> basePresenterProvider;

  public ChangePasswordActivity_MembersInjector(
      Provider<ChangePasswordPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<ChangePasswordPresenter> basePresenterProvider) {
    return new ChangePasswordActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // get() runs on every injection, so whether activities share one presenter depends on the
    // provider given at construction.
    BaseMvpActivity_MembersInjector.injectBasePresenter(
        instance, basePresenterProvider.get());
  }
}
