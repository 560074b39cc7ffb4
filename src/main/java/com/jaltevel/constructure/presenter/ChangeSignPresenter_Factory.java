/*
 * Dagger factory for ChangeSignPresenter that keeps one stateless INSTANCE for create() and builds
 * a fresh presenter on each get() or newChangeSignPresenter() call.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class ChangeSignPresenter_Factory implements Factory<ChangeSignPresenter> {
  private static final ChangeSignPresenter_Factory INSTANCE = new ChangeSignPresenter_Factory();

  @Override
  public ChangeSignPresenter get() {
    return new ChangeSignPresenter();
  }

  public static ChangeSignPresenter_Factory create() {
    return INSTANCE;
  }

  public static ChangeSignPresenter newChangeSignPresenter() {
    return new ChangeSignPresenter();
  }
}
