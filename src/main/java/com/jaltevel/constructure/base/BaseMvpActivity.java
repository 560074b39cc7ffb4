package com.jaltevel.constructure.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import javax.inject.Inject;

/**
 * Activity的baseMvp类
 *
 * @param <T> presenter
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity {
    @Inject
    protected T basePresenter;

    /**
     * The presenter is injected and attached before super.onCreate, so initView and initData
     * can use it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        initInject();
        if (basePresenter != null) {
            basePresenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * 注入依赖，由子类实现
     */
    protected abstract void initInject();

    @Override
    protected void onDestroy() {
        if (basePresenter != null) {
            basePresenter.detachView();
            basePresenter = null;
        }
        super.onDestroy();
    }
}
