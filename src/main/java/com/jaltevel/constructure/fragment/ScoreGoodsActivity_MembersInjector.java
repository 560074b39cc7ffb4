/*
 * Lets Dagger fill in the presenter of a ScoreGoodsActivity. The injector holds a Provider of
 * ScoreGoodsPresenter. Each injectMembers call takes one instance from it and passes it to the
 * BaseMvpActivity injector, which sets basePresenter on the activity.
 */
package com.jaltevel.constructure.fragment;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.ScoreGoodsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoreGoodsActivity_MembersInjector implements MembersInjector<ScoreGoodsActivity> {
  private final Provider<ScoreGoodsPresenter> basePresenterProvider;

  public ScoreGoodsActivity_MembersInjector(Provider<ScoreGoodsPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<ScoreGoodsActivity> create(
      Provider<ScoreGoodsPresenter> basePresenterProvider) {
    return new ScoreGoodsActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(ScoreGoodsActivity instance) {
    // get() runs once per injection, so sharing of presenters depends on how the provider is
    // scoped.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
