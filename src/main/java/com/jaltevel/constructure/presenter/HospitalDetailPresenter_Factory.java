package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

/**
 * The presenter has no dependencies, so one shared factory instance is enough.
 */
public final class HospitalDetailPresenter_Factory implements Factory<HospitalDetailPresenter> {
  private static final HospitalDetailPresenter_Factory INSTANCE = new HospitalDetailPresenter_Factory();

  @Override
  public HospitalDetailPresenter get() {
    // A new presenter is built on every call.
    return new HospitalDetailPresenter();
  }

  public static HospitalDetailPresenter_Factory create() {
    return INSTANCE;
  }

  public static HospitalDetailPresenter newHospitalDetailPresenter() {
    return new HospitalDetailPresenter();
  }
}
