/*
 * Lets Dagger fill in the presenter of a SearchActivity. The injector holds a Provider of
 * SearchPresenter. Each injectMembers call takes one instance from it and passes it to the
 * BaseMvpActivity injector, which sets basePresenter on the activity.
 */
package com.jaltevel.constructure.fragment;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchPresenter> basePresenterProvider;

  public SearchActivity_MembersInjector(Provider<SearchPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchPresenter> basePresenterProvider) {
    return new SearchActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // get() runs once per injection, so sharing of presenters depends on how the provider is
    // scoped.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
