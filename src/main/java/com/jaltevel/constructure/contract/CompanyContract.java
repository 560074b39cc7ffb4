/*
 * Declares the Presenter and IView pair for joining a company and fetching the user. The user
 * fetch returns a User object on success.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.base.User;

public interface CompanyContract {

    interface Presenter extends BasePresenter<IView> {
        void joinCompany(long userId, long companyId);

        /**
         * getUser takes both the numeric uid and a token string, while joinCompany takes two long
         * ids and no token.
         */
        void getUser(long uid, String token);
    }

    interface IView extends BaseView {

        void joinCompanySuccess();

        void joinCompanyFailed(String msg);

        void getUserSuccess(User user);

        void getUserFailed(String msg);
    }
}
