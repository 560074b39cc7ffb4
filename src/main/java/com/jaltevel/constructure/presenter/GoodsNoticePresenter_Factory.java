/*
 * Dagger factory for GoodsNoticePresenter: create() returns one shared factory, while get() and
 * newGoodsNoticePresenter() each build a new presenter, since its constructor takes no arguments.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class GoodsNoticePresenter_Factory implements Factory<GoodsNoticePresenter> {
  private static final GoodsNoticePresenter_Factory INSTANCE = new GoodsNoticePresenter_Factory();

  @Override
  public GoodsNoticePresenter get() {
    return new GoodsNoticePresenter();
  }

  public static GoodsNoticePresenter_Factory create() {
    return INSTANCE;
  }

  public static GoodsNoticePresenter newGoodsNoticePresenter() {
    return new GoodsNoticePresenter();
  }
}
