package com.jaltevel.constructure.fragment;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts a LoginPresenter into the basePresenter field inherited from BaseMvpActivity. Each
 * injectMembers call asks the provider again.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> basePresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> basePresenterProvider) {
    return new LoginActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
