/*
 * Dagger factory for HospitalDoctorListPresenter. The factory is a stateless singleton returned by
 * create(), while get() and newHospitalDoctorListPresenter() return a new presenter on every call.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class HospitalDoctorListPresenter_Factory implements Factory<HospitalDoctorListPresenter> {
  private static final HospitalDoctorListPresenter_Factory INSTANCE = new HospitalDoctorListPresenter_Factory();

  @Override
  public HospitalDoctorListPresenter get() {
    return new HospitalDoctorListPresenter();
  }

  public static HospitalDoctorListPresenter_Factory create() {
    return INSTANCE;
  }

  public static HospitalDoctorListPresenter newHospitalDoctorListPresenter() {
    return new HospitalDoctorListPresenter();
  }
}
