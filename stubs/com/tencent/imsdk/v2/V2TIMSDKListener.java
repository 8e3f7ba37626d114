// Stand-in for Tencent IM's V2TIMSDKListener: told when the logged-in user is kicked offline.
package com.tencent.imsdk.v2;

/**
 * Only being kicked offline is reported here, unlike Tencent IM's listener, which also reports
 * connection changes and an expired signature.
 */
public abstract class V2TIMSDKListener {
    public void onKickedOffline() {
    }
}
