/*
 * A Dagger members injector for the completed-orders fragment. Each injectMembers call takes one
 * presenter from the stored provider and passes it to the base fragment's injector, which sets the
 * fragment's basePresenter.
 */
package com.jaltevel.constructure.fragment.order;

import com.jaltevel.constructure.base.BaseMvpFragment_MembersInjector;
import com.jaltevel.constructure.presenter.PaymentOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteFragment_MembersInjector implements MembersInjector<CompleteFragment> {
  private final Provider<PaymentOrderPresenter> basePresenterProvider;

  public CompleteFragment_MembersInjector(Provider<PaymentOrderPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  /**
   * Static factory that only wraps the provider in a new injector.
   */
  public static MembersInjector<CompleteFragment> create(
      Provider<PaymentOrderPresenter> basePresenterProvider) {
    return new CompleteFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(CompleteFragment instance) {
    // Whether get() gives a new presenter or a shared one depends on the provider's scope.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
