/*
 * Dagger Factory for ScoreGoodsPresenter: create() hands out the single static INSTANCE, while
 * get() and newScoreGoodsPresenter() each return a newly constructed presenter.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class ScoreGoodsPresenter_Factory implements Factory<ScoreGoodsPresenter> {
  private static final ScoreGoodsPresenter_Factory INSTANCE = new ScoreGoodsPresenter_Factory();

  @Override
  public ScoreGoodsPresenter get() {
    return new ScoreGoodsPresenter();
  }

  public static ScoreGoodsPresenter_Factory create() {
    return INSTANCE;
  }

  public static ScoreGoodsPresenter newScoreGoodsPresenter() {
    return new ScoreGoodsPresenter();
  }
}
