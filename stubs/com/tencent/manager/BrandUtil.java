// Stand-in for Tencent IM demo's BrandUtil: tells the phone maker (for vendor push) from
// Build.BRAND and Build.MANUFACTURER.
package com.tencent.manager;

import android.os.Build;

public class BrandUtil {
    private static boolean is(String... names) {
        String brand = (Build.BRAND + " " + Build.MANUFACTURER).toLowerCase();
        for (String name : names) {
            if (brand.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBrandXiaoMi() {
        return is("xiaomi", "redmi");
    }

    public static boolean isBrandHuawei() {
        return is("huawei", "honor");
    }

    public static boolean isBrandOppo() {
        return is("oppo", "realme", "oneplus");
    }

    public static boolean isBrandMeizu() {
        return is("meizu");
    }

    public static boolean isBrandVivo() {
        return is("vivo");
    }
}
