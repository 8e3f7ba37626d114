package com.velvoza.http;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.Interceptor;

/**
 * Settings of the HTTP layer: where the server is, who calls it and with which keys. The
 * interceptors and {@link com.velvoza.http.factory.RetrofitClient} read them on every request, so
 * a key or token set after login takes effect at once.
 */
public class LifeHttp {
    private static volatile LifeHttp instance;

    private Context context;
    private String baseUrl = "";
    private String cacheName = "http_cache";
    private String device = "";
    private String token = "";
    private String tenantCode = "";
    private String securityKey = "";
    private String cryptKey = "";
    private String ivString = "";
    private String defaultSecurityKey = "";
    private String defaultCryptKey = "";
    private String defaultIvString = "";
    private Interceptor loggingInterceptor;

    public static LifeHttp getInstance() {
        if (instance == null) {
            synchronized (LifeHttp.class) {
                if (instance == null) {
                    instance = new LifeHttp();
                }
            }
        }
        return instance;
    }

    public LifeHttp init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public Context getContext() {
        return context;
    }

    public LifeHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public LifeHttp setCacheName(String cacheName) {
        this.cacheName = cacheName;
        return this;
    }

    public String getCacheName() {
        return cacheName;
    }

    public LifeHttp setDevice(String device) {
        this.device = device;
        return this;
    }

    public String getDevice() {
        return device;
    }

    public LifeHttp setToken(String token) {
        this.token = token;
        return this;
    }

    public String getToken() {
        return token;
    }

    public LifeHttp setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
        return this;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public LifeHttp setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
        return this;
    }

    /** The user's key once logged in, else the default one. */
    public String getSecurityKey() {
        return TextUtils.isEmpty(securityKey) ? defaultSecurityKey : securityKey;
    }

    public LifeHttp setCryptKey(String cryptKey) {
        this.cryptKey = cryptKey;
        return this;
    }

    public String getCryptKey() {
        return TextUtils.isEmpty(cryptKey) ? defaultCryptKey : cryptKey;
    }

    public LifeHttp setIvString(String ivString) {
        this.ivString = ivString;
        return this;
    }

    public String getIvString() {
        return TextUtils.isEmpty(ivString) ? defaultIvString : ivString;
    }

    public LifeHttp setDefaultSecurityKey(String defaultSecurityKey) {
        this.defaultSecurityKey = defaultSecurityKey;
        return this;
    }

    public LifeHttp setDefaultCryptKey(String defaultCryptKey) {
        this.defaultCryptKey = defaultCryptKey;
        return this;
    }

    public LifeHttp setDefaultIvString(String defaultIvString) {
        this.defaultIvString = defaultIvString;
        return this;
    }

    /** Bodies are encrypted whenever a key and an IV are known. */
    public boolean needEncrypt() {
        return !TextUtils.isEmpty(getCryptKey()) && !TextUtils.isEmpty(getIvString());
    }

    public LifeHttp addLoggingInterceptor(Interceptor loggingInterceptor) {
        this.loggingInterceptor = loggingInterceptor;
        return this;
    }

    public Interceptor getLoggingInterceptor() {
        return loggingInterceptor;
    }
}
