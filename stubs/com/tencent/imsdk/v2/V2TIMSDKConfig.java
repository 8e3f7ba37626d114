// Stand-in for Tencent IM's V2TIMSDKConfig: the SDK's log level (the in-process IM logs through
// android.util.Log at or above it).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_NONE = 0;
    public static final int V2TIM_LOG_DEBUG = 3;
    public static final int V2TIM_LOG_WARN = 5;

    private int logLevel = V2TIM_LOG_WARN;

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
