/*
 * Dagger factory for CasePresenter. The shared INSTANCE comes from create(), while get() and
 * newCasePresenter() each construct a new presenter.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class CasePresenter_Factory implements Factory<CasePresenter> {
  private static final CasePresenter_Factory INSTANCE = new CasePresenter_Factory();

  @Override
  public CasePresenter get() {
    return new CasePresenter();
  }

  public static CasePresenter_Factory create() {
    return INSTANCE;
  }

  public static CasePresenter newCasePresenter() {
    return new CasePresenter();
  }
}
