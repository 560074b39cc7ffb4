/*
 * Dagger factory for IndexPresenter: create() returns the shared INSTANCE, and get() or
 * newIndexPresenter() construct a new presenter each time.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class IndexPresenter_Factory implements Factory<IndexPresenter> {
  private static final IndexPresenter_Factory INSTANCE = new IndexPresenter_Factory();

  @Override
  public IndexPresenter get() {
    return new IndexPresenter();
  }

  public static IndexPresenter_Factory create() {
    return INSTANCE;
  }

  public static IndexPresenter newIndexPresenter() {
    return new IndexPresenter();
  }
}
