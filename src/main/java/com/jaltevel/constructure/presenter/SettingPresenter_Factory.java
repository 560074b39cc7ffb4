/*
 * Dagger factory for SettingPresenter holding one shared stateless instance; get and
 * newSettingPresenter both create a fresh presenter, which obtains its own DataHelper in its
 * constructor.
 */
package com.jaltevel.constructure.presenter;

import dagger.internal.Factory;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
    private static final SettingPresenter_Factory INSTANCE = new SettingPresenter_Factory();

    public static SettingPresenter_Factory create() {
        return INSTANCE;
    }

    public SettingPresenter_Factory() {
    }

    @Override
    public SettingPresenter get() {
        return new SettingPresenter();
    }

    public static SettingPresenter newSettingPresenter() {
        return new SettingPresenter();
    }
}
