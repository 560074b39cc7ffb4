package com.jaltevel.constructure.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpActivity_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseMvpActivity<T>> {
  private final Provider<T> basePresenterProvider;

  public BaseMvpActivity_MembersInjector(Provider<T> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseMvpActivity<T>> create(
      Provider<T> basePresenterProvider) {
    return new BaseMvpActivity_MembersInjector<T>(basePresenterProvider);
  }

  /**
   * Takes one value from the provider per call and assigns it straight to the field.
   */
  @Override
  public void injectMembers(BaseMvpActivity<T> instance) {
    injectBasePresenter(instance, basePresenterProvider.get());
  }

  /**
   * Writes the protected field directly, so this class must stay in the same package.
   */
  public static <T extends BasePresenter> void injectBasePresenter(BaseMvpActivity<T> instance,
      T basePresenter) {
    instance.basePresenter = basePresenter;
  }
}
