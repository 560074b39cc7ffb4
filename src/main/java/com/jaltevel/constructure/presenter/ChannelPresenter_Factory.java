/*
 * Dagger Factory for ChannelPresenter: get and newChannelPresenter both build a new presenter on
 * each call, while create returns one shared factory.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class ChannelPresenter_Factory implements Factory<ChannelPresenter> {
  /**
   * The factory holds no state, so a single instance serves every caller.
   */
  private static final ChannelPresenter_Factory INSTANCE = new ChannelPresenter_Factory();

  @Override
  public ChannelPresenter get() {
    return new ChannelPresenter();
  }

  public static ChannelPresenter_Factory create() {
    return INSTANCE;
  }

  public static ChannelPresenter newChannelPresenter() {
    return new ChannelPresenter();
  }
}
