/*
 * Process-wide JSON helper around one Gson instance. getInstance returns a lazily created
 * singleton held in a nested class. The parse methods return null and toJson returns an empty
 * string when Gson throws.
 */
package com.selsalor.jzgx.patients.common.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson工具类（Json解析，Json生成）
 */

public class GsonUtils {

    private Gson mGson = new Gson();

    private static class Builder {

        /**
         * The holder class is initialised on the first getInstance call, and the JVM's class-init
         * locking makes that creation happen once.
         */
        private static GsonUtils INSTANCE = new GsonUtils();
        private static Gson mGson = new Gson();
    }

    private GsonUtils() {
    }

    public static GsonUtils getInstance() {
        return Builder.INSTANCE;
    }

    /**
     * 获取内置Gson引用
     *
     * @return Gson
     */
    public Gson getGson() {
        return mGson;
    }

    /**
     * 从json字符串解析成实体
     *
     * @param json
     * @param t
     * @param <T>
     * @return
     */
    public <T> T getBeanFromJsonString(String json, Class<T> t) {
        T t1 = null;
        try {
            t1 = mGson.fromJson(json, t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t1;
    }

    /**
     * 对象转json字符串
     *
     * @param object
     * @return
     */
    public String toJson(Object object) {
        String s = "";
        try {
            s = mGson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }


    /**
     * Same as getBeanFromJsonString. A null result can mean bad JSON or a JSON null.
     */
    public <T> T formJson(String json, Class<T> clazz) {
        T t = null;
        try {
            t = mGson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Takes a Type so that generic targets such as lists, usually built with a Gson TypeToken, can
     * be parsed.
     */
    public <T> T formJson(String json, Type type) {
        T t = null;
        try {
            t = mGson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

}
