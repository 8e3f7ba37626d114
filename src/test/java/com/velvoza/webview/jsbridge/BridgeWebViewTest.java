package com.velvoza.webview.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The bridge at its message boundary (Robolectric's web view runs no script): the page's side is
 * played by navigating to the bridge's URLs and reading the javascript: URLs the view loads.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewTest {

    private BridgeWebView bridge;
    private WebView system;
    private ShadowWebView shadow;
    private WebViewClient client;

    @Before
    public void setUp() {
        bridge = new BridgeWebView(RuntimeEnvironment.getApplication());
        // Without the X5 core the X5 view runs on a system web view.
        system = (WebView) bridge.getView();
        shadow = shadowOf(system);
        // Read after construction, because the bridge installs its client while it is being built.
        client = shadow.getWebViewClient();
    }

    @Test
    public void pageCallReachesTheHandlerAndItsAnswerGoesBack() throws Exception {
        bridge.registerHandler("onBaseParams", (data, function) -> function.onCallBack("params for " + data));
        client.onPageFinished(system, "https://page.example/");
        // Finishing the page injects the bridge script.
        assertTrue(shadow.getLastLoadedUrl().contains("window.WebViewJavascriptBridge"));

        // This URL tells the bridge the page has queued messages, so the bridge asks the page to
        // hand them over.
        client.shouldOverrideUrlLoading(system, "yy://__QUEUE_MESSAGE__/");
        assertEquals("javascript:WebViewJavascriptBridge._fetchQueue();", shadow.getLastLoadedUrl());
        // The page's call carries callbackId cb_1. The handler's answer must come back with that
        // same id as responseId.
        pageReturnsQueue("[{\"handlerName\":\"onBaseParams\",\"data\":\"x\",\"callbackId\":\"cb_1\"}]");

        JSONObject answer = messageToPage();
        assertEquals("cb_1", answer.getString("responseId"));
        assertEquals("params for x", answer.getString("responseData"));
    }

    @Test
    public void callHandlerWaitsForThePageAndGetsItsAnswer() throws Exception {
        String[] answer = new String[1];
        bridge.callHandler("changePrice", "{\"price\":\"9.9\"}", data -> answer[0] = data);
        // Before the page finishes, the call is held back and nothing is loaded.
        assertNull(shadow.getLastLoadedUrl());

        // Page finish releases the held message, which carries a callbackId the bridge made up.
        client.onPageFinished(system, "https://page.example/");
        JSONObject message = messageToPage();
        assertEquals("changePrice", message.getString("handlerName"));
        assertEquals("{\"price\":\"9.9\"}", message.getString("data"));

        client.shouldOverrideUrlLoading(system, "yy://__QUEUE_MESSAGE__/");
        // Answering with that generated callbackId routes "done" to the Java callback.
        pageReturnsQueue("[{\"responseId\":\"" + message.getString("callbackId") + "\",\"responseData\":\"done\"}]");
        assertEquals("done", answer[0]);
    }

    private void pageReturnsQueue(String json) throws Exception {
        // URLEncoder uses form encoding, so spaces become '+'.
        client.shouldOverrideUrlLoading(system, "yy://return/_fetchQueue/" + URLEncoder.encode(json, "UTF-8"));
    }

    private JSONObject messageToPage() throws Exception {
        String url = shadow.getLastLoadedUrl();
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";
        assertTrue(url, url.startsWith(prefix) && url.endsWith("');"));
        // Cuts the prefix and the three trailing characters "');".
        String literal = url.substring(prefix.length(), url.length() - 3);
        // Undoes the escaping that fits the JSON into a single-quoted script string: first \' back
        // to a quote, then doubled backslashes back to single ones.
        return new JSONObject(literal.replace("\\'", "'").replace("\\\\", "\\"));
    }
}
