/*
 * Reads and updates the User object that SpUtils stores as JSON under the "user" key. Each setter
 * loads the whole object, changes one field and writes all of it back.
 */
package com.jaltevel.constructure.utils;

import com.jaltevel.constructure.pojo.base.User;

public class UserUtils {
    public static User getUser() {
       // Returns null when no user has been stored.
       return SpUtils.getObj("user", User.class);
    }

    /**
     * 获取用户id
     */
    public static long getUserId() {
        // Throws NullPointerException when no user is stored, because the lookup result is used
        // directly.
        return SpUtils.getObj("user", User.class).getId();
    }

    /**
     * 设置用户名称
     */
    public static void setUserName(String name) {
        // This is the same read-modify-write as in the other setters, so it also throws when no
        // user is stored.
        User user = SpUtils.getObj("user", User.class);
        user.setName(name);
        SpUtils.putObj("user", user);
    }

    public static void setScratchOfPen(String scratchOfPen) {
        User user = SpUtils.getObj("user", User.class);
        user.setScratchOfPen(scratchOfPen);
        SpUtils.putObj("user", user);
    }

    /**
     * 设置用户头像
     */
    public static void setAvatar(String url) {
        User user = SpUtils.getObj("user", User.class);
        user.setHeadUrl(url);
        SpUtils.putObj("user", user);
    }

    /**
     * 设置用户积分
     */
    public static void setScore(int score) {
        User user = SpUtils.getObj("user", User.class);
        user.setIntegral(score);
        SpUtils.putObj("user", user);
    }

}
