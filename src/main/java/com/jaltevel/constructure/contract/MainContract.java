/*
 * Declares the Presenter and IView pair for the main screen: update checks with a token, token
 * refresh, and adding one or many User objects. The user-adding methods and flushToken have no
 * result callbacks in IView apart from tokenError.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.base.User;
import com.jaltevel.constructure.pojo.base.Version;

import java.util.List;

public interface MainContract {

    interface Presenter extends BasePresenter<IView> {

        void update(String token);

        /**
         * A single user and a user list have separate entry points, and neither has a success or
         * failure callback.
         */
        void onAddUser(User user);

        void onAddUsers(List<User> users);

        void flushToken(String userId, String refreshToken);
    }

    /**
     * An update check ends in shouldUpdate with a Version, in latestVersion, or in
     * queryUpdateFailed.
     */
    interface IView extends BaseView {

        void shouldUpdate(Version version);

        void queryUpdateFailed(String msg);

        void latestVersion();

        void tokenError();
    }
}
