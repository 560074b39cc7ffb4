/*
 * Holds the logged-in account's id and the token issued with it. Both stay 0 and null until they
 * are set.
 */
package com.jaltevel.constructure.pojo.response;

/**
 * Answer of user/login.
 */
public class LoginResponse {
    private long id;
    private String token;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
