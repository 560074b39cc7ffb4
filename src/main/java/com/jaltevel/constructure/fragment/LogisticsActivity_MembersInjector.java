/*
 * A Dagger MembersInjector for LogisticsActivity: create wraps a Provider of LogisticsPresenter,
 * and each injectMembers call takes a presenter from it and has BaseMvpActivity_MembersInjector
 * write it into basePresenter, which initData then uses to query logistics for the order.
 */
package com.jaltevel.constructure.fragment;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.LogisticsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogisticsActivity_MembersInjector implements MembersInjector<LogisticsActivity> {
  private final Provider<LogisticsPresenter> basePresenterProvider;

  public LogisticsActivity_MembersInjector(Provider<LogisticsPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<LogisticsActivity> create(
      Provider<LogisticsPresenter> basePresenterProvider) {
    return new LogisticsActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(LogisticsActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
