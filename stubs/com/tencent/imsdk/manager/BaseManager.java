// Stand-in for Tencent IM's BaseManager (the SDK core): ending the SDK ends the in-process IM
// client (V2TIMManager).
package com.tencent.imsdk.manager;

import com.tencent.imsdk.v2.V2TIMManager;

public class BaseManager {
    private static final BaseManager INSTANCE = new BaseManager();

    public static BaseManager getInstance() {
        return INSTANCE;
    }

    public void unInitSDK() {
        V2TIMManager.getInstance().unInitSDK();
    }
}
