package com.velvoza.webview.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An X5 web view carrying a JS bridge. When a page has loaded, the page side
 * (assets/WebViewJavascriptBridge.js) is injected. Messages are JSON objects with the keys
 * handlerName, data, callbackId, responseId and responseData:
 * <ul>
 * <li>native to page: {@code javascript:WebViewJavascriptBridge._handleMessageFromNative('json')};
 * messages sent before the page side exists wait for it;</li>
 * <li>page to native: the page queues its messages and navigates to {@value #QUEUE_MESSAGE}; the
 * view then runs {@code _fetchQueue()}, which navigates to {@value #RETURN_DATA}_fetchQueue/ with
 * the URL-encoded JSON array of the queue.</li>
 * </ul>
 * A message with a responseId answers an earlier callHandler/send; any other is given to the
 * handler registered under its handlerName (the default handler without one), whose answer goes
 * back to the page under the message's callbackId.
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    private static final String TAG = "BridgeWebView";
    static final String QUEUE_MESSAGE = "yy://__QUEUE_MESSAGE__/";
    static final String RETURN_DATA = "yy://return/";
    private static final String FETCH_QUEUE = "_fetchQueue";
    private static final String JS_FETCH_QUEUE = "javascript:WebViewJavascriptBridge._fetchQueue();";
    private static final String JS_HANDLE_MESSAGE = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";
    private static final String BRIDGE_JS = "WebViewJavascriptBridge.js";

    /**
     * Keyed by callbackId for native calls and by _fetchQueue for a pending queue fetch. Each
     * entry is removed once it is answered.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final BridgeHandler defaultHandler = new DefaultHandler();
    /**
     * Messages wait here until the first page finishes. After that the list is null for good and
     * sends go straight out.
     */
    private List<JSONObject> startupMessages = new ArrayList<>();
    /**
     * Only ever grows, so the ids in one view never repeat.
     */
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Bridge URLs are consumed and never navigated to.
                if (url.startsWith(RETURN_DATA)) {
                    handlerReturnData(url);
                    return true;
                }
                if (url.startsWith(QUEUE_MESSAGE)) {
                    flushMessageQueue();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Injected after every finished page load, before any waiting messages are sent.
                loadUrl("javascript:" + readAsset(BRIDGE_JS));
                List<JSONObject> waiting = startupMessages;
                // Cleared before dispatch so that sends made from here on go straight to the page.
                startupMessages = null;
                if (waiting != null) {
                    for (JSONObject message : waiting) {
                        dispatchMessage(message);
                    }
                }
            }
        });
    }

    /**
     * Answers the page's calls to handlerName.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored. A second handler under the same name replaces the first.
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * Calls the page's handler handlerName with data; callBack, if any, gets its answer.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        doSend(null, data, responseCallback);
    }

    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        JSONObject message = new JSONObject();
        try {
            // putOpt skips null values, so a plain send carries no handlerName key.
            message.putOpt("handlerName", handlerName);
            message.putOpt("data", data);
            if (responseCallback != null) {
                // For example JAVA_CB_3_<millis>; the counter alone keeps ids distinct within this
                // view.
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            Log.e(TAG, "send", e);
            return;
        }
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        // Backslashes are escaped first, then quotes, so the JSON survives inside the '...'
        // literal: it's becomes it\'s. In the reverse order, each quote's escape would be doubled.
        String json = message.toString().replace("\\", "\\\\").replace("'", "\\'");
        loadUrl(String.format(JS_HANDLE_MESSAGE, json));
    }

    /**
     * Asks the page for its queued messages; they come back through handlerReturnData.
     */
    private void flushMessageQueue() {
        // Only one fetch callback is kept. A second queue signal before the answer replaces it.
        responseCallbacks.put(FETCH_QUEUE, this::handleMessages);
        loadUrl(JS_FETCH_QUEUE);
    }

    /**
     * {@value #RETURN_DATA}functionName/urlEncodedData: hands the data to the callback waiting
     * under functionName.
     */
    private void handlerReturnData(String url) {
        String rest = url.substring(RETURN_DATA.length());
        int slash = rest.indexOf('/');
        String functionName = slash < 0 ? rest : rest.substring(0, slash);
        String data = slash < 0 ? "" : rest.substring(slash + 1);
        // Each callback answers once. Names with no waiting callback are dropped.
        CallBackFunction function = responseCallbacks.remove(functionName);
        if (function != null) {
            try {
                // UTF-8 is always supported, so the catch is not expected to run.
                function.onCallBack(URLDecoder.decode(data, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "handlerReturnData", e);
            }
        }
    }

    /**
     * Unparsable JSON drops the whole batch. Entries that are not objects are skipped.
     */
    private void handleMessages(String queue) {
        JSONArray messages;
        try {
            messages = new JSONArray(queue);
        } catch (JSONException e) {
            Log.e(TAG, "handleMessages: " + queue, e);
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            if (message == null) {
                continue;
            }
            String responseId = message.optString("responseId", null);
            if (responseId != null) {
                // An answer to a native call. It ends the handling of this message.
                CallBackFunction function = responseCallbacks.remove(responseId);
                if (function != null) {
                    function.onCallBack(message.optString("responseData", null));
                }
                continue;
            }
            String callbackId = message.optString("callbackId", null);
            // Handlers always get a callback. Without a callbackId, calling it sends nothing.
            CallBackFunction response = data -> {
                if (callbackId == null) {
                    return;
                }
                JSONObject answer = new JSONObject();
                try {
                    answer.put("responseId", callbackId);
                    answer.putOpt("responseData", data);
                } catch (JSONException e) {
                    Log.e(TAG, "response", e);
                    return;
                }
                dispatchMessage(answer);
            };
            String handlerName = message.optString("handlerName", null);
            // With no handlerName the default handler answers. An unregistered name is ignored,
            // and no answer goes back.
            BridgeHandler handler = handlerName == null ? defaultHandler : messageHandlers.get(handlerName);
            if (handler != null) {
                handler.handler(message.optString("data", null), response);
            }
        }
    }

    private String readAsset(String name) {
        try (InputStream in = getContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "readAsset " + name, e);
            // Read failures are logged rather than thrown, so page load handling carries on.
            return "";
        }
    }
}
