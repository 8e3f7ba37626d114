package com.selsalor.jzgx.patients.common.utils;

import java.lang.reflect.Field;

/**
 * 反射
 */
public class ReflectionUtils {

    /**
     * Writes a field declared by clazz on target, private ones included.
     */
    public static void setField(Class<?> clazz, String fieldName, Object target, Object value)
            throws NoSuchFieldException, IllegalAccessException {
        // getDeclaredField sees only fields declared by clazz itself, not inherited ones, so pass
        // the class that declares the field.
        Field field = clazz.getDeclaredField(fieldName);
        // Without setAccessible, setting a private field throws IllegalAccessException.
        field.setAccessible(true);
        field.set(target, value);
    }
}
