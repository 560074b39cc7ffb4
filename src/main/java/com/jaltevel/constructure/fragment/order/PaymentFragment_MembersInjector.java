/*
 * Dagger members injector for PaymentFragment: injectMembers takes a presenter from the provider
 * and hands it to the base fragment's injector, which sets basePresenter. create is a static
 * shortcut for the constructor.
 */
package com.jaltevel.constructure.fragment.order;

import com.jaltevel.constructure.base.BaseMvpFragment_MembersInjector;
import com.jaltevel.constructure.presenter.PaymentOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
  /**
   * Asked once for each injectMembers call.
   */
  private final Provider<PaymentOrderPresenter> basePresenterProvider;

  public PaymentFragment_MembersInjector(Provider<PaymentOrderPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<PaymentFragment> create(
      Provider<PaymentOrderPresenter> basePresenterProvider) {
    return new PaymentFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    // Only the base-class presenter field is injected; PaymentFragment adds no injected fields of
    // its own.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
