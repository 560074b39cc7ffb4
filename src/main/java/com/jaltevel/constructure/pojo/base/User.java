/*
 * The signed-in user as a plain bean whose fields map to JSON keys of the same names.
 */
package com.jaltevel.constructure.pojo.base;

/**
 * The signed-in user, kept as JSON under the preference key "user". companyUserId 0 means not
 * an enterprise user.
 */
public class User {
    /**
     * A long, unlike the int ids of other beans.
     */
    private long id;
    private String name;
    private String phone;
    private String headUrl;
    /**
     * The user's points as a whole number.
     */
    private int integral;
    /**
     * 0 means not an enterprise user, so test this against 0 rather than null.
     */
    private long companyUserId;
    /**
     * Kept as an opaque string and only stored and returned here.
     */
    private String wyyxToken;
    /**
     * A string, only stored and returned here.
     */
    private String scratchOfPen;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public long getCompanyUserId() {
        return companyUserId;
    }

    public void setCompanyUserId(long companyUserId) {
        this.companyUserId = companyUserId;
    }

    public String getWyyxToken() {
        return wyyxToken;
    }

    public void setWyyxToken(String wyyxToken) {
        this.wyyxToken = wyyxToken;
    }

    public String getScratchOfPen() {
        return scratchOfPen;
    }

    public void setScratchOfPen(String scratchOfPen) {
        this.scratchOfPen = scratchOfPen;
    }
}
