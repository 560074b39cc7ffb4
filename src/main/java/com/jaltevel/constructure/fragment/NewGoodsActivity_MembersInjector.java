/*
 * Gives a NewGoodsActivity its presenter through Dagger member injection: the provider is stored
 * when the injector is built, and each injectMembers call fetches a presenter from it and passes
 * it to the base activity's injection routine.
 */
package com.jaltevel.constructure.fragment;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.NewGoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewGoodsActivity_MembersInjector implements MembersInjector<NewGoodsActivity> {
  private final Provider<NewGoodsPresenter> basePresenterProvider;

  public NewGoodsActivity_MembersInjector(Provider<NewGoodsPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<NewGoodsActivity> create(
      Provider<NewGoodsPresenter> basePresenterProvider) {
    return new NewGoodsActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(NewGoodsActivity instance) {
    // Calls get() once per injection, so the provider's scope decides whether activities share one
    // presenter.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
