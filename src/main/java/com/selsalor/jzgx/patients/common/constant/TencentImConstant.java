package com.selsalor.jzgx.patients.common.constant;

/**
 * Tencent IM's app id and the vendor push settings registered with it. The business ids
 * (buzid) are numbers given by the IM console for each vendor's push certificate.
 */
public class TencentImConstant {

    private static final int IM_APP_ID = 0;

    public static final PushConfig XmImConfig = new PushConfig("0", "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY", "");
    public static final PushConfig HWImConfig = new PushConfig("0", "YOUR_HUAWEI_APP_ID", "", "");
    public static final PushConfig MzImConfig = new PushConfig("0", "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY", "");
    public static final PushConfig OppoImConfig = new PushConfig("0", "", "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");

    public static int getImAppId() {
        return IM_APP_ID;
    }

    public static class PushConfig {
        private final String pushBuzid;
        private final String pushAppid;
        private final String pushAppKey;
        private final String pushSecret;

        PushConfig(String pushBuzid, String pushAppid, String pushAppKey, String pushSecret) {
            this.pushBuzid = pushBuzid;
            this.pushAppid = pushAppid;
            this.pushAppKey = pushAppKey;
            this.pushSecret = pushSecret;
        }

        public String getPushBuzid() {
            return pushBuzid;
        }

        public String getPushAppid() {
            return pushAppid;
        }

        public String getPushAppKey() {
            return pushAppKey;
        }

        public String getPushSecret() {
            return pushSecret;
        }
    }
}
