// Stand-in for Tencent IM's V2TIMManager: the IM client of this process, over the in-process
// cloud (IMCloud). It is initialised, logs one user in and out, and tells the app's listeners
// (on the main thread) of messages the logged-in user receives, of changed conversations and of
// the total unread count.
//
// A test logs in through the app (TimLoginUtils.getInstance().login(...)) or directly with
// V2TIMManager.getInstance().login(userID, userSig, callback) after initSDK (the Application's
// onCreate runs TimLoginUtils.initTimSDK). Both userID and userSig must be non-empty.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Only init, login, logout and the managers are here; Tencent IM's V2TIMManager also has calls
 * such as sendC2CTextMessage and getServerTime.
 */
public class V2TIMManager {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final String TAG = "V2TIM";
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    private boolean initialized;
    private V2TIMSDKConfig config = new V2TIMSDKConfig();
    private V2TIMSDKListener sdkListener;
    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    /**
     * Context and sdkAppID are only logged here; Tencent IM uses sdkAppID to pick the app its
     * users belong to.
     */
    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        this.config = config == null ? new V2TIMSDKConfig() : config;
        this.sdkListener = listener;
        initialized = true;
        log(Log.DEBUG, "initSDK " + sdkAppID);
        return true;
    }

    /** Ends the SDK: the logged-in user is logged out; the listeners stay. */
    public synchronized void unInitSDK() {
        initialized = false;
        loginUser = null;
        sdkListener = null;
    }

    /**
     * Any non-empty userSig is taken here; in Tencent IM the server checks the signature, and a
     * bad one fails the login.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        List<V2TIMMessage> pending;
        synchronized (this) {
            if (!initialized) {
                fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
                fail(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
                return;
            }
            loginUser = userID;
            pending = IMCloud.takeUndelivered(userID);
        }
        log(Log.DEBUG, "login " + userID);
        runOnMain(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
            // Messages that arrived while the user was offline.
            if (!pending.isEmpty()) {
                Set<V2TIMConversation> changed = new LinkedHashSet<>();
                for (V2TIMMessage msg : pending) {
                    MESSAGE_MANAGER.notifyNewMessage(msg);
                    changed.add(IMCloud.conversation(userID, conversationIDOf(msg)));
                }
                CONVERSATION_MANAGER.notifyChanged(new ArrayList<>(changed), false);
                CONVERSATION_MANAGER.notifyTotalUnread(IMCloud.totalUnread(userID));
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            log(Log.DEBUG, "logout " + loginUser);
            loginUser = null;
        }
        if (callback != null) {
            runOnMain(callback::onSuccess);
        }
    }

    /** The logged-in user, or null. */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    /** The logged-in user, or null after telling the callback (if any) that no one is. */
    String requireLogin(V2TIMCallback callback) {
        String user = getLoginUser();
        if (user == null) {
            fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
        }
        return user;
    }

    <T> String requireLogin(V2TIMValueCallback<T> callback) {
        String user = getLoginUser();
        if (user == null && callback != null) {
            runOnMain(() -> callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in"));
        }
        return user;
    }

    /** A message the cloud stored for owner: told to the app now if owner is logged in, else kept. */
    void received(String owner, V2TIMMessage msg, IMCloud.Stored stored) {
        if (!owner.equals(getLoginUser())) {
            IMCloud.keepUndelivered(owner, msg);
            return;
        }
        log(Log.DEBUG, "received " + msg.getMsgID() + " from " + msg.getSender());
        runOnMain(() -> {
            MESSAGE_MANAGER.notifyNewMessage(msg);
            CONVERSATION_MANAGER.notifyChanged(Collections.singletonList(stored.conversation), stored.isNew);
            CONVERSATION_MANAGER.notifyTotalUnread(IMCloud.totalUnread(owner));
        });
    }

    void kicked(String userID) {
        V2TIMSDKListener listener;
        synchronized (this) {
            if (userID == null || !userID.equals(loginUser)) {
                return;
            }
            loginUser = null;
            listener = sdkListener;
        }
        log(Log.DEBUG, "kicked offline " + userID);
        if (listener != null) {
            runOnMain(listener::onKickedOffline);
        }
    }

    static String conversationIDOf(V2TIMMessage msg) {
        return msg.getGroupID() != null
                ? V2TIMConversation.conversationID(V2TIMConversation.V2TIM_GROUP, msg.getGroupID())
                : V2TIMConversation.conversationID(V2TIMConversation.V2TIM_C2C, msg.getUserID());
    }

    void fail(V2TIMCallback callback, int code, String desc) {
        log(Log.WARN, "error " + code + ": " + desc);
        if (callback != null) {
            runOnMain(() -> callback.onError(code, desc));
        }
    }

    void log(int priority, String msg) {
        int level = config.getLogLevel();
        if (level != V2TIMSDKConfig.V2TIM_LOG_NONE && priority >= level) {
            Log.println(priority, TAG, msg);
        }
    }

    /** Runs r now on the main thread, else posts it there (the SDK calls the app on the main thread). */
    static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
