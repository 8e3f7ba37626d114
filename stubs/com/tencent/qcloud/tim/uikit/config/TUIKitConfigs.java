// Stand-in for TUIKit's TUIKitConfigs: the configuration TUIKit.init starts the IM SDK with.
package com.tencent.qcloud.tim.uikit.config;

import com.tencent.imsdk.v2.V2TIMSDKConfig;

public class TUIKitConfigs {
    private static final TUIKitConfigs INSTANCE = new TUIKitConfigs();
    private V2TIMSDKConfig sdkConfig;

    public static TUIKitConfigs getConfigs() {
        return INSTANCE;
    }

    public V2TIMSDKConfig getSdkConfig() {
        return sdkConfig;
    }

    public TUIKitConfigs setSdkConfig(V2TIMSDKConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
        return this;
    }
}
