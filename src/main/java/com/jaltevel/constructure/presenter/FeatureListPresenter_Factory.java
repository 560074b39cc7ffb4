/*
 * Dagger Factory for FeatureListPresenter: get and newFeatureListPresenter return a new presenter
 * each call, and create returns one shared factory instance.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class FeatureListPresenter_Factory implements Factory<FeatureListPresenter> {
  /**
   * The factory keeps no state, so one static instance is reused.
   */
  private static final FeatureListPresenter_Factory INSTANCE = new FeatureListPresenter_Factory();

  @Override
  public FeatureListPresenter get() {
    return new FeatureListPresenter();
  }

  public static FeatureListPresenter_Factory create() {
    return INSTANCE;
  }

  public static FeatureListPresenter newFeatureListPresenter() {
    return new FeatureListPresenter();
  }
}
