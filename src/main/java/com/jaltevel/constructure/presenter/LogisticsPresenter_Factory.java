package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

/**
 * Dagger factory with no dependencies. One shared instance builds a new presenter on every get().
 */
public final class LogisticsPresenter_Factory implements Factory<LogisticsPresenter> {
  private static final LogisticsPresenter_Factory INSTANCE = new LogisticsPresenter_Factory();

  @Override
  public LogisticsPresenter get() {
    return new LogisticsPresenter();
  }

  public static LogisticsPresenter_Factory create() {
    return INSTANCE;
  }

  /**
   * Builds a presenter directly, without going through the factory instance.
   */
  public static LogisticsPresenter newLogisticsPresenter() {
    return new LogisticsPresenter();
  }
}
