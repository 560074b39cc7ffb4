package com.jaltevel.constructure.pojo.receive;

/**
 * Content of a "doctor found" push notification.
 */
public class ReceiveContent {
    private long doctorId;

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }
}
