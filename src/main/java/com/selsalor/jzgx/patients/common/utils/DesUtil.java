/*
 * decryptDES reverses Base64-encoded DES ciphertext into a UTF-8 string, using a key built from
 * the UTF-8 bytes of PASSWORD_CRYPT_KEY. encryptDES passes its input through unchanged.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtil {
    public static final String PASSWORD_CRYPT_KEY = "";
    /**
     * ECB mode with PKCS5 padding must match the settings used by whatever produced the
     * ciphertext.
     */
    public static final String ALGORITHM_DES = "DES/ECB/PKCS5Padding";

    /**
     * 不做加密，直接返回原内容
     * 
     * @param src
     *            需要加密的数据
     * @return
     * @throws Exception
     */
    public static String encryptDES(String src) throws Exception {
        return src;
    }

    /**
     * DES解密方法
     * 
     * @param src
     *            需要解密的数据
     * @return
     * @throws Exception
     */
    public static String decryptDES(String src) throws Exception {

        try {
            DESKeySpec desKey = new DESKeySpec(PASSWORD_CRYPT_KEY.getBytes("utf-8"));
            // 创建一个密匙工厂，然后用它把DESKeySpec转换成一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // The DESKeySpec has to go through the factory to become the SecretKey object that
            // Cipher.init accepts.
            SecretKey securekey = keyFactory.generateSecret(desKey);
            // Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, securekey);
            // 真正开始解密操作
            byte[] rzt = cipher.doFinal(Base64.decode(src, Base64.DEFAULT));
            return new String(rzt, "utf-8");
        } catch (Exception e) {
            // Any failure, including bad Base64, padding or key errors, is rethrown wrapped in a
            // plain Exception that keeps the original as its cause.
            throw new Exception(e);
        }
    }
}
