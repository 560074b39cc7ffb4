/*
 * Dagger Factory for ScorePresenter: create() returns the shared INSTANCE, and each get() builds a
 * new presenter.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class ScorePresenter_Factory implements Factory<ScorePresenter> {
  private static final ScorePresenter_Factory INSTANCE = new ScorePresenter_Factory();

  @Override
  public ScorePresenter get() {
    return new ScorePresenter();
  }

  public static ScorePresenter_Factory create() {
    return INSTANCE;
  }
}
