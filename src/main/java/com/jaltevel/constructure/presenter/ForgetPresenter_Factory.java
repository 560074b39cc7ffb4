/*
 * Dagger Factory for ForgetPresenter: get and newForgetPresenter construct a new presenter each
 * time, and create returns the one shared factory.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class ForgetPresenter_Factory implements Factory<ForgetPresenter> {
  /**
   * Holds no state, so a single instance serves all calls.
   */
  private static final ForgetPresenter_Factory INSTANCE = new ForgetPresenter_Factory();

  @Override
  public ForgetPresenter get() {
    return new ForgetPresenter();
  }

  public static ForgetPresenter_Factory create() {
    return INSTANCE;
  }

  public static ForgetPresenter newForgetPresenter() {
    return new ForgetPresenter();
  }
}
