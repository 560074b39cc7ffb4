/*
 * Plain holder for one advert: a picture URL, a title and body text, each stored and returned
 * unchanged with no checks; fields that are never set read as null.
 */
package com.jaltevel.constructure.pojo.response.hospital;

/**
 * An advert of a hospital.
 */
public class AdResponse {
    private String picUrl;
    private String title;
    private String content;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
