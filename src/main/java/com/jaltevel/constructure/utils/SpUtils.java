/*
 * Wraps one SharedPreferences instance behind static typed getters and setters, and stores whole
 * objects as JSON strings using Gson. Every method reaches storage through getPreferences, which
 * builds the instance on first use from the application object. Every write uses commit, so the
 * value is on disk before the call returns.
 */
package com.jaltevel.constructure.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.jaltevel.constructure.common.MyApplication;

public class SpUtils {
    private static final String FILE_NAME = "config";

    /**
     * Cache shared by every method; it is set once and then reused.
     */
    private static SharedPreferences mSharedPreferences;

    /**
     * synchronized so that concurrent first calls do not each build an instance;
     * MyApplication.getInstance() must already return the application by then.
     */
    private synchronized static SharedPreferences getPreferences() {
        if (mSharedPreferences == null) {
            mSharedPreferences = MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            // The cached value is the default preferences from this line, which replaces the one
            // assigned on the line above.
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance());
        }
        return mSharedPreferences;
    }


    public static void print() {
        System.out.println(getPreferences().getAll());
    }

    /**
     * 清空所有的存储信息
     */
    public static void clear() {
        // Removes every key, including the "user" JSON that UserUtils reads.
        getPreferences().edit().clear().commit();
    }

    /*********************
     * 存取String类型
     *****************************************/

    /**
     * 保存数据
     */
    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    /**
     * 获取数据
     */
    public static String getString(String key) {
        // A missing key returns null, so callers must check for null.
        return getPreferences().getString(key, null);
    }

    /********************* 存取int类型 *****************************************/

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).commit();
    }

    public static int getInt(String key) {
        // A missing key and a stored 0 both return 0, so the two cannot be told apart.
        return getPreferences().getInt(key, 0);
    }

    /********************* 存取boolean类型 *****************************************/

    public static void putBoolean(String key, Boolean value) {
        // The value is boxed, so passing null throws on unboxing; the same holds for putFloat.
        getPreferences().edit().putBoolean(key, value).commit();
    }

    /********************* 存取float类型 *****************************************/
    public static void putFloat(String key, Float value) {
        getPreferences().edit().putFloat(key, value).commit();
    }

    public static float getFloat(String key, float defValue) {
        return getPreferences().getFloat(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    /********************* 存取long类型 *****************************************/

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).commit();
    }

    public static long getLong(String key) {
        return getPreferences().getLong(key, 0);
    }

    /********************* 存取Object类型 *****************************************/

    public static void putObj(String key, Object obj) {
        Gson gson = new Gson();
        // The object is stored as a JSON string under the key; getObj must be given a class that
        // Gson can rebuild it into.
        String json = gson.toJson(obj);
        getPreferences().edit().putString(key, json).commit();
    }

    public static <T> T getObj(String key, Class<T> clazz) {
        Gson gson = new Gson();
        String objStr = getPreferences().getString(key, null);
        // An absent key yields null rather than a default object.
        if (objStr == null)
            return null;
        return gson.fromJson(objStr, clazz);
    }

    /********************* 移除 *****************************************/
    public static void removeString(String key) {
        // Removes the key whatever type was stored under it, not only strings.
        getPreferences().edit().remove(key).commit();
    }
}
