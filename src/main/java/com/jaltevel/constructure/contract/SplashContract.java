package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.base.Version;

public interface SplashContract {

    /**
     * A call to update ends up in one of three view callbacks: latestVersion, shouldUpdate with a
     * Version, or queryUpdateFailed.
     */
    interface IView extends BaseView {

        void latestVersion();

        void shouldUpdate(Version version);

        void queryUpdateFailed(String msg);
    }

    interface Presenter extends BasePresenter<IView> {

        void update();
    }
}
