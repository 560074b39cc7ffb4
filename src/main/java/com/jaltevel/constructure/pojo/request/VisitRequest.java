/*
 * Adds the coordinates of the place to visit to an appointment. The user, doctor, contact, time
 * and remark come from the parent class.
 */
package com.jaltevel.constructure.pojo.request;

/**
 * Body of userSubDoctor/addDtd (home visit): an appointment with the place to visit.
 */
public class VisitRequest extends AppointmentRequest {
    private double latitude;
    private double longitude;

    /**
     * Hands the first six arguments to AppointmentRequest unchanged and keeps the last two as the
     * position. AddOrderRequest holds its position the same way, as two doubles.
     */
    public VisitRequest(long userId, long doctorId, String name, String phone, long subAt, String remark, double latitude, double longitude) {
        super(userId, doctorId, name, phone, subAt, remark);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
