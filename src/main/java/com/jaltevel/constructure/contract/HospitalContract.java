package com.jaltevel.constructure.contract;

import com.jaltevel.constructure.base.BasePresenter;
import com.jaltevel.constructure.base.BaseView;
import com.jaltevel.constructure.pojo.response.HospitalResponse;

import java.util.List;

public interface HospitalContract {

    interface Presenter extends BasePresenter<IView> {

        /**
         * Longitude and latitude go in as doubles; results come back as a HospitalResponse list.
         */
        void queryHospitals(double longitude, double latitude);
    }

    interface IView extends BaseView {

        void queryHospitalsSuccess(List<HospitalResponse> hospitalResponses);

        void queryHospitalsFailed(String msg);
    }
}
