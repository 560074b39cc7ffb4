/*
 * Adds a list of DoctorResponse items to what BaseWrap carries; the setter keeps the given list
 * object itself, so later changes to that list show through getData.
 */
package com.jaltevel.constructure.pojo.wrap;

import com.jaltevel.constructure.pojo.response.DoctorResponse;
import java.util.List;

/**
 * One page of doctors.
 */
public class DoctorItemWrap extends BaseWrap {
    private List<DoctorResponse> data;

    public List<DoctorResponse> getData() {
        return data;
    }

    public void setData(List<DoctorResponse> data) {
        this.data = data;
    }
}
