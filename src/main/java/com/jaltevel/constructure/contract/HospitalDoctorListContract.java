/*
 * Declares the Presenter and IView pair for a doctor list and its level options. The two queries
 * are independent and report through separate callback pairs.
 */
package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.response.ConfigResponse;
import com.jaltevel.constructure.pojo.response.hospital.HospitalDoctorResponse;

import java.util.List;

public interface HospitalDoctorListContract {

    interface Presenter extends BasePresenter<IView> {

        void queryDoctorLevel(int pid);

        /**
         * Doctors are queried by a long id and come back as HospitalDoctorResponse items. Levels
         * come from an int pid as ConfigResponse items, the same shape DoctorListContract uses.
         */
        void queryDoctor(long id);

    }

    interface IView extends BaseView {

        void queryDoctorLevelSuccess(List<ConfigResponse> doctorLevels);

        void queryDoctorLevelFailed(String msg);

        void queryDoctorSuccess(List<HospitalDoctorResponse> doctors);

        void queryDoctorFailed(String msg);

    }
}
