/*
 * Static helpers over JPushInterface. They start push with a debug flag, and set or clear the
 * alias and tags.
 */
package com.velvoza.push;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class JPushUtils {

    /**
     * 手动初始化 jpush
     */
    public static void initJPush(Application application, boolean debug) {
        JPushInterface.setDebugMode(debug);
        JPushInterface.init(application);
    }

    /**
     * 设置别名
     *
     * @param alias 别名
     */
    public static void setAlias(Context context, String alias) {
        // A stopped push service is resumed before the alias is set. Both alias calls use sequence
        // 0.
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
        JPushInterface.setAlias(context, 0, alias);
    }

    /**
     * 删除别名
     */
    public static void deleteAlias(Context context) {
        JPushInterface.deleteAlias(context, 0);
    }

    /**
     * 设置标签
     */
    public static void setTag(Context context, int sequence, String... tags) {
        Set<String> set = new HashSet<>();
        // With null varargs the set holds the literal string "null". Duplicate tags collapse into
        // one entry in the HashSet.
        if (tags != null) {
            set.addAll(Arrays.asList(tags));
        } else {
            set.add("null");
        }
        JPushInterface.setTags(context, sequence, set);
    }
}
