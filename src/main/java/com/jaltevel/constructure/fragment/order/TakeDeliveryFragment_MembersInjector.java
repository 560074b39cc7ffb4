/*
 * Dagger members injector for TakeDeliveryFragment: injectMembers takes a presenter from the
 * provider and passes it to the base fragment's injector, which sets basePresenter. The presenter
 * type is PaymentOrderPresenter, as in PaymentFragment_MembersInjector.
 */
package com.jaltevel.constructure.fragment.order;

import com.jaltevel.constructure.base.BaseMvpFragment_MembersInjector;
import com.jaltevel.constructure.presenter.PaymentOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakeDeliveryFragment_MembersInjector implements MembersInjector<TakeDeliveryFragment> {
  /**
   * Asked once for each injectMembers call.
   */
  private final Provider<PaymentOrderPresenter> basePresenterProvider;

  public TakeDeliveryFragment_MembersInjector(Provider<PaymentOrderPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<TakeDeliveryFragment> create(
      Provider<PaymentOrderPresenter> basePresenterProvider) {
    return new TakeDeliveryFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(TakeDeliveryFragment instance) {
    // Only the base-class presenter field is injected; TakeDeliveryFragment declares no injected
    // fields of its own.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
