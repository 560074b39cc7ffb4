/*
 * Gives a CaseActivity its presenter: create wraps a Provider of CasePresenter, and each
 * injectMembers call takes one presenter from it and passes it to
 * BaseMvpActivity_MembersInjector.injectBasePresenter together with the activity. It has to run
 * before CaseActivity sends any query through basePresenter.
 */
package com.jaltevel.constructure.fragment;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.CasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CaseActivity_MembersInjector implements MembersInjector<CaseActivity> {
  private final Provider<CasePresenter> basePresenterProvider;

  public CaseActivity_MembersInjector(Provider<CasePresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<CaseActivity> create(
      Provider<CasePresenter> basePresenterProvider) {
    return new CaseActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(CaseActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
