/*
 * Checks LoginModel over real HTTP against a MockWebServer. LifeHttp is pointed at the server and
 * given fixed default AES key, IV and security key. Responses are written with the same AES
 * settings as upper-case hex, and each recorded request is decrypted and its signature recomputed.
 * The success test checks the request path, the encrypted body, the _sign query value (the MD5 of
 * _timestamp, _nonce and the security key) and the decoded LoginBean. The error test checks that a
 * non-zero errcode gives an unsuccessful ResBean that carries the code and message.
 */
package com.selsalor.jzgx.patients.moudle_login.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selsalor.jzgx.patients.moudle_login.bean.LoginBean;
import com.velvoza.http.LifeHttp;
import com.velvoza.http.bean.ResBean;
import com.velvoza.http.helper.RxPartMapUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The HTTP layer as the login screen uses it: an encrypted call through LoginModel to a server on
 * a loopback port, which reads the request with the same keys and answers encrypted.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {
    /**
     * KEY and IV are given to LifeHttp as defaults and are also used by aes(), so both sides read
     * each other's bytes. SECURITY is the last part of the signed string.
     */
    private static final String KEY = "0123456789abcdef";
    private static final String IV = "fedcba9876543210";
    private static final String SECURITY = "security-key";

    /**
     * The server is started in setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Starting binds a loopback port, and server.url("/") then gives the base URL that
        // LifeHttp uses.
        server.start();
        LifeHttp.getInstance().init(RuntimeEnvironment.getApplication())
                .setBaseUrl(server.url("/").toString())
                .setSecurityKey("").setCryptKey("").setIvString("") // no user's keys: the defaults apply
                .setDefaultCryptKey(KEY).setDefaultIvString(IV).setDefaultSecurityKey(SECURITY);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loginSendsEncryptedSignedBodyAndDecodesTheAnswer() throws Exception {
        // The answer is queued before the call, so the first request receives it.
        server.enqueue(new MockResponse().setBody(aes(Cipher.ENCRYPT_MODE,
                "{\"header\":{\"errcode\":\"0000000000\",\"errmsg\":\"\"},"
                        + "\"data\":{\"idAccount\":\"A1\",\"token\":\"T1\",\"security\":{\"aesKey\":\"k\"}}}")));
        Map<String, String> params = new HashMap<>();
        params.put("phone", "13800000000");

        // blockingFirst waits on this thread for the first emitted response.
        ResBean<LoginBean> answer = new LoginModel().login(RxPartMapUtils.toRequestBody(params)).blockingFirst();

        RecordedRequest request = server.takeRequest();
        assertEquals("/basedata/usercenter/login", request.getRequestUrl().encodedPath());
        // The request body travels as hex ciphertext and is read back with the same key and IV.
        JsonObject sent = JsonParser.parseString(aes(Cipher.DECRYPT_MODE, request.getBody().readUtf8())).getAsJsonObject();
        assertEquals("13800000000", sent.get("phone").getAsString());
        HttpUrl url = request.getRequestUrl();
        // The expected signature is computed like this: for timestamp "1700" and nonce "ab", it is
        // MD5 of "1700ab" followed by SECURITY, in upper-case hex.
        assertEquals(md5(url.queryParameter("_timestamp") + url.queryParameter("_nonce") + SECURITY),
                url.queryParameter("_sign"));
        assertTrue(answer.isSuccess());
        assertEquals("A1", answer.getData().getIdAccount());
        assertEquals("k", answer.getData().getSecurity().getAesKey());
    }

    @Test
    public void anErrorHeaderIsNoSuccess() {
        server.enqueue(new MockResponse().setBody(aes(Cipher.ENCRYPT_MODE,
                "{\"header\":{\"errcode\":\"0203010001\",\"errmsg\":\"密码错误\"}}")));

        ResBean<LoginBean> answer = new LoginModel().login(RxPartMapUtils.toRequestBody(new HashMap<>())).blockingFirst();

        assertFalse(answer.isSuccess());
        // The error code and message are passed through from the header unchanged.
        assertEquals("0203010001", answer.getCode());
        assertEquals("密码错误", answer.getMsg());
    }

    /** AES/CBC with the test's key, as upper-case hex on the wire. */
    private static String aes(int mode, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            if (mode == Cipher.ENCRYPT_MODE) {
                // Encrypting returns upper-case hex, which is the form the response bodies take.
                return HexFormat.of().withUpperCase().formatHex(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            // Decrypting parses the hex first.
            return new String(cipher.doFinal(HexFormat.of().parseHex(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Wraps crypto failures as an AssertionError so the callers need no checked
            // exceptions.
            throw new AssertionError(e);
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, …) reads the digest as positive, and %032X pads with leading zeros to 32
        // upper-case hex digits. For example, a digest starting with byte 0x0A formats as "0A…"
        // rather than losing the zero.
        return String.format("%032X", new BigInteger(1, digest));
    }
}
