/*
 * Requests Android runtime permissions through RxPermissions and turns each result into one
 * boolean passed to a PermissionCallback. Each public method first checks its host. On API 23 and
 * above it then builds an RxPermissions for that activity or fragment and subscribes to the
 * request. A grant maps to true, and either kind of denial maps to false. All reporting goes
 * through the private reject helper, which tolerates a null callback.
 */
package com.velvoza.permission;

import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class PermissionUtil {

    /**
     * 申请单个权限
     * @param permissionName 申请的权限
     */
    public static void checkSingle(FragmentActivity activity, final String permissionName, final PermissionCallback callback) {
        // A null activity is reported as a denial at once, without asking the system.
        if (activity == null) {
            reject(callback, false);
            return;
        }
        // Below API 23 no request is made and the callback is not invoked at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.setLogging(true); // 记录log
            // requestEach emits one Permission result per requested name, so the name check below
            // keeps only the matching one.
            rxPermissions.requestEach(permissionName)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            // The result for the requested permission name reaches the callback.
                            if (permission.name.equalsIgnoreCase(permissionName)) {
                                if (permission.granted) {
                                    reject(callback, true);
                                } else if (permission.shouldShowRequestPermissionRationale) { // 在每次安装后第一次被拒绝，或者在 't再次问' 选项后拒绝,或者在禁止权限的设备政策
                                    // Both denial kinds report false, so the caller cannot tell a
                                    // retryable denial from a permanent one.
                                    reject(callback, false);
                                } else { // 用户拒绝了该权限，并且选中『不再询问』提示
                                    reject(callback, false);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Activity overload; the null-host and API-level handling match checkSingle.
     */
    public static void checkMultiple(FragmentActivity activity, final PermissionCallback callback, String... permissionNames) {
        if (activity == null) {
            reject(callback, false);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.setLogging(true); // 记录log
            // requestEachCombined emits a single merged result that is granted only when every
            // listed permission is granted.
            rxPermissions.requestEachCombined(permissionNames)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                reject(callback, true);
                            } else if (permission.shouldShowRequestPermissionRationale) { // 在每次安装后第一次被拒绝，或者在 't再次问' 选项后拒绝,或者在禁止权限的设备政策
                                reject(callback, false);
                            } else {    // 用户拒绝了该权限，并且选中『不再询问』提示
                                reject(callback, false);
                            }
                        }
                    });
        }
    }

    public static void checkMultiple(Fragment fragment, final PermissionCallback callback, String... permissionNames) {
        if (fragment == null) {
            reject(callback, false);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(fragment);
            rxPermissions.setLogging(true); // 记录log
            // Unlike the activity overload, results here are delivered on the Android main thread,
            // so the callback may touch views.
            rxPermissions.requestEachCombined(permissionNames)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                reject(callback, true);
                            } else if (permission.shouldShowRequestPermissionRationale) { // 在每次安装后第一次被拒绝，或者在 't再次问' 选项后拒绝,或者在禁止权限的设备政策
                                reject(callback, false);
                            } else {    // 用户拒绝了该权限，并且选中『不再询问』提示
                                reject(callback, false);
                            }
                        }
                    });
        }
    }

    /**
     * Forwards both granted and denied outcomes despite its name; a null callback is skipped
     * silently.
     */
    private static void reject(PermissionCallback callback, boolean result) {
        if (callback != null) {
            callback.reject(result);
        }
    }
}
