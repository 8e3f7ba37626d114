package com.selsalor.jzgx.patients.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.CommonApplication;
import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.route.module.CommonIntent;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.velvoza.webview.jsbridge.BridgeWebView;

import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * An H5 page opened through the router: the screen loads the page's URL and answers the page's
 * bridge calls. Robolectric's web view runs no script, so the page's side of the bridge is played
 * at its message boundary (the bridge's URLs and the javascript: URLs the view loads).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseWebViewActivityTest.App.class)
public class BaseWebViewActivityTest {

    /**
     * The app's Application, except that ending it skips Umeng's flush: Umeng's classes (class
     * version 50) fail verification once Robolectric has instrumented them. Devices never call
     * onTerminate.
     */
    public static class App extends CommonApplication {
        @Override
        public void onTerminate() {
        }
    }

    @Test
    public void openedPageLoadsItsUrlAndAnswersTheBaseParamsCall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The token is stored before the page opens. The base-params answer must carry it back.
        SharedPreferenceUtils.putString(Globe.SP_TOKEN, "token-1");

        CommonIntent.openBaseWebViewActivity("https://h5.example/report.html", "筛查报告");
        // The router starts the screen from the Application, so the intent is read there.
        Intent intent = shadowOf(app).getNextStartedActivity();
        BaseWebViewActivity activity = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();

        assertEquals("筛查报告", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        BridgeWebView bridge = activity.findViewById(R.id.twv);
        // BridgeWebView wraps the system WebView. Robolectric's shadow sits on the inner view.
        WebView system = (WebView) bridge.getView();
        ShadowWebView shadow = shadowOf(system);
        assertEquals("https://h5.example/report.html", shadow.getLastLoadedUrl());

        WebViewClient client = shadow.getWebViewClient();
        client.onPageFinished(system, "https://h5.example/report.html");
        // The page's two steps: a queue signal makes the native side fetch the queue. The page
        // then answers the fetch with a _fetchQueue return URL carrying the URL-encoded JSON array
        // of messages.
        client.shouldOverrideUrlLoading(system, "yy://__QUEUE_MESSAGE__/");
        // The callbackId must come back as the answer's responseId.
        String queue = "[{\"handlerName\":\"onBaseParams\",\"data\":\"\",\"callbackId\":\"cb_1\"}]";
        client.shouldOverrideUrlLoading(system, "yy://return/_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));

        String url = shadow.getLastLoadedUrl();
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";
        assertTrue(url, url.startsWith(prefix));
        // The answer is a JavaScript string literal. Cut the prefix and the trailing "');" (3
        // characters), then undo the escaped quotes and backslashes.
        JSONObject answer = new JSONObject(url.substring(prefix.length(), url.length() - 3)
                .replace("\\'", "'").replace("\\\\", "\\"));
        assertEquals("cb_1", answer.getString("responseId"));
        JSONObject params = new JSONObject(answer.getString("responseData"));
        assertEquals("token-1", params.getString("token"));
        // device is itself a JSON string inside the params.
        assertEquals("android", new JSONObject(params.getString("device")).getString("os"));
    }
}
