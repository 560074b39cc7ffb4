/*
 * Dagger Factory for DoctorListPresenter: get and newDoctorListPresenter build a new presenter per
 * call, and create returns the single shared factory instance.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class DoctorListPresenter_Factory implements Factory<DoctorListPresenter> {
  /**
   * A stateless factory, so one static instance is enough.
   */
  private static final DoctorListPresenter_Factory INSTANCE = new DoctorListPresenter_Factory();

  @Override
  public DoctorListPresenter get() {
    return new DoctorListPresenter();
  }

  public static DoctorListPresenter_Factory create() {
    return INSTANCE;
  }

  public static DoctorListPresenter newDoctorListPresenter() {
    return new DoctorListPresenter();
  }
}
