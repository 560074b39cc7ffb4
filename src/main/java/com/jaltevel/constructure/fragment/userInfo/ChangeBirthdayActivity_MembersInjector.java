/*
 * Supplies a ChangeBirthdayActivity with its ChangeSignPresenter. The injector keeps a Provider,
 * and each injectMembers call asks it for an instance and passes that, with the activity, to
 * BaseMvpActivity_MembersInjector.injectBasePresenter; create only wraps the constructor.
 */
package com.jaltevel.constructure.fragment.userInfo;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.ChangeSignPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeBirthdayActivity_MembersInjector
    implements MembersInjector<ChangeBirthdayActivity> {
  private final Provider<ChangeSignPresenter> basePresenterProvider;

  public ChangeBirthdayActivity_MembersInjector(
      Provider<ChangeSignPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<ChangeBirthdayActivity> create(
      Provider<ChangeSignPresenter> basePresenterProvider) {
    return new ChangeBirthdayActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(ChangeBirthdayActivity instance) {
    // get() runs on every injection, so whether activities share one presenter depends on the
    // provider.
    BaseMvpActivity_MembersInjector.injectBasePresenter(
        instance, basePresenterProvider.get());
  }
}
