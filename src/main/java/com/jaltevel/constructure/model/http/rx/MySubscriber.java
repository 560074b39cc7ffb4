package com.jaltevel.constructure.model.http.rx;

import android.util.Log;

import com.jaltevel.constructure.base.BaseView;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Shows the view's loading indicator while the request runs (when asked) and hides it at the end.
 * Field and method names here stay apart from the presenter's baseView / isViewAttached, which the
 * anonymous subclasses use.
 */
public abstract class MySubscriber<T> extends ResourceSubscriber<T> {
    private static final String TAG = "MySubscriber";
    private BaseView view;
    private boolean showLoading;

    public MySubscriber(BaseView view, boolean showLoading) {
        this.view = view;
        this.showLoading = showLoading;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (showLoading && view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onComplete() {
        if (showLoading && view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
        if (showLoading && view != null) {
            view.hideLoading();
        }
    }
}
