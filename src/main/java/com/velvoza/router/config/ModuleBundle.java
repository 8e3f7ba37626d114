/*
 * Builds an Android Bundle through chained put overloads, each returning this so calls can be
 * strung together; build returns the same Bundle instance being filled, so later puts still change
 * it.
 */
package com.velvoza.router.config;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class ModuleBundle {
    private Bundle mBundle;

    public ModuleBundle() {
        mBundle = new Bundle();
    }

    public ModuleBundle put(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public ModuleBundle put(String key, long value) {
        mBundle.putLong(key, value);
        return this;
    }

    /**
     * Null or empty strings are dropped instead of stored, so an earlier value under the same key
     * is kept and a key never set stays absent.
     */
    public ModuleBundle put(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return this;
        }
        mBundle.putString(key, value);
        return this;
    }

    /**
     * Null objects are skipped here and in the other reference overloads, leaving any earlier
     * entry for the key in place; the int and long overloads always write.
     */
    public ModuleBundle put(String key, Serializable value) {
        if (value == null) {
            return this;
        }
        mBundle.putSerializable(key, value);
        return this;
    }

    public ModuleBundle put(String key, Parcelable value) {
        if (value == null) {
            return this;
        }
        mBundle.putParcelable(key, value);
        return this;
    }

    public ModuleBundle put(String key, String[] value) {
        if (value == null) {
            return this;
        }
        mBundle.putStringArray(key, value);
        return this;
    }

    public ModuleBundle put(String key, ArrayList<? extends Parcelable> value) {
        if (value == null) {
            return this;
        }
        mBundle.putParcelableArrayList(key, value);
        return this;
    }

    public Bundle build() {
        return mBundle;
    }
}
