/*
 * Puts a BusinessAreaPresenter into a fragment. create wraps a Provider, and each injectMembers
 * call takes one presenter from it and passes it to the base fragment's injector, which sets
 * basePresenter.
 */
package com.jaltevel.constructure.fragment;

import com.jaltevel.constructure.base.BaseMvpFragment_MembersInjector;
import com.jaltevel.constructure.presenter.BusinessAreaPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessAreaFragment_MembersInjector implements MembersInjector<BusinessAreaFragment> {
  private final Provider<BusinessAreaPresenter> basePresenterProvider;

  public BusinessAreaFragment_MembersInjector(Provider<BusinessAreaPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<BusinessAreaFragment> create(
      Provider<BusinessAreaPresenter> basePresenterProvider) {
    return new BusinessAreaFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(BusinessAreaFragment instance) {
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
