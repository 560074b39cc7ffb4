/*
 * Implements Dagger's MembersInjector for MyAppointmentActivity. Each injectMembers call supplies
 * a presenter from the provider to the base activity's injector, which fills basePresenter.
 */
package com.jaltevel.constructure.fragment.appointment;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.MyAppointmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyAppointmentActivity_MembersInjector implements MembersInjector<MyAppointmentActivity> {
  private final Provider<MyAppointmentPresenter> basePresenterProvider;

  public MyAppointmentActivity_MembersInjector(
      Provider<MyAppointmentPresenter> basePresenterProvider) {
    // The provider is kept and queried only when injection runs.
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<MyAppointmentActivity> create(
      Provider<MyAppointmentPresenter> basePresenterProvider) {
    // This static factory is equivalent to the constructor.
    return new MyAppointmentActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(MyAppointmentActivity instance) {
    // Exactly one provider lookup happens per injection.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
