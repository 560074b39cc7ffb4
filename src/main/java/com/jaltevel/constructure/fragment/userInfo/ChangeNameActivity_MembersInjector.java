/*
 * Supplies a ChangeNameActivity with its ChangeUserNamePresenter. The injector keeps a Provider,
 * and each injectMembers call asks it for an instance and passes that, with the activity, to
 * BaseMvpActivity_MembersInjector.injectBasePresenter; create only wraps the constructor.
 */
package com.jaltevel.constructure.fragment.userInfo;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.ChangeUserNamePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeNameActivity_MembersInjector
    implements MembersInjector<ChangeNameActivity> {
  private final Provider<ChangeUserNamePresenter> basePresenterProvider;

  public ChangeNameActivity_MembersInjector(
      Provider<ChangeUserNamePresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<ChangeNameActivity> create(
      Provider<ChangeUserNamePresenter> basePresenterProvider) {
    return new ChangeNameActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(ChangeNameActivity instance) {
    // get() runs on every injection, so whether activities share one presenter depends on the
    // provider.
    BaseMvpActivity_MembersInjector.injectBasePresenter(
        instance, basePresenterProvider.get());
  }
}
