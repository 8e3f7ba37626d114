/*
 * Presets over the ImmersionBar builder. Each method chains a fixed set of options for an Activity
 * or Fragment, and the final init applies them. The presets differ in whether content fits system
 * windows, whether status-bar text is dark, whether the bar is coloured or transparent, which bars
 * are hidden, and whether keyboard handling is on. setStatusBarHeight instead sizes a given view
 * to the current status-bar height.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class StatuBarUtils {
    public static void barActivity (Activity activity, int color) {
        // fitsSystemWindows(true) keeps content below the status bar instead of under it.
        ImmersionBar.with(activity).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(color).init();
    }

    public static void barActivityWithKeyboard (Activity activity, int color) {
        // Same as barActivity, plus ImmersionBar keyboard handling with the mode value 2.
        ImmersionBar.with(activity).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(color).keyboardEnable(true, 2).init();
    }

    public static void barFragment (Fragment fragment, int color) {
        ImmersionBar.with(fragment).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(color).init();
    }

    public static void transStatusBar (Activity activity) {
        // Content is drawn under a transparent bar with light text. A view sized by
        // setStatusBarHeight can keep content clear of the bar.
        ImmersionBar.with(activity).fitsSystemWindows(false).statusBarDarkFont(false).transparentStatusBar().init();
    }

    public static void transStatusBarhideNavigationBar (Activity activity) {
        // Also hides the navigation bar while keeping the transparent status bar.
        ImmersionBar.with(activity).fitsSystemWindows(false).statusBarDarkFont(false).transparentStatusBar().hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
    }

    public static void hideStatusBar (Activity activity) {
        ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    public static void hideNavigationBar (Activity activity, int color) {
        // Colours the status bar and hides only the navigation bar.
        ImmersionBar.with(activity).statusBarColor(color).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
    }

    public static void hideBar (Activity activity) {
        // FLAG_HIDE_BAR hides both the status bar and the navigation bar.
        ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    public static void bar1(Fragment fragment) {
        // Unlike barFragment, this does not set fitsSystemWindows, so the fragment's content can
        // extend under the transparent bar.
        ImmersionBar.with(fragment)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .init();
    }

    public static void setStatusBarColor(Activity activity, int color) {
        ImmersionBar.with(activity).statusBarColor(color).init();
    }

    /**
     * The view's existing layout params are cast to LinearLayout.LayoutParams, so the view must
     * sit in a LinearLayout or have no params yet. A null activity returns without change.
     */
    public static void setStatusBarHeight(View view, Activity mActivity) {
        if (mActivity == null) {
            return;
        }
        // Below KitKat the view keeps its current height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = ImmersionBar.getStatusBarHeight(mActivity);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            // A view without params gets new ones with match-parent width before the height is
            // overwritten.
            if (layoutParams == null) layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = statusBarHeight;
            view.setLayoutParams(layoutParams);
        }
    }
}
