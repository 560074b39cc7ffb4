/*
 * Supplies SearchPresenter instances for Dagger from one shared stateless factory; get and
 * newSearchPresenter each build a new presenter with no arguments, since the presenter fetches its
 * own DataHelper.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
    private static final SearchPresenter_Factory INSTANCE = new SearchPresenter_Factory();

    public static SearchPresenter_Factory create() {
        return INSTANCE;
    }

    public SearchPresenter_Factory() {
    }

    @Override
    public SearchPresenter get() {
        return new SearchPresenter();
    }

    public static SearchPresenter newSearchPresenter() {
        return new SearchPresenter();
    }
}
