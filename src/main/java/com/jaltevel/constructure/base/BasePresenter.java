package com.jaltevel.constructure.base;

/**
 * mvp模式的基类
 *
 * @param <T> view
 */
public interface BasePresenter<T extends BaseView> {
    /**
     * Called from fragment attach; detachView is called from onDestroy.
     */
    void attachView(T t);
    void detachView();
}
