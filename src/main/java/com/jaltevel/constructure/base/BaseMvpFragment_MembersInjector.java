/*
 * Dagger members injector for the MVP fragment base: it holds a presenter provider and, on each
 * injection, writes the presenter from the provider into the fragment's protected field.
 */
package com.jaltevel.constructure.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpFragment_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseMvpFragment<T>> {
  private final Provider<T> basePresenterProvider;

  public BaseMvpFragment_MembersInjector(Provider<T> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseMvpFragment<T>> create(
      Provider<T> basePresenterProvider) {
    return new BaseMvpFragment_MembersInjector<T>(basePresenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpFragment<T> instance) {
    injectBasePresenter(instance, basePresenterProvider.get());
  }

  /**
   * Static so callers can set the field directly with a given presenter; direct access works
   * because this class shares the fragment's package.
   */
  public static <T extends BasePresenter> void injectBasePresenter(BaseMvpFragment<T> instance,
      T basePresenter) {
    instance.basePresenter = basePresenter;
  }
}
