/*
 * Declares the Presenter and IView pair for a user's address list. The presenter can load, delete
 * and mark a default address, and each action has its own success and failure callbacks.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.Address;

import java.util.List;

public interface AddressContract {

    interface Presenter extends BasePresenter<IView> {

        /**
         * The user id here is a String, while delete and set-default identify an address by an int
         * id.
         */
        void queryAddress(String userId);

        void deleteAddress(int id);

        void putAddressDefault(int id);
    }

    interface IView extends BaseView {

        void queryAddressSuccess(List<Address> addresses);

        void queryAddressFailed(String msg);

        void deleteAddressSuccess();

        void deleteAddressFailed(String msg);

        void putAddressDefaultSuccess();

        void putAddressDefaultFailed(String msg);
    }
}
