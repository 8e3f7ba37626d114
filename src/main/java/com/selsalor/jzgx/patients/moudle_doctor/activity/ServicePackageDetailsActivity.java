/*
 * Shows a service package's details in a JavaScript-bridged web view and lets a logged-in user
 * pick a spec and go on to order it. loadData asks the presenter for the package identified by the
 * injected idSvs, and the presenter fills this activity's fields through the view setters.
 * setServicePackageDetails loads the hosted page, and the page pulls the entity JSON through the
 * "ServicePackageDetails" handler. The pay button opens an order dialog built from the spec list.
 * Choosing a spec there pushes its prices to the page through "changePrice", and paying opens
 * order submission.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.webview.jsbridge.BridgeWebView;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.LoveRecommendEntity;
import com.selsalor.jzgx.patients.common.bean.ServicePackageDetailsEntity;
import com.selsalor.jzgx.patients.common.http.HttpInterface;
import com.selsalor.jzgx.patients.common.route.module.CommonIntent;
import com.selsalor.jzgx.patients.common.route.module.LoginIntent;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.route.module.OrderIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.SharedUtils;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.presenter.ServicePackageDetailsPresenter;
import com.selsalor.jzgx.patients.moudle_doctor.view.IServicePackageDetailsView;
import com.selsalor.jzgx.patients.moudle_doctor.widget.ServicePackageOrderDialog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServicePackageDetailsActivity extends BaseActivity implements IServicePackageDetailsView {
    // Injected from the intent extra "idSvs" by the ARouter syringe
    String idSvs;
    private TextView tv_pay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_package_details;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so one burst of clicks cannot open the share sheet or the
        // order dialog twice.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        // The share content is whatever setSharedData last stored in recordsBean.
        if (i == R.id.iv_right) {
//            分享
            SharedUtils.showServicePackageShared(ServicePackageDetailsActivity.this, recordsBean);
        } else if (i == R.id.tv_pay) {

            // The checks run in order: the user must be logged in, then have a complete profile,
            // and only then can reach payment.
            if (!isLogin()) {
                LoginIntent.openLoginActivity();
            } else if (!isCompleteBody()) {
                MeIntent.openUserInfoActivity();
            } else {
//                支付
                if(dhmtcSvsSpecVOList==null||dhmtcSvsSpecVOList.size()<1){
                    // A null or empty spec list stops here, before any dialog is built. The field
                    // stays null until the presenter calls setSvsSpecList.
                    showToast("获取服务包商品失败");
                    return;
                }

                // A new dialog is created unless the current one is showing. A showing dialog is
                // dismissed and the same instance is shown again, so two never stack.
                if (servicePackageOrderDialog == null || servicePackageOrderDialog.getDialog() == null || !servicePackageOrderDialog.getDialog().isShowing()) {
                    servicePackageOrderDialog = new ServicePackageOrderDialog();
                } else {
                    servicePackageOrderDialog.dismiss();
                }
                // showNow adds the fragment right away, before the spec data and the listener are
                // set on it.
                servicePackageOrderDialog.showNow(this.getSupportFragmentManager(), "");
                servicePackageOrderDialog.setData(dhmtcSvsSpecVOList);
                servicePackageOrderDialog.setOnActionClickListener(new ServicePackageOrderDialog.OnActionClickListener() {
                    @Override
                    public void goPay(ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean bean) {
                        // The order is opened with the full details entity plus the chosen spec's
                        // discounted price and spec id. The remaining arguments are passed as
                        // empty strings.
                        String priceDiscount = bean.getPriceDiscount();
                        String idSvsetSpec = bean.getIdSvsetSpec();
                        OrderIntent.openSubmitOrderActivity(servicePackageDetailsEntity, priceDiscount, idSvsetSpec, "", "", "", "","","");
                        servicePackageOrderDialog.dismiss();
                    }

                    @Override
                    public void readAgree() {
                        // The consent page URL comes from HttpInterface for the code
                        // "caBpMgtSrv001".
                        CommonIntent.openBaseWebViewActivity(HttpInterface.getProtoUrl("caBpMgtSrv001"), "知情同意书");
                    }

                    @Override
                    public void selectSpec(ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean bean) {
                        // Builds {"SPdetails": {...}} for the page's "changePrice" handler. For
                        // example, a spec with priceDiscount "99" sends
                        // {"SPdetails":{"price":"99",...}}, with goodIconUrl and nmSv always
                        // empty. The null callback means any reply from the page is ignored.
                        Map<String, Object> objectMap = new HashMap<>();
                        Map<String, Object> stringParamsMap = new HashMap<>();
                        stringParamsMap.put("price", bean.getPriceDiscount());
                        stringParamsMap.put("priceSvset", bean.getPriceSvset());
                        stringParamsMap.put("periodType", bean.getPeriodType());
                        stringParamsMap.put("goodIconUrl", "");
                        stringParamsMap.put("nmSv", "");
                        stringParamsMap.put("nmSvs", bean.getNmSpec());
                        objectMap.put("SPdetails", stringParamsMap);
                        bridgeWebView.callHandler("changePrice", GsonUtils.getInstance().toJson(objectMap), null);
                    }
                });

                // The analytics event is logged each time the order dialog is opened.
                AppUtils.mobclickAgent("hmtc_hzapp_19003");
            }

        }
    }

    private ImageView iv_right;
    private BridgeWebView bridgeWebView;

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("家庭血压监测服务包");
        TextView tv_right = findViewById(R.id.tv_right);
        // The text action in the title bar is hidden and the share icon is shown in its place.
        tv_right.setVisibility(View.GONE);
        iv_right = findViewById(R.id.iv_right);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.ic_doctor_info_shared);
        bridgeWebView = findViewById(R.id.twv);
        tv_pay = findViewById(R.id.tv_pay);

        // The web view is configured before the presenter exists, so any page load triggered by
        // presenter callbacks uses these settings.
        setSetting();
        servicePackageDetailsPresenter = new ServicePackageDetailsPresenter(ServicePackageDetailsActivity.this, this);

    }

    private void setSetting() {
        WebSettings webSetting = bridgeWebView.getSettings();
        // Wide viewport with overview mode scales the page to the screen width. LOAD_NO_CACHE
        // fetches the page from the network each time. JavaScript and DOM storage are needed by
        // the bridged page.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        // The app cache is capped at 8 * 1024 * 1024 = 8,388,608 bytes and stored in the app's
        // cache directory.
        webSetting.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSetting.setAppCachePath(appCachePath);
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // compatibility mode: only passive mixed content such as images may load over http
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        bridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The loading dialog is closed once progress reaches 100, which may be reported
                // more than once per load.
                if (newProgress >= 100) {
                    dismissDelayCloseDialog();
                }
            }
        });

    }

    @Override
    public void setListener() {
        tv_pay.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // The only input to the request is idSvs as injected from the intent extra.
        servicePackageDetailsPresenter.getServicePackageDetails(idSvs);
    }

    private ServicePackageDetailsPresenter servicePackageDetailsPresenter;
    private ServicePackageOrderDialog servicePackageOrderDialog;
    private LoveRecommendEntity.RecordsBean recordsBean;
    private String cdProtocol;
    private boolean hasGroods;
    private ServicePackageDetailsEntity servicePackageDetailsEntity;
    private List<ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean> dhmtcSvsSpecVOList;

    @Override
    public void setPrice(String price) {
        if (TextUtils.isEmpty(price)) {
        }
    }


    @Override
    public void setHasGroods(boolean hasGroods) {
        this.hasGroods = hasGroods;
    }

    @Override
    public void setCdProtocol(String cdProtocol) {
        this.cdProtocol = cdProtocol;
    }

    @Override
    public void setSharedData(LoveRecommendEntity.RecordsBean recordsBean) {
        this.recordsBean = recordsBean;
    }

    @Override
    public void setSvsSpecList(List<ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean> dhmtcSvsSpecVOList) {
        this.dhmtcSvsSpecVOList = dhmtcSvsSpecVOList;
        // The first spec starts out selected. This sets the flag on the presenter's own list
        // objects, not on copies made here.
        if (dhmtcSvsSpecVOList != null && dhmtcSvsSpecVOList.size() > 0) {
            dhmtcSvsSpecVOList.get(0).setSelected(true);
        }
    }

    @Override
    public void setServicePackageDetails(ServicePackageDetailsEntity servicePackageDetailsEntity) {
        this.servicePackageDetailsEntity = servicePackageDetailsEntity;
        // Each call loads the fixed page again and registers the handler. When the page calls
        // "ServicePackageDetails", it gets the entity serialized with Gson.
        bridgeWebView.loadUrl("https://cdn.vendor.example/filialObedienceSP/filialObedienceSP.html");
        bridgeWebView.registerHandler("ServicePackageDetails",
                (data, function) -> function.onCallBack(GsonUtils.getInstance().toJson(servicePackageDetailsEntity)));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is only created in initView, so this guard covers the case where it was
        // never assigned.
        if (servicePackageDetailsPresenter != null) {
            servicePackageDetailsPresenter.onDetachedView();
        }
    }
}
