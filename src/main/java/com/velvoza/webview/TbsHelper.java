/*
 * Sets up the Tencent X5 web view engine. Optimization settings are passed to the SDK first.
 * initX5Environment then starts initialization and relays its callbacks to an optional ITbsInit
 * listener. A log client that drops SDK log output is installed last. getCrashInfo separately
 * returns the engine's crash extra message.
 */
package com.velvoza.webview;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.utils.TbsLogClient;

import java.util.HashMap;

public class TbsHelper {

    public static void initX5WebView(Context context){
        // A null listener makes both init callbacks no-ops.
        initX5WebView(context,null);
    }

    public static void initX5WebView(Context context, final ITbsInit iTbsInit){
        //设置开启优化方案
        initTbsWebView();

        //x5内核初始化接口
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            // Reports success with no check, so a listener can get successful from here and
            // failure from onViewInitFinished.
            @Override
            public void onCoreInitFinished() {
                if(iTbsInit != null){
                    iTbsInit.successful();
                }
            }
            @Override
            public void onViewInitFinished(boolean isX5) {
                if(iTbsInit != null){
                    if(isX5){
                        iTbsInit.successful();
                    }else{
                        iTbsInit.failure();
                    }
                }
            }
        });

        // Both overrides are empty, so the SDK's log lines are discarded.
        QbSdk.setTbsLogClient(new TbsLogClient(context) {
            @Override
            public void writeLog(String s) {
            }
            @Override
            public void writeLogToDisk() {

            }
        });
    }

    private static void initTbsWebView(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }

    public static String getCrashInfo(Context context){
        return WebView.getCrashExtraMessage(context);
    }

}
