/*
 * Holds a booked appointment as it is listed back: its id, the doctor's name and phone, the
 * remark, the time, the status and the type.
 */
package com.jaltevel.constructure.pojo.response;

/**
 * An appointment: type 1 at the clinic, 2 home visit, 3 one-key; subAt is Unix seconds.
 */
public class AppointmentResponse {
    private long id;
    private String doctorName;
    private String doctorPhone;
    private String remark;
    /**
     * Holds seconds, so 90 here is 90000 in milliseconds.
     */
    private long subAt;
    private int status;
    /**
     * The three values match the three booking bodies: 1 for POST userSubDoctor
     * (AppointmentRequest), 2 for addDtd (VisitRequest) and 3 for addOrder (AddOrderRequest).
     */
    private int type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorPhone() {
        return doctorPhone;
    }

    public void setDoctorPhone(String doctorPhone) {
        this.doctorPhone = doctorPhone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getSubAt() {
        return subAt;
    }

    public void setSubAt(long subAt) {
        this.subAt = subAt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
