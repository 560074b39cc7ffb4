/*
 * Implements Dagger's MembersInjector for VisitActivity. Each injectMembers call fetches a
 * presenter from the provider and passes it to the base activity's injector, which assigns
 * basePresenter.
 */
package com.jaltevel.constructure.fragment.appointment;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.AddVisitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VisitActivity_MembersInjector implements MembersInjector<VisitActivity> {
  private final Provider<AddVisitPresenter> basePresenterProvider;

  public VisitActivity_MembersInjector(Provider<AddVisitPresenter> basePresenterProvider) {
    // The provider is stored here and only queried when injection happens.
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<VisitActivity> create(
      Provider<AddVisitPresenter> basePresenterProvider) {
    // This static factory simply wraps the constructor.
    return new VisitActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(VisitActivity instance) {
    // The provider is called once per injection.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
