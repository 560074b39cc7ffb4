/*
 * Supplies a ChangeSignActivity with its presenter by taking one from a provider and handing it to
 * the base activity's injector.
 */
package com.jaltevel.constructure.fragment.userInfo;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.ChangeSignPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeSignActivity_MembersInjector implements MembersInjector<ChangeSignActivity> {
  private final Provider<ChangeSignPresenter> basePresenterProvider;

  public ChangeSignActivity_MembersInjector(Provider<ChangeSignPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<ChangeSignActivity> create(
      Provider<ChangeSignPresenter> basePresenterProvider) {
    return new ChangeSignActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(ChangeSignActivity instance) {
    // get() runs once per injectMembers call, so each activity receives whatever instance the
    // provider gives at that moment.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
