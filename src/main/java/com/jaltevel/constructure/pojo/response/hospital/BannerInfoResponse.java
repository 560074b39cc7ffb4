/*
 * Describes one banner picture tied to a hospital id, with its URL, creation value, sort position
 * and text content. The id, hospitalId, createAt and sortNumber are primitives, so each reads as
 * zero until set.
 */
package com.jaltevel.constructure.pojo.response.hospital;

/**
 * @Description 轮播图发送实体类
 */

public class BannerInfoResponse {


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

    public long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public int getCreateAt() {
        return createAt;
    }

    public void setCreateAt(int createAt) {
        this.createAt = createAt;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    private long id;

    /**
     * 轮播图url
     */
    private String picUrl;

    /**
     * 医院id
     */
    private long hospitalId;

    /**
     * 创建时间
     */
    private int createAt;

    /**
     * 排序序号
     */
    private int sortNumber;

    /**
     * The only accessor for content: the field has no setter and is package-private, so it stays
     * null unless code in this package assigns it directly.
     */
    public String getContent() {
        return content;
    }

    //当前轮播图图文内容
    String  content;
}
