/*
 * Plain holder for one doctor's profile card: name, level, position, years of work, remark and
 * avatar URL, each stored and returned unchanged.
 */
package com.jaltevel.constructure.pojo.response.hospital;

/**
 * A doctor of a hospital.
 */
public class HospitalDoctorResponse {
    private String name;
    /**
     * The level is an int code; this class assigns no meaning to its values.
     */
    private int doctorLevel;
    private String position;
    /**
     * Whole years of work; 0 when unset, the Java default.
     */
    private int workOfYear;
    private String remark;
    /**
     * Avatar image URL, null until set.
     */
    private String headUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDoctorLevel() {
        return doctorLevel;
    }

    public void setDoctorLevel(int doctorLevel) {
        this.doctorLevel = doctorLevel;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getWorkOfYear() {
        return workOfYear;
    }

    public void setWorkOfYear(int workOfYear) {
        this.workOfYear = workOfYear;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
