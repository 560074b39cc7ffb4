/*
 * A Dagger MembersInjector for IndexFragment: create wraps a Provider of IndexPresenter, and each
 * injectMembers call takes a presenter from that provider and has BaseMvpFragment_MembersInjector
 * write it into the fragment's basePresenter.
 */
package com.jaltevel.constructure.fragment;

import com.jaltevel.constructure.base.BaseMvpFragment_MembersInjector;
import com.jaltevel.constructure.presenter.IndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexFragment_MembersInjector implements MembersInjector<IndexFragment> {
  private final Provider<IndexPresenter> basePresenterProvider;

  public IndexFragment_MembersInjector(Provider<IndexPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<IndexFragment> create(
      Provider<IndexPresenter> basePresenterProvider) {
    return new IndexFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(IndexFragment instance) {
    // The presenter must be in place before init, since initData calls basePresenter straight
    // away.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
