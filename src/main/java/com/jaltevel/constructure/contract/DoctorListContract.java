/*
 * Declares the Presenter and IView pair for a nearby-doctor list and its level options. Each query
 * has its own success and failure callback.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.response.ConfigResponse;
import com.jaltevel.constructure.pojo.response.DoctorResponse;

import java.util.List;
import java.util.Map;

public interface DoctorListContract {

    interface Presenter extends BasePresenter<IView> {

        void queryDoctorsNearBy(Map<String, Object> data);

        /**
         * Levels come back as ConfigResponse items selected by an int pid, not as a
         * doctor-specific type.
         */
        void queryDoctorLevel(int pid);
    }

    interface IView extends BaseView {

        void queryDoctorsNearBySuccess(List<DoctorResponse> doctors);

        void queryDoctorsNearByFailed(String msg);

        void queryDoctorLevelSuccess(List<ConfigResponse> doctorLevels);

        void queryDoctorLevelFailed(String msg);
    }
}
