/*
 * Dagger members injector for FeatureListActivity: on each injectMembers call it takes one
 * presenter from its provider and passes it to the BaseMvpActivity injector, which sets the
 * activity's basePresenter.
 */
package com.jaltevel.constructure.fragment.hospital;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.FeatureListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeatureListActivity_MembersInjector
    implements MembersInjector<FeatureListActivity> {
  private final Provider<FeatureListPresenter> basePresenterProvider;

  public FeatureListActivity_MembersInjector(
      Provider<FeatureListPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor with the provider.
   */
  public static MembersInjector<FeatureListActivity> create(
      Provider<FeatureListPresenter> basePresenterProvider) {
    return new FeatureListActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(FeatureListActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
