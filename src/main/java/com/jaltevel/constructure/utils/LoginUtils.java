/*
 * Reads the login flag and token from SpUtils storage; isLogin returns false when no flag is
 * stored.
 */
package com.jaltevel.constructure.utils;

public class LoginUtils {

    public static boolean isLogin() {
        return SpUtils.getBoolean("isLogin", false);
    }

    public static String getToken() {
        return SpUtils.getString("token");
    }
}
