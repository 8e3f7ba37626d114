/*
 * Builds WeChat SendMessageToWX requests for an image, a web page or a mini program and sends
 * them, choosing the friend circle timeline or a chat by the isFriendCircle flag. Each request
 * gets a transaction id from buildTransaction; the web page and mini program cases receive
 * ready-made thumbnail bytes, while the image case compresses its own.
 */
package com.velvoza.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatSharedUtils {

    /**
     * @param wxapi
     * @param bmp
     * @param imageSize
     */
    public static void shareImg2WX(IWXAPI wxapi, Bitmap bmp, boolean isFriendCircle, int imageSize) {
        //初始化一个WXImageObject对象
        WXImageObject imgObj = new WXImageObject(bmp);
        //初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //设置缩略图
        byte[] thumbData;
        // imageSize serves as both the threshold and, times 1000, the compression target:
        // imageSize 32 compresses toward 32000 when the measured size is 32 or more.
        long length = WechatSharedBitmapUtils.getBitmapSize(bmp);
        if (length >= imageSize) {
            thumbData = WechatSharedBitmapUtils.bitmap2Bytes(bmp, true, imageSize * 1000);
        } else {
            thumbData = WechatSharedBitmapUtils.bitmap2Bytes(bmp);
        }
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        msg.thumbData = thumbData;
        req.message = msg;
        req.scene = isFriendCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        //调用api接口发送数据到微信
        wxapi.sendReq(req);
    }

    /**
     * @param wxapi
     * @param sharedInfo
     */
    public static void share2WX(IWXAPI wxapi, WechatSharedBean sharedInfo, byte[] thumbData, boolean isFriendCircle) {
        //初始化一个WXWebPageObject对象
        WXWebpageObject webPage = new WXWebpageObject();
        // The URL, title and description are taken from the bean as they stand, with no checks for
        // null or empty values.
        webPage.webpageUrl = sharedInfo.getShareURL();
        //用WXWebPageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = sharedInfo.getShareTitle();
        msg.description = sharedInfo.getShareDesc();
        if (isFriendCircle) {
            // For the friend circle the title is replaced by the friend circle title, even when
            // that is null, while the description is kept.
            msg.title = sharedInfo.getShareFriendCircleTitle();
        }
        //设置缩略图
        msg.thumbData = thumbData;
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = isFriendCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        //调用api接口发送数据到微信
        wxapi.sendReq(req);
    }

    /**
     *  微信的小程序分享
     * @param context
     * @param appId
     * @param sharedInfo
     * @param thumbData
     * @param isFriendCircle
     */
    public static void shared2MiniProject(Context context, String appId, WechatSharedBean sharedInfo, byte[] thumbData, boolean isFriendCircle) {
        // Creates and registers a new API object on every call, with signature checking on,
        // instead of using the one the popup holds.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId, true);
        wxApi.registerApp(appId);
        //小程序分享
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = sharedInfo.getShareURL();// 兼容低版本的网页链接
        //正式版:0，测试版:1，体验版:2
        miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        // 小程序原始id
        miniProgramObject.userName = sharedInfo.getMiniProjectId();
        // 小程序页面路径，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar&a=b" 等
        miniProgramObject.path = sharedInfo.getMiniProjectPath();

        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObject);
        mediaMessage.title = sharedInfo.getShareTitle(); // 小程序消息title
        mediaMessage.description = sharedInfo.getShareDesc(); // 小程序消息desc
        mediaMessage.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag reuses the web page prefix.
        req.transaction = buildTransaction("webpage");
        req.message = mediaMessage;
        if (isFriendCircle) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        wxApi.sendReq(req);
    }

    private static String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, or uses the time alone when type
        // is null, so tags read as webpage followed by the millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
