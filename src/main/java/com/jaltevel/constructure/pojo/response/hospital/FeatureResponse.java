/*
 * Holds one keyWord and valueWord pair tied to a hospital id. Its four-argument constructor is the
 * only one, so Java adds no no-argument constructor and every instance needs all four values up
 * front; the setters can change them afterwards.
 */
package com.jaltevel.constructure.pojo.response.hospital;

import java.io.Serializable;

public class FeatureResponse implements Serializable{

    public FeatureResponse(long id, String valueWord, String keyWord, long hospitalId) {
        this.id = id;
        this.valueWord = valueWord;
        this.keyWord = keyWord;
        this.hospitalId = hospitalId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getValueWord() {
        return valueWord;
    }

    public void setValueWord(String valueWord) {
        this.valueWord = valueWord;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(long hospitalId) {
        this.hospitalId = hospitalId;
    }

    private long id;

    private String valueWord;

    private String keyWord;

    private long hospitalId;
}
