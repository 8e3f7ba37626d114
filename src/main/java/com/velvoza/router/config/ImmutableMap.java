/*
 * Holds a String-to-String map of class names to class paths in a small wrapper; addPath skips
 * pairs where either string is null or empty, while addAll copies a whole map in with no such
 * check.
 */
package com.velvoza.router.config;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ImmutableMap {
    private Map<String, String> mPaths;

    public ImmutableMap() {
        this.mPaths = new HashMap<String, String>();
    }

    public void addPath(String className, String classPath) {
        if (isNull(className, classPath)) {
            return;
        }
        mPaths.put(className, classPath);
    }

    public void addAll(Map<String, String> moduleInfo) {
        if (mPaths == null) {
            return;
        }
        mPaths.putAll(moduleInfo);
    }

    public boolean containsKey(String classPath) {
        return mPaths.containsKey(classPath);
    }

    public String get(String className) {
        return mPaths.get(className);
    }

    /**
     * True when the varargs array itself is null or any element is null or empty, so a call with
     * no arguments returns false.
     */
    public static boolean isNull(String... str) {
        if (str == null) {
            return true;
        }
        for (String s : str) {
            if (TextUtils.isEmpty(s)) {
                return true;
            }
        }
        return false;
    }
}
