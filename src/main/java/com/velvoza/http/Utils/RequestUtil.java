package com.velvoza.http.Utils;

import com.velvoza.http.LifeHttp;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * The signature fields of an encrypted request: a time stamp, a nonce and their MD5 with the
 * security key.
 */
public class RequestUtil {

    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getNonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getSign(String timeStamp, String nonce) {
        return md5(timeStamp + nonce + LifeHttp.getInstance().getSecurityKey());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
