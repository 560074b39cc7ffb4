/*
 * Declares the Presenter and IView pair for creating or editing an address. Each action has its
 * own request body type and its own success and failure callbacks.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.request.AddAddressBody;
import com.jaltevel.constructure.pojo.request.EditAddressBody;

public interface AddAddressContract {

    interface Presenter extends BasePresenter<IView> {

        void addAddress(AddAddressBody addAddressBody);

        /**
         * Editing takes a separate body type from adding, so the two requests can differ in
         * fields.
         */
        void editAddress(EditAddressBody editAddressBody);
    }

    interface IView extends BaseView {

        void addAddressSuccess();

        void addAddressFailed(String msg);

        void editAddressSuccess();

        void editAddressFailed(String msg);
    }
}
