/*
 * Dagger Factory for RealCommentPresenter: create() returns one shared factory instance, while
 * get() and newRealCommentPresenter() each build a fresh presenter through its no-argument
 * constructor.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class RealCommentPresenter_Factory implements Factory<RealCommentPresenter> {
  private static final RealCommentPresenter_Factory INSTANCE = new RealCommentPresenter_Factory();

  @Override
  public RealCommentPresenter get() {
    return new RealCommentPresenter();
  }

  public static RealCommentPresenter_Factory create() {
    return INSTANCE;
  }

  public static RealCommentPresenter newRealCommentPresenter() {
    return new RealCommentPresenter();
  }
}
