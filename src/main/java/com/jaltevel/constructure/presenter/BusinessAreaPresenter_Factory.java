/*
 * Dagger factory for BusinessAreaPresenter. create() returns one stateless shared instance, while
 * get() and newBusinessAreaPresenter() each build a fresh presenter through its no-arg
 * constructor.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class BusinessAreaPresenter_Factory implements Factory<BusinessAreaPresenter> {
  private static final BusinessAreaPresenter_Factory INSTANCE = new BusinessAreaPresenter_Factory();

  @Override
  public BusinessAreaPresenter get() {
    return new BusinessAreaPresenter();
  }

  public static BusinessAreaPresenter_Factory create() {
    return INSTANCE;
  }

  public static BusinessAreaPresenter newBusinessAreaPresenter() {
    return new BusinessAreaPresenter();
  }
}
