/*
 * Holds a medical record for display: when it was made, its text, the prescription pictures and
 * the patient's name, gender, age and head picture URL.
 */
package com.jaltevel.constructure.pojo.response;

/**
 * A medical record; prescription holds picture URLs separated by commas.
 */
public class CaseResponse {
    /**
     * A long that stays 0 when it is never set. That looks the same as a real value of zero.
     */
    private long createAt;
    private String content;
    /**
     * Splitting on the comma gives the URLs. For example, "u1,u2" gives two URLs, and a value with
     * no comma is a single URL.
     */
    private String prescription;
    private String patientName;
    private int patientGender;
    /**
     * A plain int, so an age that is never set also reads 0.
     */
    private int patientAge;
    private String patientHeadUrl;

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrescription() {
        return prescription;
    }

    public void setPrescription(String prescription) {
        this.prescription = prescription;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public int getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(int patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientHeadUrl() {
        return patientHeadUrl;
    }

    public void setPatientHeadUrl(String patientHeadUrl) {
        this.patientHeadUrl = patientHeadUrl;
    }
}
