// Stand-in for Huawei's HmsInstanceId: issues the push token. Without HMS Core the token is made
// on this device, once per process, and only on Huawei/Honor devices, as HMS exists only there.
package com.huawei.hms.aaid;

import android.content.Context;
import android.os.Build;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {
    /** HMS's status code for "HMS Core is not available on this device". */
    public static final int HMS_NOT_AVAILABLE = 907135000;

    private static HmsInstanceId instance;
    private String token;

    public static synchronized HmsInstanceId getInstance(Context context) {
        if (instance == null) {
            instance = new HmsInstanceId();
        }
        return instance;
    }

    /**
     * appId and scope are ignored here; HMS issues the token for them.
     */
    public synchronized String getToken(String appId, String scope) throws ApiException {
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase();
        if (!maker.contains("huawei") && !maker.contains("honor")) {
            throw new ApiException(HMS_NOT_AVAILABLE, "HMS Core is not available");
        }
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }
}
