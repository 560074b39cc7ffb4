/*
 * MVP fragment base: on attach, the subclass's injection fills the presenter, which is then bound
 * to this fragment; on destroy it is unbound and cleared.
 */
package com.jaltevel.constructure.base;

import android.content.Context;

import javax.inject.Inject;

/**
 * Fragment的baseMvp类
 *
 * @param <T> presenter
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment {
    @Inject
    protected T basePresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        /**
         * 初始化注入依赖
         */
        initInject();
        if (basePresenter != null) {
            basePresenter.attachView(this);
        }
    }


    /**
     * 注入依赖，由子类实现
     */
    protected abstract void initInject();
    @Override
    public void onDestroy() {
        if (basePresenter != null) {
            basePresenter.detachView();
            basePresenter = null;
        }
        super.onDestroy();
    }

}
