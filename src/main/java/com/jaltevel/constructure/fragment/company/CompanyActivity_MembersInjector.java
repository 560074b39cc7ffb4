/*
 * Puts a CompanyPresenter into a CompanyActivity. It keeps the provider it was built with and, on
 * each injection, passes a presenter from it to the base activity injector.
 */
package com.jaltevel.constructure.fragment.company;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.CompanyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyActivity_MembersInjector implements MembersInjector<CompanyActivity> {
  private final Provider<CompanyPresenter> basePresenterProvider;

  public CompanyActivity_MembersInjector(Provider<CompanyPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<CompanyActivity> create(
      Provider<CompanyPresenter> basePresenterProvider) {
    return new CompanyActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(CompanyActivity instance) {
    // The presenter is fetched at injection time; whether it is a new instance depends on how the
    // provider is scoped.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
