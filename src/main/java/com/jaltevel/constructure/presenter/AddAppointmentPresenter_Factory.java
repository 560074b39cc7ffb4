/*
 * Dagger's factory for AddAppointmentPresenter. create returns the one shared instance, and both
 * get and the static newAddAppointmentPresenter construct a separate presenter on every call.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class AddAppointmentPresenter_Factory implements Factory<AddAppointmentPresenter> {
  private static final AddAppointmentPresenter_Factory INSTANCE =
      new AddAppointmentPresenter_Factory();

  @Override
  public AddAppointmentPresenter get() {
    return new AddAppointmentPresenter();
  }

  public static AddAppointmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static AddAppointmentPresenter newAddAppointmentPresenter() {
    return new AddAppointmentPresenter();
  }
}
