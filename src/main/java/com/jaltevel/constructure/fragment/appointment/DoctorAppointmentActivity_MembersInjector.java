/*
 * Implements Dagger's MembersInjector for DoctorAppointmentActivity. Each injectMembers call takes
 * a presenter from the provider and hands it to the base activity's injector, which sets the
 * activity's basePresenter.
 */
package com.jaltevel.constructure.fragment.appointment;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.AddAppointmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DoctorAppointmentActivity_MembersInjector implements MembersInjector<DoctorAppointmentActivity> {
  private final Provider<AddAppointmentPresenter> basePresenterProvider;

  public DoctorAppointmentActivity_MembersInjector(
      Provider<AddAppointmentPresenter> basePresenterProvider) {
    // The provider is stored and queried only when injection runs, not when the injector is built.
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<DoctorAppointmentActivity> create(
      Provider<AddAppointmentPresenter> basePresenterProvider) {
    // This static factory is equivalent to calling the constructor.
    return new DoctorAppointmentActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(DoctorAppointmentActivity instance) {
    // The provider is queried once per call.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
