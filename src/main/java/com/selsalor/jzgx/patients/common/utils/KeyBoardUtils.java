/*
 * Shows or hides the soft keyboard through the system InputMethodManager. Showing needs the target
 * view and a context, and hiding works from the activity's current focus.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtils {

    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void showKeyboard(View mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && mEditText != null) {
            // SHOW_IMPLICIT asks for the keyboard as a non-forced request, so the system may
            // decline.
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 关闭软键盘
     *
     * @param activity 当前activity
     */
    public static void hideKeyboard(Activity activity) {
        // With no focused view, getCurrentFocus yields null. Any exception that follows is printed
        // and swallowed here.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                if (inputMethodManager.isActive(activity.getCurrentFocus())) {
                    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
