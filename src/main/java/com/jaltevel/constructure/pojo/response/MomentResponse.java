/*
 * Holds one moment in a feed: its id, title, text and pictures, the author's name, head picture
 * and userScratchOfPen, the counts of comments and likes, and the like flag. Every field is a
 * primitive or a String, so standard Java serialization handles it without extra code.
 */
package com.jaltevel.constructure.pojo.response;

import java.io.Serializable;

/**
 * A moment of the business area; picUrl holds picture URLs separated by commas, isGood 1 = liked.
 */
public class MomentResponse implements Serializable {
    private long id;
    private String title;
    private String content;
    /**
     * Splitting on the comma gives the picture list. For example, "a,b" gives two pictures.
     */
    private String picUrl;
    private String userName;
    private String userHeadUrl;
    private String userScratchOfPen;
    /**
     * goodNumber and isGood are separate fields, so changing one leaves the other as it was. For
     * example, setting isGood to 1 keeps goodNumber at 4 until goodNumber is set to 5.
     */
    private int evaluateNumber;
    private int goodNumber;
    /**
     * Kept as an int, not a boolean, so it can hold values other than 0 and 1. It reads 0 when it
     * is never set.
     */
    private int isGood;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getUserScratchOfPen() {
        return userScratchOfPen;
    }

    public void setUserScratchOfPen(String userScratchOfPen) {
        this.userScratchOfPen = userScratchOfPen;
    }

    public int getEvaluateNumber() {
        return evaluateNumber;
    }

    public void setEvaluateNumber(int evaluateNumber) {
        this.evaluateNumber = evaluateNumber;
    }

    public int getGoodNumber() {
        return goodNumber;
    }

    public void setGoodNumber(int goodNumber) {
        this.goodNumber = goodNumber;
    }

    public int getIsGood() {
        return isGood;
    }

    public void setIsGood(int isGood) {
        this.isGood = isGood;
    }
}
