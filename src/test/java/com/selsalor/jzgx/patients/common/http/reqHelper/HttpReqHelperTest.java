/*
 * Checks that HttpReqHelper.sendCode talks to a MockWebServer standing in for the backend and
 * turns each answer into one SmsCode callback. setUp starts the server, points LifeHttp at it and
 * builds a host activity. Each test queues a canned response, calls sendCode, then reads the
 * recorded request and the text the callback stored in result. The callback runs on the main
 * looper, so sendCode keeps idling that looper until result is set.
 */
package com.selsalor.jzgx.patients.common.http.reqHelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.selsalor.jzgx.patients.common.http.sms.SmsCode;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.velvoza.http.LifeHttp;

import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A request bound to an activity's lifecycle, as the screens make it (here the SMS code request):
 * the server's answer reaches the callback on the main thread, as data or as a failure code.
 * Without keys the bodies travel as plain JSON.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpReqHelperTest {
    /**
     * Answers requests in the order responses are enqueued, so each test queues one response per
     * sendCode call.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * The lifecycle owner handed to HttpReqHelper; built in setUp after LifeHttp is configured.
     */
    private RxAppCompatActivity activity;
    /**
     * Set by either callback; null means no answer yet, which sendCode's wait loop relies on.
     */
    private String result;

    public static class HostActivity extends RxAppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // AppCompat activities require a Theme.AppCompat descendant, and the theme must be set
            // before super.onCreate builds the window.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }
    }

    @Before
    public void setUp() throws Exception {
        // The server has to be started before server.url can give its host and port.
        server.start();
        LifeHttp.getInstance().init(RuntimeEnvironment.getApplication())
                .setBaseUrl(server.url("/").toString())
                .setCryptKey("").setIvString("").setDefaultCryptKey("").setDefaultIvString("");
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void successHandsTheDataToTheCallback() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"header\":{\"errcode\":\"0000000000\",\"errmsg\":\"\"},\"data\":\"sent\"}"));

        sendCode();

        // Blocks until the request arrives, so the path and query are those of the call just made.
        RecordedRequest request = server.takeRequest();
        assertEquals("/basedata/usercenter/comm/sms/query", request.getRequestUrl().encodedPath());
        assertEquals("13800000000", request.getRequestUrl().queryParameter("phone"));
        assertEquals("success sent", result);
    }

    @Test
    public void anErrorHeaderIsAFailureAndCode403IsReportedAs415() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"header\":{\"errcode\":\"0203010002\",\"errmsg\":\"手机号未注册\"}}"));
        sendCode();
        assertEquals("error 0203010002 手机号未注册", result);

        server.enqueue(new MockResponse().setBody(
                "{\"header\":{\"errcode\":\"0000000403\",\"errmsg\":\"无权访问\"}}"));
        sendCode();
        // The server's "0000000403" reaches onError as code "0000000415" with an empty message,
        // hence the trailing space.
        assertEquals("error 0000000415 ", result);
    }

    /** Sends the request and runs the main looper until the callback has answered. */
    private void sendCode() throws InterruptedException {
        result = null;
        HttpReqHelper.sendCode(activity, Collections.singletonMap("phone", "13800000000"), new SmsCode() {
            @Override
            public void onSuccess(String str) {
                result = "success " + str;
            }

            @Override
            public void onError(String code, String msg) {
                result = "error " + code + " " + msg;
            }
        });
        // Waits at most 250 × 20 ms = 5 s; idling after each sleep runs the callback once the
        // response has been posted to the main thread.
        for (int i = 0; i < 250 && result == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
