/*
 * A Dagger Factory for PaymentPresenter: create() returns one shared factory instance, while get()
 * and newPaymentPresenter() each build a new presenter through its no-argument constructor.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class PaymentPresenter_Factory implements Factory<PaymentPresenter> {
  private static final PaymentPresenter_Factory
      INSTANCE =
          new PaymentPresenter_Factory();

  @Override
  public PaymentPresenter get() {
    return new PaymentPresenter();
  }

  public static PaymentPresenter_Factory create() {
    return INSTANCE;
  }

  public static PaymentPresenter newPaymentPresenter() {
    return new PaymentPresenter();
  }
}
