/*
 * A Dagger Factory for PublishMomentPresenter: create() always returns the same static factory,
 * and get() or newPublishMomentPresenter() each return a new presenter built with its no-argument
 * constructor.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class PublishMomentPresenter_Factory implements Factory<PublishMomentPresenter> {
  private static final PublishMomentPresenter_Factory
      INSTANCE =
          new PublishMomentPresenter_Factory();

  @Override
  public PublishMomentPresenter get() {
    return new PublishMomentPresenter();
  }

  public static PublishMomentPresenter_Factory create() {
    return INSTANCE;
  }

  public static PublishMomentPresenter newPublishMomentPresenter() {
    return new PublishMomentPresenter();
  }
}
