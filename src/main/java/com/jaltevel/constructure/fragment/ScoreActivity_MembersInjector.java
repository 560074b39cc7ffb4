/*
 * Lets Dagger fill in the presenter of a ScoreActivity. The injector holds a Provider of
 * ScorePresenter. Each injectMembers call takes one instance from it and passes it to the
 * BaseMvpActivity injector, which sets basePresenter on the activity.
 */
package com.jaltevel.constructure.fragment;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.ScorePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScoreActivity_MembersInjector implements MembersInjector<ScoreActivity> {
  private final Provider<ScorePresenter> basePresenterProvider;

  public ScoreActivity_MembersInjector(Provider<ScorePresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<ScoreActivity> create(
      Provider<ScorePresenter> basePresenterProvider) {
    return new ScoreActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(ScoreActivity instance) {
    // get() runs once per injection, so whether activities share a presenter depends on how the
    // provider is scoped.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
