/*
 * Declares the Presenter and IView pair for a paged appointment list with deletion. Paging uses
 * the refresh and load-more callback sets, and deletion has its own pair.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.response.AppointmentResponse;

import java.util.List;
import java.util.Map;

public interface MyAppointmentContract {

    interface Presenter extends BasePresenter<IView> {

        void queryAppointments(boolean isRefresh, Map<String, Object> data);

        /**
         * Deletion takes a long id, but deleteAppointmentSuccess returns nothing, so the view does
         * not learn which row went.
         */
        void deleteAppointment(long id);
    }

    interface IView extends BaseView {

        void refreshSuccess(List<AppointmentResponse> appointments);

        void refreshFailed();

        void loadMoreSuccess(List<AppointmentResponse> appointments);

        void loadMoreFailed();

        void loadMoreEnd();

        void queryError();

        void emptyList();

        void deleteAppointmentSuccess();

        void deleteAppointmentFailed(String msg);
    }
}
