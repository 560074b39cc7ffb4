/*
 * Subclasses call isViewAttached before using baseView and pass each request's Disposable to
 * addSubscribe, so detachView cancels them all at once.
 */
package com.jaltevel.constructure.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the attached view and the requests started for it; detaching drops both.
 *
 * @param <T> view
 */
public class BaseMvpPresenter<T extends BaseView> implements BasePresenter<T> {
    protected T baseView;
    private CompositeDisposable compositeDisposable;

    @Override
    public void attachView(T view) {
        this.baseView = view;
    }

    @Override
    public void detachView() {
        this.baseView = null;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            // Set to null so an addSubscribe after detach starts a new composite; adding to a
            // disposed one would dispose the new item at once.
            compositeDisposable = null;
        }
    }

    protected boolean isViewAttached() {
        return baseView != null;
    }

    protected void addSubscribe(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }
}
