/*
 * Hosts a web page in a com.tencent.smtt WebView and links it to native code through JsBridge
 * handlers, with the page address and context values injected as ARouter extras. On setup,
 * initView binds the views, asks for storage permissions, applies the WebView settings and reads
 * the stored token. loadData then checks the URL and sets the title, and initLoad registers every
 * handler before loading the page. The handlers send JSON built from the injected fields and the
 * token, save base64 images on a background thread, drive the loading dialog, post EventBus events
 * and navigate. Pending save work is held in a CompositeDisposable that onDestroy clears, and
 * onBackPressed asks for confirmation before leaving an unfinished screening page.
 */
package com.selsalor.jzgx.patients.common.base;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.velvoza.permission.PermissionUtil;
import com.velvoza.webview.jsbridge.BridgeHandler;
import com.velvoza.webview.jsbridge.BridgeWebView;
import com.velvoza.webview.jsbridge.CallBackFunction;
import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.http.HttpInterface;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.FileUtil;
import com.selsalor.jzgx.patients.common.utils.FormatUtils;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.event.EventBusUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.common.widget.dialog.CommonDialog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebViewActivity类
 * 类描述：包含血压报告页面和服务包页面
 */
public class BaseWebViewActivity extends BaseActivity implements CancelAdapt {


    /**
     * loadData stops with a toast only when this is null, so an empty string still reaches
     * loadUrl.
     */
    @Autowired(name = "web_url")
    String loadUrl;
    /**
     * An empty or missing title leaves the title bar text blank.
     */
    @Autowired(name = "title")
    String titleName;
    /**
     * Sent to the page only in the bsDynInfo reply.
     */
    @Autowired(name = "cdDynBizSd")
    String cdDynBizSd;
    /**
     * Sent in both the onReceivingParams and bsDynInfo replies.
     */
    @Autowired(name = "idPern")
    String idPern;
    /**
     * Sent to the page nested under tplData in the bsDynInfo reply.
     */
    @Autowired(name = "sdBiz")
    String sdBiz;
    /**
     * Sent in both the onReceivingParams and bsDynInfo replies.
     */
    @Autowired(name = "idEmp")
    String idEmp;
    /**
     * Sent to the page only in the onReceivingParams reply.
     */
    @Autowired(name = "tpReport")
    String tpReport;
    /**
     * setScreenPortrait inverts this, so true turns off the forced portrait orientation.
     */
    @Autowired(name = "isLandscape")
    boolean isLandscape;
    @Autowired(name = "hiddenTitle")
    boolean hiddenTitle;
    /**
     * Chooses the blood-pressure loading messages, both on first load and for the showLoading
     * handler.
     */
    @Autowired(name = "isBpReport")
    boolean isBpReport;
    /**
     * Added to the onReceivingParams reply under the key "content" only when it is non-empty.
     */
    @Autowired(name = "bpReportContent")
    String bpReportContent;
    @Autowired(name = "idPressureReport")
    String idPressureReport;
    /**
     * When true, pinch zoom is enabled but the on-screen zoom buttons stay hidden.
     */
    @Autowired(name = "supportZoom")
    boolean supportZoom;
    /**
     * Chooses the screening save message and turns on the exit confirmation in onBackPressed.
     */
    @Autowired(name = "isSecondaryScreening")
    boolean isSecondaryScreening;


    private BridgeWebView tbsWebView;
    private ProgressBar progress_bar;
    /**
     * Read once in initView, with a default of empty, and copied into each bridge reply, so a
     * token stored later is not seen by this page.
     */
    private String token;
    /**
     * Holds image-save subscriptions so onDestroy can dispose any that are still running.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected boolean setScreenPortrait() {
        return !isLandscape;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_webview_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tbsWebView = findViewById(R.id.twv);
        progress_bar = findViewById(R.id.progress_bar);
        if (hiddenTitle) {
            titleBarLayout.setVisibility(View.GONE);
        }
        // The result is ignored here. The getDownloadPictures handler checks the permissions again
        // before it writes any file.
        PermissionUtil.checkMultiple(this, granted -> {
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        // Settings must be applied before loadData loads the page, because they take effect for
        // pages loaded after they are set.
        setSeting();

        token = SharedPreferenceUtils.getString(Globe.SP_TOKEN, "");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setListener() {
        // Routes the title-bar back button through onBackPressed, so the screening exit check also
        // applies to it.
        backRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void loadData() {
        if (null == loadUrl) {
            showToast("访问路径不能为空");
            return;
        }
        if (!TextUtils.isEmpty(titleName)) {
            setPageTitle(titleName);
        } else {
            setPageTitle("");
        }
        // Runs only after the URL check passes, so no handlers are registered when the URL is
        // missing.
        initLoad();
    }

    /**
     * WebView设置
     */
    private void setSeting() {
        //声明WebSettings子类
        WebSettings webSettings = tbsWebView.getSettings();
        // Built-in zoom gestures are turned on, while setDisplayZoomControls(false) hides the
        // overlay buttons.
        if (supportZoom) {
            //设置是否显示缩放按钮
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            //设置支持缩放
            webSettings.setSupportZoom(true);
        }
        // Together with overview mode, this fits the page width to the screen.
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //设置支持js
        webSettings.setJavaScriptEnabled(true);
        //设置可以允许弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置开启DomStorage缓存
        webSettings.setDomStorageEnabled(true);
        // 存储数据到本地
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        // The app cache goes in the app's private cache directory and is capped at 8 MB (1024 *
        // 1024 * 8).
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        //禁止混合加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.x以上禁止获取混合内容
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * 加载数据
     */
    private void initLoad() {
        // This dialog is closed when progress reaches 100 or when the page calls showError.
        if (isBpReport) {
            showLoading("正在加载血压报告，请稍候");
        }
        tbsWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);// 设置加载进度
                progress_bar.setProgress(newProgress);
                // The bar is shown again for any new load that starts after an earlier one
                // finished.
                if (newProgress < 100) {
                    if (progress_bar.getVisibility() == View.GONE)
                        progress_bar.setVisibility(View.VISIBLE);
                } else {
                    progress_bar.setVisibility(View.GONE);
                    // Besides closing the loading dialog, this registers dataToJs, which always
                    // answers with a fixed text. The registration repeats each time a load reaches
                    // 100.
                    dismissDialog();
                    //测试JS交互
                    tbsWebView.registerHandler("dataToJs", new BridgeHandler() {
                        @Override
                        public void handler(String data, CallBackFunction function) {
                            function.onCallBack("submitFromWeb-----------------");
                        }
                    });
                }
            }
        });
        // Replies with the token, the device value and the base URL as a JSON map.
        tbsWebView.registerHandler("onBaseParams", (data, function) -> {
            function.onCallBack(getCommonBaseParams());
        });
        // Replies with the report identifiers, the token, the device value and the base URL, plus
        // the optional content.
        tbsWebView.registerHandler("onReceivingParams", (data, function) -> {
            function.onCallBack(getBpReportParams());
        });
        // Replies with the serialised DataToJs object.
        tbsWebView.registerHandler("bsDynInfo", (data, function) -> {
            function.onCallBack(getDataToJs());
        });
        // The data is expected to be a base64 PNG, optionally with a data-URL prefix. Permissions
        // are checked on every request, and a denial shows a toast instead of saving.
        tbsWebView.registerHandler("getDownloadPictures", (data, function) -> {
            PermissionUtil.checkMultiple(BaseWebViewActivity.this, granted -> {
                if (granted) {
                    saveImage(data);
                } else {
                    showResult("获取权限失败");
                }
            }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        });
        tbsWebView.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
        // When neither flag is set, no dialog is shown.
        tbsWebView.registerHandler("showLoading", (data, function) -> {
            if (isBpReport) {
                showLoading("血压报告保存中...");
            } else if (isSecondaryScreening) {
                showLoading("筛查报告保存中...");
            }
        });
        // Empty data falls back to the net_error_waiting string resource.
        tbsWebView.registerHandler("showError", (data, function) -> {
            dismissDialog();
            showToast(TextUtils.isEmpty(data) ? getResources().getString(R.string.net_error_waiting) : data);
        });
        // Posts an event with code 222 and leaves the page open.
        tbsWebView.registerHandler("ScreenSuccess", (data, function) -> {
            EventBusUtils.post(new MessageEvent(222));
        });
        // Expects JSON with an idSvs field, and optString passes "" when that field is missing.
        // Empty data is ignored, and malformed JSON is only logged.
        tbsWebView.registerHandler("goServicePackage", (data, function) -> {
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject obj = new JSONObject(data);
                    DoctorIntent.openServicePackageDetailsActivity(obj.optString("idSvs"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Posts an event with code 1004 and then closes this screen.
        tbsWebView.registerHandler("inquiryQuestionSuccess", (data, function) -> {
            EventBusUtils.post(new MessageEvent(1004));
            finish();
        });
        // Handlers are registered before the load so the page can call them as soon as its scripts
        // run.
        tbsWebView.loadUrl(loadUrl);
    }

    /**
     * Removes the PNG data-URL prefix, decodes the base64 into a Bitmap, and writes it as a PNG
     * file under FileUtil.ImageCachePath. Each outcome is reported as one message string that the
     * observer shows on the main thread.
     */
    private void saveImage(String picStr) {
        Observable<String> observableTask = Observable.create(emitter -> {
            // Empty input emits only a notice and returns before onComplete.
            if (TextUtils.isEmpty(picStr)) {
                emitter.onNext("未发现图片资源");
                return;
            }
            try {
                //将base64转为byte数组
                byte[] data = Base64.decode(picStr.replace("data:image/png;base64,", ""), Base64.DEFAULT);
                //通过byte数组获取图片
                Bitmap myPic = BitmapFactory.decodeByteArray(data, 0, data.length);
                // The directory is created when missing, and the mkdirs result is not checked.
                String mFilePath = FileUtil.ImageCachePath;
                File dir = new File(mFilePath);
                if (!dir.exists()) {//判断文件目录是否存在
                    dir.mkdirs();
                }
                FileOutputStream fOut = null;
                try {
                    // The name is "GXY_" plus a 14-digit yyyyMMddHHmmss stamp, so two saves in the
                    // same second write to one file and the later one replaces the earlier.
                    String fileName = "GXY_" + FormatUtils.formatDate(new Date(), "yyyyMMddHHmmss") + ".png";
                    File file = new File(mFilePath, fileName);
                    fOut = new FileOutputStream(file);
                    // PNG is lossless, so the quality value 90 is ignored. A null Bitmap from a
                    // failed decode throws here and is reported as 保存失败.
                    myPic.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                    fOut.flush();
                    emitter.onNext("保存成功");
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext("保存失败");
                } finally {
                    // The stream is closed on both the success and failure paths. A failed close
                    // is only logged.
                    try {
                        if (fOut != null)
                            fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // Invalid base64 from Base64.decode ends up here and is reported as 图片获取失败.
                e.printStackTrace();
                emitter.onNext("图片获取失败");
            }
            emitter.onComplete();
        });
        // Each message goes through showResult, which closes any loading dialog and shows a toast.
        // Failures arrive as messages rather than as onError.
        DisposableObserver<String> observer = new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                showResult(s);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // Decoding and file writes run on the io scheduler, and results are delivered on the main
        // thread because showResult touches the UI.
        observableTask.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // Added so that onDestroy can dispose it and no toast appears after the screen is gone.
        mCompositeDisposable.add(observer);
    }


    /**
     * Builds the onBaseParams reply as a JSON map of token, device and baseUrl.
     */
    private String getCommonBaseParams() {
        String url = "https://srv.medhosts.example/";
        Map<String, String> params = new ArrayMap<>();
        params.put("token", token);
        String device = AppUtils.getDevide(mContext);
        params.put("device", device);
        // The first 28 characters of the 29-character URL are kept, so this baseUrl has no
        // trailing slash, unlike the other two replies.
        params.put("baseUrl", url.substring(0, 28));
        return GsonUtils.getInstance().toJson(params);
    }

    /**
     * Builds the onReceivingParams reply. Null fields are handed to Gson as they are.
     */
    private String getBpReportParams() {
        Map<String, String> params = new ArrayMap<>();
        params.put("token", token);
        params.put("idEmp", idEmp);
        params.put("idPern", idPern);
        params.put("tpReport", tpReport);
        String device = AppUtils.getDevide(mContext);
        params.put("device", device);
        params.put("baseUrl", "https://srv.medhosts.example/");
        if (!TextUtils.isEmpty(bpReportContent)) {
            params.put("content", bpReportContent);
        }
        return GsonUtils.getInstance().toJson(params);
    }

    /**
     * Builds the bsDynInfo reply. Only sdBiz in tplData is set, and userInfo stays at its
     * defaults: 0 for ints and null for strings.
     */
    private String getDataToJs() {
        DataToJs dataToJs = new DataToJs();
        DataToJs.TplData tplData = new DataToJs.TplData();
        tplData.sdBiz = sdBiz;
        DataToJs.UserInfo userInfo = new DataToJs.UserInfo();
        dataToJs.baseUrl = "https://srv.medhosts.example/";
        dataToJs.token = token;
        String device = AppUtils.getDevide(mContext);
        dataToJs.device = device;
        dataToJs.cdDynBizSd = cdDynBizSd;
        dataToJs.idPern = idPern;
        dataToJs.idEmp = idEmp;
        dataToJs.tplData = tplData;
        dataToJs.idPressureReport = idPressureReport;
        dataToJs.userInfo = userInfo;
        return GsonUtils.getInstance().toJson(dataToJs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any unfinished image save so its result is dropped.
        mCompositeDisposable.clear();
        if (tbsWebView != null) {
            tbsWebView.destroy();
        }
    }

    private void showLoading(String msg) {
        // The dialog is shown first and then given its message, reusing one dialog for each
        // loading state.
        showDialog();
        mDialog.setMessage(msg);
    }

    private void showResult(String msg) {
        dismissDialog();
        showToast(msg);
    }

    /**
     * Gson maps these public fields by name, so the field names are the JSON keys the page reads.
     * getDataToJs leaves nmRecorder, fgModify and most nested fields unset.
     */
    public static class DataToJs {
        public String token;
        public String baseUrl;
        public String device;
        public String cdDynBizSd;
        public String idPern;
        public String idEmp;
        public TplData tplData;
        public String nmRecorder;
        public String fgModify;
        public String idPressureReport;
        public UserInfo userInfo;

        public static class UserInfo {
            public int age;
            public String address;
            public String birthday;
            public String dtSign;
            public String realName;
            public String phoneNumber;
            public String sex;
            public int tmsVisit;
            public String dtVisitp;
        }

        public static class TplData {
            public String dataId;
            public String signBiz;
            public String sdBiz;
        }
    }

    @Override
    public void onBackPressed() {
        // Outside screening mode, back navigation behaves normally.
        if (isSecondaryScreening) {
            String url = tbsWebView.getUrl();
            // On the screening report page, back leaves directly. Any other page, including a null
            // URL, shows the confirmation dialog.
            if (url != null && url.startsWith(HttpInterface.getScreenReport())) {
                super.onBackPressed();
            } else {
                initScreenDialog();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The first listener closes the dialog and finishes the activity. The second only closes the
     * dialog, keeping the user on the questionnaire.
     */
    private void initScreenDialog() {
        CommonDialog.showIOSAlertDialogDoubleBtn(mContext, "", "您还未完成问卷,确定要退出吗?", "", "", R.color.COLOR_BLUE_4A8EF4,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }
}
