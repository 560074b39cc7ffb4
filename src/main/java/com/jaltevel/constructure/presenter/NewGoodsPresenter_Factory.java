/*
 * Supplies NewGoodsPresenter instances to the injector: create() returns one shared, stateless
 * factory, and get() and newNewGoodsPresenter() each build a new presenter.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class NewGoodsPresenter_Factory implements Factory<NewGoodsPresenter> {
  private static final NewGoodsPresenter_Factory INSTANCE = new NewGoodsPresenter_Factory();

  @Override
  public NewGoodsPresenter get() {
    return new NewGoodsPresenter();
  }

  public static NewGoodsPresenter_Factory create() {
    return INSTANCE;
  }

  public static NewGoodsPresenter newNewGoodsPresenter() {
    return new NewGoodsPresenter();
  }
}
