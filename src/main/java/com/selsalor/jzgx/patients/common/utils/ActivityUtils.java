/*
 * Keeps a static stack of live activities (this class never adds to it) and offers finishing one
 * activity by instance or class, finishing all, and reading the newest entry. isActivityTop
 * instead asks ActivityManager for the running task's top activity.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.Stack;

/**
 * @describe: Activity工具类
 */
public class ActivityUtils {

    /**
     * Public and mutable; the last element is treated as the top activity.
     */
    public static Stack<Activity> onLineActivityList = new Stack<>();

    /**
     * 通过类名关闭Activity
     *
     * @param cls 需要关闭的Activity类
     */
    public static void finishActivity(Class<?> cls) {
        for (Activity a : onLineActivityList) {
            if (a.getClass().equals(cls)) {
                // Only the first matching instance is finished, counting from the bottom of the
                // stack, since Stack iterates from index 0.
                finishActivity(a);
                return;
            }
        }
    }

    /**
     * 关闭Activity
     */
    public static void finishActivity(Activity activity) {
        // An activity already finishing is neither finished again nor removed from the stack.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            onLineActivityList.remove(activity);
        }
    }

    /**
     * 关闭所有Activity
     */
    public static void finishAllActivity() {
        for (Activity activity : onLineActivityList) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop rather than removed inside it, which would break the iteration.
        onLineActivityList.clear();
    }

    /**
     * 获取栈顶的actiivty
     */
    public static Activity getTopActivity() {
        if (onLineActivityList.size() < 1) {
            return null;
        }
        return onLineActivityList.lastElement();
    }

    /**
     * 判断一个activity是否是栈顶的actiivty
     *
     * @param cls     要判断的Activity类
     * @param context 上下文
     * @return 栈顶是否是传入的Activity
     */
    public static boolean isActivityTop(Class cls, Context context) {
        ActivityManager activitymanager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        ComponentName name = activitymanager.getRunningTasks(1).get(0).topActivity;
        return name.getClassName().equals(cls.getName());
    }

}
