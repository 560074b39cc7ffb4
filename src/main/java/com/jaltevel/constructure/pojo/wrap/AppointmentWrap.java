/*
 * Pairs a list of AppointmentResponse items with the inherited total count; data is declared after
 * its accessors and starts null.
 */
package com.jaltevel.constructure.pojo.wrap;

import com.jaltevel.constructure.pojo.response.AppointmentResponse;

import java.util.List;

public class AppointmentWrap extends BaseWrap {
    public List<AppointmentResponse> getData() {
        return data;
    }

    public void setData(List<AppointmentResponse> data) {
        this.data = data;
    }

    private List<AppointmentResponse> data;
}
