/*
 * Dagger factory for AddVisitPresenter: create returns one stateless shared instance, and get and
 * newAddVisitPresenter each build a new presenter.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class AddVisitPresenter_Factory implements Factory<AddVisitPresenter> {
  private static final AddVisitPresenter_Factory INSTANCE = new AddVisitPresenter_Factory();

  @Override
  public AddVisitPresenter get() {
    return new AddVisitPresenter();
  }

  public static AddVisitPresenter_Factory create() {
    return INSTANCE;
  }

  public static AddVisitPresenter newAddVisitPresenter() {
    return new AddVisitPresenter();
  }
}
