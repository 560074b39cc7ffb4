/*
 * Supplies PaymentOrderPresenter instances to the injector: create() returns one shared, stateless
 * factory, and get() and newPaymentOrderPresenter() each make a new presenter.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class PaymentOrderPresenter_Factory implements Factory<PaymentOrderPresenter> {
  private static final PaymentOrderPresenter_Factory INSTANCE = new PaymentOrderPresenter_Factory();

  @Override
  public PaymentOrderPresenter get() {
    return new PaymentOrderPresenter();
  }

  public static PaymentOrderPresenter_Factory create() {
    return INSTANCE;
  }

  public static PaymentOrderPresenter newPaymentOrderPresenter() {
    return new PaymentOrderPresenter();
  }
}
