/*
 * Holds a password reset keyed by phone number: the phone, the replacement password and the SMS
 * code.
 */
package com.jaltevel.constructure.pojo.request;

/**
 * Body of user/forgetPassword; code is the SMS verification code.
 */
public class ForgetBody {
    private String phone;
    private String newPassword;
    private String code;

    /**
     * All three parameters are Strings, so swapping two of them still compiles. Call sites must
     * keep the order phone, newPassword, code.
     */
    public ForgetBody(String phone, String newPassword, String code) {
        this.phone = phone;
        this.newPassword = newPassword;
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
