/*
 * Supplies OneKeyPresenter instances to the injector: create() always returns the one shared
 * factory, while get() and newOneKeyPresenter() each build a new presenter.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class OneKeyPresenter_Factory implements Factory<OneKeyPresenter> {
  private static final OneKeyPresenter_Factory INSTANCE = new OneKeyPresenter_Factory();

  @Override
  public OneKeyPresenter get() {
    return new OneKeyPresenter();
  }

  public static OneKeyPresenter_Factory create() {
    return INSTANCE;
  }

  public static OneKeyPresenter newOneKeyPresenter() {
    return new OneKeyPresenter();
  }
}
