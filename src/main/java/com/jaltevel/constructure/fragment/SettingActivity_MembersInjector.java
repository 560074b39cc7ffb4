/*
 * Dagger members injector for SettingActivity. It holds a SettingPresenter provider and delegates
 * the actual field assignment to the shared BaseMvpActivity injector.
 */
package com.jaltevel.constructure.fragment;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SettingPresenter> basePresenterProvider;

  public SettingActivity_MembersInjector(Provider<SettingPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SettingPresenter> basePresenterProvider) {
    return new SettingActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // get() is called on every injection, so whether the presenter is new or shared depends on how
    // the provider is scoped.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
