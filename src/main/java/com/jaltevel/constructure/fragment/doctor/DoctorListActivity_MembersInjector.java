/*
 * Supplies DoctorListActivity with its presenter. It keeps the Provider given at construction.
 * Each injectMembers call takes a DoctorListPresenter from that Provider and passes it, together
 * with the activity, to BaseMvpActivity_MembersInjector.injectBasePresenter.
 */
package com.jaltevel.constructure.fragment.doctor;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.DoctorListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorListActivity_MembersInjector
    implements MembersInjector<DoctorListActivity> {
  private final Provider<DoctorListPresenter> basePresenterProvider;

  public DoctorListActivity_MembersInjector(Provider<DoctorListPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<DoctorListActivity> create(
      Provider<DoctorListPresenter> basePresenterProvider) {
    return new DoctorListActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(DoctorListActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
