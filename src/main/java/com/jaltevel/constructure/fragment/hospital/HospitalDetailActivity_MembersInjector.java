/*
 * Dagger members injector for HospitalDetailActivity: on each injectMembers call it takes one
 * presenter from its provider and passes it to the BaseMvpActivity injector, which sets
 * basePresenter.
 */
package com.jaltevel.constructure.fragment.hospital;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.HospitalDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HospitalDetailActivity_MembersInjector
    implements MembersInjector<HospitalDetailActivity> {
  private final Provider<HospitalDetailPresenter> basePresenterProvider;

  public HospitalDetailActivity_MembersInjector(
      Provider<HospitalDetailPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor with the provider.
   */
  public static MembersInjector<HospitalDetailActivity> create(
      Provider<HospitalDetailPresenter> basePresenterProvider) {
    return new HospitalDetailActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(HospitalDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
