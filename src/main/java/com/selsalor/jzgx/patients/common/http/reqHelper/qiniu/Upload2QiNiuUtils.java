package com.selsalor.jzgx.patients.common.http.reqHelper.qiniu;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 七牛文件名
 */
public class Upload2QiNiuUtils {

    /**
     * A new key for a file of the given kind, e.g. "0105/20240131/3f2a…": the kind's code, the
     * day and a random id.
     */
    public static String createHttpFilePath(String imgTypeKey) {
        // The day comes from the device's clock and time zone, and the UUID without its dashes
        // leaves 32 hex digits.
        return imgTypeKey + "/" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
                + "/" + UUID.randomUUID().toString().replace("-", "");
    }
}
