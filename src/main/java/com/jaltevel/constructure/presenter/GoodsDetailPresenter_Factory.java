/*
 * Dagger Factory for GoodsDetailPresenter: get and newGoodsDetailPresenter each make a new
 * presenter, while create returns the one shared factory instance.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class GoodsDetailPresenter_Factory implements Factory<GoodsDetailPresenter> {
  /**
   * The factory is stateless, so the same static instance is returned by every create call.
   */
  private static final GoodsDetailPresenter_Factory INSTANCE = new GoodsDetailPresenter_Factory();

  @Override
  public GoodsDetailPresenter get() {
    return new GoodsDetailPresenter();
  }

  public static GoodsDetailPresenter_Factory create() {
    return INSTANCE;
  }

  public static GoodsDetailPresenter newGoodsDetailPresenter() {
    return new GoodsDetailPresenter();
  }
}
