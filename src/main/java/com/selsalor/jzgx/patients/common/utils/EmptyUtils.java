package com.selsalor.jzgx.patients.common.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 判空
 */
public class EmptyUtils {

    /**
     * null, an empty text, collection or map, or an array of length 0.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        // CharSequence covers String, StringBuilder and spanned text. Text made only of spaces is
        // not empty.
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Arrays of primitives are measured too. Any other non-null object, such as a number,
        // counts as not empty.
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    /**
     * obj, or defaultValue when obj is null
     */
    public static <T> T nullAs(T obj, T defaultValue) {
        // Only null is replaced. An empty string or list is returned as it is.
        return obj == null ? defaultValue : obj;
    }
}
