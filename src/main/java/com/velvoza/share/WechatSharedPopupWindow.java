/*
 * Shows a full-screen translucent sheet with WeChat chat, friend circle and close buttons, and
 * turns a tap into a WeChat share. show stores the WechatSharedBean and displays the window; a
 * click passes the fast-click guard, the install check and, for the friend circle, the app's
 * supported API level, then share2WeChat gets a thumbnail either from a given View or by loading
 * the bean's image URL with Glide. sharedImg draws and compresses that thumbnail and hands it to
 * WechatSharedUtils as a web page or mini program message.
 */
package com.velvoza.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;

public class WechatSharedPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private WechatSharedBean sharedBean;
    private FrameLayout fl_close;
    private TextView tv_wechat;
    private TextView tv_friend_circle;
    private View popView;
    private int logoDrawableId = -1;
    private String wechatAppId;
    private IWXAPI wechatApi;
    private boolean friendCircleEnable = true;
    /**
     * 绘制背景图片
     */
    private Bitmap backgroundBitmap;
    /**
     * true 分享View
     */
    private boolean isView;
    /**
     * 要分享的View
     */
    private View sharedImgView;

    /**
     * Runs the three-argument constructor first, so views and the WeChat API are set up before the
     * View-sharing fields are stored; those fields are only read when a share starts.
     */
    public WechatSharedPopupWindow(Context context, int logoDrawableId, String wechatAppId, boolean isView, View sharedImgView) {
        this(context, logoDrawableId, wechatAppId);
        this.isView = isView;
        this.sharedImgView = sharedImgView;
    }

    public WechatSharedPopupWindow(Context context, int logoDrawableId, String wechatAppId) {
        this.context = context;
        this.logoDrawableId = logoDrawableId;
        this.wechatAppId = wechatAppId;
        // With a null context or app id nothing is inflated and wechatApi stays null, and show
        // returns at once when the context is null.
        if (context == null || wechatAppId == null) {
            return;
        }
        popView = LayoutInflater.from(context).inflate(R.layout.lib_share_wechat_popupwindow_layout, null);
        setContentView(popView);
        setPopStyle();

        findViews();

        initWechatShared(context);
    }

    private void initWechatShared(Context context) {
        // The API object used for install checks, version checks and web page shares; mini program
        // shares build their own.
        wechatApi = WXAPIFactory.createWXAPI(context, wechatAppId, false);
        wechatApi.registerApp(wechatAppId);
    }

    private void setPopStyle() {
        fitPopupWindowOverStatusBar(true);
        //防止虚拟软键盘被弹出菜单遮住
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimFade);
        // 半透明黑色背景
        this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
    }

    //让状态栏透明遮盖在PopWindow上面
    public void fitPopupWindowOverStatusBar(boolean needFullScreen) {
        try {
            // Sets PopupWindow's private layout-in-screen field by reflection; if the field is
            // missing or not accessible, the stack trace is printed and the field is left unset.
            Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            mLayoutInScreen.setAccessible(true);
            mLayoutInScreen.set(this, needFullScreen);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void findViews() {
        tv_wechat = (TextView) popView.findViewById(R.id.tv_wechat);
        tv_friend_circle = (TextView) popView.findViewById(R.id.tv_friend_circle);
        fl_close = (FrameLayout) popView.findViewById(R.id.fl_close);

        //点击PopupWindow以外区域弹出框消失
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismisses on a finger lift whose y is above the share panel's top offset, and
                // returns true to consume every touch that reaches the root view.
                View viewById = popView.findViewById(R.id.pop_share_way);
                int top = viewById.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        //说明点击的区域在PopupWindown之外
                        dismiss();
                    }
                }
                return true;
            }
        });
        tv_wechat.setOnClickListener(this);
        tv_friend_circle.setOnClickListener(this);
        fl_close.setOnClickListener(this);
        //是否启用朋友圈
        setWeChatFriendCircleEnable(friendCircleEnable);
    }

    @Override
    public void onClick(View v) {
        // A second click within 500 ms of an accepted one is ignored and leaves the window open.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.tv_wechat) {//微信好友
            if (wechatApi.isWXAppInstalled()) {
                share2WeChat(false, sharedBean.isMiniProject());
            } else {
                Toast.makeText(context, R.string.wechat_is_installed, Toast.LENGTH_SHORT).show();
            }
        } else if (vId == R.id.tv_friend_circle) {//朋友圈
            // With the friend circle disabled the tap does nothing and, unlike the other branches,
            // returns before dismiss, so the sheet stays up.
            if (!friendCircleEnable) {
                return;
            }
            if (wechatApi.isWXAppInstalled()) {
                if (isSupportFriendCircle()) {
                    share2WeChat(true, sharedBean.isMiniProject());
                } else {
                    Toast.makeText(context, R.string.noSupported_friends_circle_share, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, R.string.wechat_is_installed, Toast.LENGTH_SHORT).show();
            }
        }
        // Dismisses right after the share starts; the Glide path finishes later, in its callbacks.
        dismiss();
    }

    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
    }

    /**
     * 设置朋友圈分享是否可设置，默认可以
     * setWeChatFriendCircleEnable(boolean)
     *
     * @param enabled
     */
    public void setWeChatFriendCircleEnable(boolean enabled) {
        this.friendCircleEnable = enabled;
        // Swaps the friend circle icon for its enabled or disabled drawable; onClick reads the
        // flag, so it can change after construction.
        Drawable friendCircleImgRes = enabled ?
                context.getResources().getDrawable(R.drawable.lib_share_ic_share_friends_circle) :
                context.getResources().getDrawable(R.drawable.lib_share_ic_share_friends_circle_disable);
        tv_friend_circle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, friendCircleImgRes, null, null);
    }

    public void show(View view, WechatSharedBean sharedBean) {
        //context为空或者sharedBean为空，没有可分享的信息
        if (context == null || sharedBean == null) {
            return;
        }
        // Kept for the clicks that follow; onClick and the share path read it, so show must run
        // before any button can work.
        this.sharedBean = sharedBean;
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void share2WeChat(boolean isFriendCircle, boolean isMiniProject) {
        // Fallback thumbnail, used only when no bitmap is available: the QR drawable if the bean
        // is a QR share, else the bundled WeChat icon when no logo was given (-1), else the given
        // logo.
        int imgRes = sharedBean.isQrCode() ? R.drawable.lib_share_ic_wechat_share_qr : logoDrawableId == -1 ? R.drawable.lib_share_ic_share_wechat : logoDrawableId;
        if (isView) {
            // Renders the given View synchronously instead of loading the image URL.
            Bitmap bmp = WechatSharedBitmapUtils.createBitmapFromView(sharedImgView);
            sharedImg(bmp, imgRes, isMiniProject, isFriendCircle);
            return;
        }
        String imageUrl = sharedBean.getImageUrl();
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(imageUrl)
                .into(new CustomTarget<Bitmap>(500, 400) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        sharedImg(resource, imgRes, isMiniProject, isFriendCircle);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        Toast.makeText(context, R.string.wechat_shared_cancel, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        sharedImg(null, imgRes, isMiniProject, isFriendCircle);
                    }
                });
    }

    private void sharedImg(Bitmap bmp, int imgRes, boolean isMiniProject, boolean isFriendCircle) {
        Bitmap resultBitmap = null;
        //图片加载失败时使用默认图标
        if (bmp != null) {
            if (backgroundBitmap == null) {
                // Draws the loaded bitmap into a 600 by 480 image, onto backgroundBitmap when one
                // was set.
                resultBitmap = WechatSharedBitmapUtils.drawWXMiniBitmap(bmp, 600, 480);
            } else {
                resultBitmap = WechatSharedBitmapUtils.drawWXMiniBitmap(bmp, 600, 480, backgroundBitmap);
            }
        } else {
            Drawable drawable = context.getResources().getDrawable(imgRes);
            resultBitmap = WechatSharedBitmapUtils.drawable2Bitmap(drawable);
        }

        //统一压缩分享模板
        byte[] thumbData;
        // Compared with 128, the same figure passed as 128 * 1000 to the compressing overload;
        // below it the bitmap is encoded without that limit.
        long length = WechatSharedBitmapUtils.getBitmapSize(resultBitmap);
        //微信分享压缩最大为128k
        if (length >= 128) {
            thumbData = WechatSharedBitmapUtils.bitmap2Bytes(resultBitmap, true, 128 * 1000L);
        } else {
            thumbData = WechatSharedBitmapUtils.bitmap2Bytes(resultBitmap);
        }

        // The bean's mini program flag, passed in from onClick, picks the request type; mini
        // program shares use the app id, web page shares the stored API.
        if (isMiniProject) {
            WechatSharedUtils.shared2MiniProject(context, wechatAppId, sharedBean, thumbData, isFriendCircle);
        } else {
            WechatSharedUtils.share2WX(wechatApi, sharedBean, thumbData, isFriendCircle);
        }
    }

    private boolean isSupportFriendCircle() {
        // Friend circle shares need the installed WeChat app to report a supported API level at or
        // above this constant; lower levels get a message instead.
        int wxSdkVersion = wechatApi.getWXAppSupportAPI();
        return wxSdkVersion >= 0x21020001;
    }
}
