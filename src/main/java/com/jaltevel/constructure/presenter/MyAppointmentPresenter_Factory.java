package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

/**
 * Dagger factory with no dependencies. One shared instance builds a new presenter on every get()
 * call.
 */
public final class MyAppointmentPresenter_Factory implements Factory<MyAppointmentPresenter> {
  private static final MyAppointmentPresenter_Factory INSTANCE = new MyAppointmentPresenter_Factory();

  @Override
  public MyAppointmentPresenter get() {
    return new MyAppointmentPresenter();
  }

  public static MyAppointmentPresenter_Factory create() {
    return INSTANCE;
  }

  /**
   * Builds a presenter directly, without going through the shared factory instance.
   */
  public static MyAppointmentPresenter newMyAppointmentPresenter() {
    return new MyAppointmentPresenter();
  }
}
