/*
 * Builds and runs field injection for ArticleDetailActivity. injectMembers takes a presenter from
 * the provider and passes it to the base activity's injector, which sets basePresenter.
 */
package com.jaltevel.constructure.fragment;

import com.jaltevel.constructure.base.BaseMvpActivity_MembersInjector;
import com.jaltevel.constructure.presenter.RealCommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleDetailActivity_MembersInjector implements MembersInjector<ArticleDetailActivity> {
  private final Provider<RealCommentPresenter> basePresenterProvider;

  public ArticleDetailActivity_MembersInjector(Provider<RealCommentPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<ArticleDetailActivity> create(Provider<RealCommentPresenter> basePresenterProvider) {
    return new ArticleDetailActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(ArticleDetailActivity instance) {
    // A presenter is fetched on each call, so any scoping is left to the provider.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
