/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. The key and IV are the
 * UTF-8 bytes of caller-supplied strings, and ciphertext travels as text through HexUtils. encrypt
 * turns plaintext into an uppercased hex string, and decrypt reverses that and returns null when
 * it fails. Both methods catch and log the listed checked crypto exceptions instead of throwing
 * them.
 */
package com.velvoza.http.Utils

import android.util.Log

import java.io.IOException
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Locale

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The private constructor blocks instances, so callers use the companion members directly, as in
 * AESUtils.encrypt(...).
 */
internal class AESUtils private constructor() {
    companion object {
        private val AES = "AES"
        /* 高级加密标准(AES) 是一个对称分组密码算法

        将二进制形式的数据(字节数组)进行AES加密；
        并将加密后的数据使用十六进制的字符串返回； */
        fun encrypt(
            content: String,
            CRYPT_KEY: String,
            IV_STRING: String
        ): String {
            // Starts empty so that, if a caught exception occurs, the code below still runs and
            // encrypt returns a string instead of throwing.
            var encryptedBytes = ByteArray(0)
            try {
                // PKCS5 padding rounds up to whole 16-byte blocks: a 20-byte UTF-8 input becomes
                // 32 cipher bytes, which is 64 hex characters.
                val byteContent = content.toByteArray(charset("UTF-8"))
                // AES accepts only 16, 24 or 32 key bytes; any other UTF-8 length raises
                // InvalidKeyException, which is caught below.
                val key = SecretKeySpec(CRYPT_KEY.toByteArray(charset("UTF-8")), AES)
                // CBC needs a 16-byte IV; another length raises
                // InvalidAlgorithmParameterException.
                val iv = IvParameterSpec(IV_STRING.toByteArray(charset("UTF-8")))
                // A new Cipher is built on every call because a Cipher instance holds state
                // between init and doFinal.
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, key, iv)
                encryptedBytes = cipher.doFinal(byteContent)
            } catch (e: IOException) {
                Log.e("OFF", "AES encrypt Exception= $content" + e.stackTrace)
            } catch (e: NoSuchAlgorithmException) {
                Log.e("OFF", "AES encrypt Exception= $content" + e.stackTrace)
            } catch (e: NoSuchPaddingException) {
                Log.e("OFF", "AES encrypt Exception= $content" + e.stackTrace)
            } catch (e: InvalidKeyException) {
                Log.e("OFF", "AES encrypt Exception= $content" + e.stackTrace)
            } catch (e: InvalidAlgorithmParameterException) {
                Log.e("OFF", "AES encrypt Exception= $content" + e.stackTrace)
            } catch (e: IllegalBlockSizeException) {
                Log.e("OFF", "AES encrypt Exception= $content" + e.stackTrace)
            } catch (e: BadPaddingException) {
                Log.e("OFF", "AES encrypt Exception= $content" + e.stackTrace)
            }
            val base64 = HexUtils.byteArray2HexStr(encryptedBytes)
            // Hex output holds only digits and A-F, so the default locale cannot change how it is
            // uppercased.
            return base64.uppercase(Locale.getDefault())
        }

        /**
         * 十六进制的字符串-》字节数组
         * 再将其解密，并将解密后的字节数组变成字符串
         */
        fun decrypt(content: String, CRYPT_KEY: String, IV_STRING: String): String? {
            try {
                // The ciphertext length must be a whole number of 16-byte blocks; otherwise
                // doFinal raises IllegalBlockSizeException.
                val encryptedBytes = HexUtils.hexStr2ByteArray(content)
                val key = SecretKeySpec(CRYPT_KEY.toByteArray(charset("UTF-8")), AES)
                val iv = IvParameterSpec(IV_STRING.toByteArray(charset("UTF-8")))
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                // A wrong key or IV usually shows up as BadPaddingException from doFinal, and
                // decrypt then returns null.
                cipher.init(Cipher.DECRYPT_MODE, key, iv)
                return String(cipher.doFinal(encryptedBytes), charset("UTF-8"))
            } catch (e: IOException) {
                Log.e("OFF", "AES decrypt Exception= $content" + e.stackTrace)
            } catch (e: NoSuchAlgorithmException) {
                Log.e("OFF", "AES decrypt Exception= $content" + e.stackTrace)
            } catch (e: NoSuchPaddingException) {
                Log.e("OFF", "AES decrypt Exception= $content" + e.stackTrace)
            } catch (e: InvalidKeyException) {
                Log.e("OFF", "AES decrypt Exception= $content" + e.stackTrace)
            } catch (e: InvalidAlgorithmParameterException) {
                Log.e("OFF", "AES decrypt Exception= $content" + e.stackTrace)
            } catch (e: IllegalBlockSizeException) {
                Log.e("OFF", "AES decrypt Exception= $content" + e.stackTrace)
            } catch (e: BadPaddingException) {
                Log.e("OFF", "AES decrypt Exception= $content" + e.stackTrace)
            }
            // This is reached only after one of the caught exceptions; other exceptions propagate
            // to the caller.
            return null
        }
    }
}
