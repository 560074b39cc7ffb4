/*
 * Gives a ChannelFragment its presenter: create wraps a Provider of ChannelPresenter, and each
 * injectMembers call takes one presenter from it and passes it to
 * BaseMvpFragment_MembersInjector.injectBasePresenter together with the fragment. It has to run
 * before the fragment's init sends its first requests through basePresenter.
 */
package com.jaltevel.constructure.fragment;

import com.jaltevel.constructure.base.BaseMvpFragment_MembersInjector;
import com.jaltevel.constructure.presenter.ChannelPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelFragment_MembersInjector implements MembersInjector<ChannelFragment> {
  private final Provider<ChannelPresenter> basePresenterProvider;

  public ChannelFragment_MembersInjector(Provider<ChannelPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<ChannelFragment> create(
      Provider<ChannelPresenter> basePresenterProvider) {
    return new ChannelFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(ChannelFragment instance) {
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
