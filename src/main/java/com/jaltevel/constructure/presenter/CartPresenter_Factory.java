/*
 * Dagger factory for CartPresenter. create() hands out one shared stateless instance, and each
 * get() or newCartPresenter() call builds a new presenter.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class CartPresenter_Factory implements Factory<CartPresenter> {
  private static final CartPresenter_Factory INSTANCE = new CartPresenter_Factory();

  @Override
  public CartPresenter get() {
    return new CartPresenter();
  }

  public static CartPresenter_Factory create() {
    return INSTANCE;
  }

  public static CartPresenter newCartPresenter() {
    return new CartPresenter();
  }
}
