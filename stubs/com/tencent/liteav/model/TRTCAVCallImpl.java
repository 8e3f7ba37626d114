// Stand-in for TRTC demo's TRTCAVCallImpl (the audio/video call engine, which can't run here):
// only the order id of the current call, which the app sets from call messages.
package com.tencent.liteav.model;

public class TRTCAVCallImpl {
    public static String idOrder;
}
