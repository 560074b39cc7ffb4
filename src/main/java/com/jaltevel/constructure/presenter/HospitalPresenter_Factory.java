/*
 * Dagger factory for HospitalPresenter: create() hands out one shared factory instance, and get()
 * or newHospitalPresenter() each create a new presenter.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class HospitalPresenter_Factory implements Factory<HospitalPresenter> {
  private static final HospitalPresenter_Factory INSTANCE = new HospitalPresenter_Factory();

  @Override
  public HospitalPresenter get() {
    return new HospitalPresenter();
  }

  public static HospitalPresenter_Factory create() {
    return INSTANCE;
  }

  public static HospitalPresenter newHospitalPresenter() {
    return new HospitalPresenter();
  }
}
