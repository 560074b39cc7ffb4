/*
 * Holds one banner: its id, a picture URL, the creation time in seconds and a content string. Each
 * field stays 0 or null until it is set.
 */
package com.jaltevel.constructure.pojo.response;

/**
 * A home banner; createAt is Unix seconds.
 */
public class BannerResponse {
    private long id;
    private String picUrl;
    private long createAt;
    private String content;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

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
}
