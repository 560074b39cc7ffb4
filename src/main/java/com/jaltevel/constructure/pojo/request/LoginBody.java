/*
 * Holds the phone number and password sent to log in. LoginResponse holds the matching answer, an
 * id and a token.
 */
package com.jaltevel.constructure.pojo.request;

/**
 * Body of user/login.
 */
public class LoginBody {
    private String phone;
    private String password;

    /**
     * Stores both values as given, with no trimming and no null check.
     */
    public LoginBody(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
