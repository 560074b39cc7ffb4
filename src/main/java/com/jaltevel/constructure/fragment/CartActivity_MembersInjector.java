/*
 * Puts a CartPresenter into a CartActivity. create wraps a Provider, and each injectMembers call
 * takes one presenter from it and passes it to the base activity's injector, which sets
 * basePresenter.
 */
package com.jaltevel.constructure.fragment;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.CartPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartActivity_MembersInjector implements MembersInjector<CartActivity> {
  private final Provider<CartPresenter> basePresenterProvider;

  public CartActivity_MembersInjector(Provider<CartPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<CartActivity> create(
      Provider<CartPresenter> basePresenterProvider) {
    return new CartActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(CartActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
