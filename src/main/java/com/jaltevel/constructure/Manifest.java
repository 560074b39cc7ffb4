/*
 * Groups two permission name strings as constants in a nested permission class, each prefixed with
 * the app package name.
 */
package com.jaltevel.constructure;

/**
 * 权限常量类
 */


public final class Manifest {
  public static final class permission {
    /**
     * 接收消息推送权限
     */
    public static final String RECEIVE_MSG = "com.jaltevel.constructure.permission.RECEIVE_MSG";
    /**
     * 极光
     */
    public static final String JPUSH_MESSAGE = "com.jaltevel.constructure.permission.JPUSH_MESSAGE";


  }
}
