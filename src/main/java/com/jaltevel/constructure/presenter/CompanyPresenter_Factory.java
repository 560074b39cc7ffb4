/*
 * Dagger Factory for CompanyPresenter: get and newCompanyPresenter each construct a new presenter,
 * while create returns the one shared factory.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class CompanyPresenter_Factory implements Factory<CompanyPresenter> {
  /**
   * The factory holds no state, so one instance is shared.
   */
  private static final CompanyPresenter_Factory INSTANCE = new CompanyPresenter_Factory();

  @Override
  public CompanyPresenter get() {
    return new CompanyPresenter();
  }

  public static CompanyPresenter_Factory create() {
    return INSTANCE;
  }

  public static CompanyPresenter newCompanyPresenter() {
    return new CompanyPresenter();
  }
}
