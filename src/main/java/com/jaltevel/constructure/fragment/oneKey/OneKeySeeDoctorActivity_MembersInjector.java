/*
 * A Dagger members injector for the one-key activity. It keeps the presenter provider given at
 * construction, and each injectMembers call takes one presenter from it and passes it to the base
 * activity's injector, which stores it as the activity's basePresenter.
 */
package com.jaltevel.constructure.fragment.oneKey;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.OneKeyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneKeySeeDoctorActivity_MembersInjector implements MembersInjector<OneKeySeeDoctorActivity> {
  private final Provider<OneKeyPresenter> basePresenterProvider;

  public OneKeySeeDoctorActivity_MembersInjector(Provider<OneKeyPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  /**
   * Static factory that only wraps the provider in a new injector.
   */
  public static MembersInjector<OneKeySeeDoctorActivity> create(
      Provider<OneKeyPresenter> basePresenterProvider) {
    return new OneKeySeeDoctorActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(OneKeySeeDoctorActivity instance) {
    // Whether get() gives a new presenter or a shared one depends on how the provider is scoped.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
