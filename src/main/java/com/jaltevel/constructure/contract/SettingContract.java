package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;

public interface SettingContract {

    interface IView extends BaseView {
        /**
         * On success the view receives the uploaded icon URL, not the file path that changeAvatar
         * was given.
         */
        void changeAvatarSuccess(String icon);

        void changeAvatarFailed(String msg);
    }

    interface Presenter extends BasePresenter<IView> {
        void changeAvatar(String filePath);
    }
}
