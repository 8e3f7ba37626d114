/*
 * Static access to two SharedPreferences stores. The app's default preferences are cached lazily
 * in settings and written through one shared Editor using synchronous commit. A separate private
 * file, jzgx_cache_long_time_file, holds long-lived values; each write takes a fresh editor and
 * uses asynchronous apply. Some cache keys are scoped per person by appending the id saved under
 * Globe.SP_IDPERN in the default store, so that id should be stored before those values are used.
 * clear empties only the default store.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.selsalor.jzgx.patients.common.CommonApplication;
import com.selsalor.jzgx.patients.common.constant.Globe;

import java.util.HashMap;

public class SharedPreferenceUtils {
    /**
     * Created on first use from CommonApplication.getInstance(), so the application instance must
     * exist before any default-store call.
     */
    private static SharedPreferences settings;
    /**
     * One Editor serves every default-store write. Any change queued on it is persisted by the
     * next commit or apply, whichever method makes it.
     */
    private static SharedPreferences.Editor editor;

    public static void putBoolean(String name, boolean value) {
        // commit writes synchronously and returns a success flag, which these setters ignore.
        getEd().putBoolean(name, value).commit();
    }

    public static boolean getBoolean(String name, boolean defaultValue) {
        return getSP().getBoolean(name, defaultValue);
    }

    public static void putInt(String name, int value) {
        getEd().putInt(name, value).commit();
    }

    public static int getInt(String name, int defaultValue) {
        return getSP().getInt(name, defaultValue);
    }

    public static void putLong(String name, long value) {
        getEd().putLong(name, value).commit();
    }

    public static long getLong(String name, long defaultValue) {
        return getSP().getLong(name, defaultValue);
    }

    public static void putString(String name, String value) {
        getEd().putString(name, value).commit();
    }

    public static String getString(String name, String defaultValue) {
        return getSP().getString(name, defaultValue);
    }

    public static SharedPreferences getSP() {
        if (settings == null) {
            settings = PreferenceManager.getDefaultSharedPreferences(CommonApplication.getInstance());
        }
        return settings;
    }

    public static SharedPreferences.Editor getEd() {
        if (editor == null) {
            editor = getSP().edit();
        }
        return editor;
    }

    /**
     * Only the default preferences are cleared. The cache file keeps phone number, guide flag,
     * agreement status, device map and the other values stored there.
     */
    public static void clear() {
        getEd().clear().apply();
    }

    public static String getServicePhone() {
        return getSP().getString("gxyservice_phone", "");
    }

    public static void putServicePhone(String value) {
        getEd().putString("gxyservice_phone", value).commit();
    }

    /**
     * 长期不变的数据
     */
    private static final String CACHE_LONG_TIME_FILE = "jzgx_cache_long_time_file";


    public static SharedPreferences getCacheSP() {
        return CommonApplication.getInstance().getSharedPreferences(CACHE_LONG_TIME_FILE, Context.MODE_PRIVATE);
    }


    public static SharedPreferences.Editor getCacheEditor() {
        // Each call returns a new editor, so every put below stands alone and is applied right
        // after it is made.
        return getCacheSP().edit();
    }

    public static void putPhoneNum(String phoneNum) {
        getCacheEditor().putString("gxysp_telphone", phoneNum).apply();
    }

    public static String getPhoneNum() {
        return getCacheSP().getString("gxysp_telphone", "");
    }

    public static void putIsFist(boolean isFist) {
        getCacheEditor().putBoolean("gxyguide", isFist).apply();
    }

    public static boolean getIsFist() {
        // Reads true until false has been stored.
        return getCacheSP().getBoolean("gxyguide", true);
    }

    public static void putAgreementStatus(boolean isAgreement) {
        getCacheEditor().putBoolean("gxysp_agreement", isAgreement).apply();
    }

    public static boolean getAgreementStatus() {
        return getCacheSP().getBoolean("gxysp_agreement", false);
    }


    public static void putImgTextServiceDTOVo(String value) {
        // The key is suffixed with the person id. For example, id "42" gives
        // "gxyimgTextServiceDTOVo42". With no id stored, the suffix is empty and the bare key is
        // used.
        String idPern = getString(Globe.SP_IDPERN, "");
        getCacheEditor().putString("gxyimgTextServiceDTOVo" + idPern, value).apply();
    }

    public static String getImgTextServiceDTOVo() {
        String idPern = getString(Globe.SP_IDPERN, "");
        return getCacheSP().getString("gxyimgTextServiceDTOVo" + idPern, "");
    }

    public static void putBindingEquipments(String cdDev, String sdState) {
        HashMap<String, String> hashMap = getBindingEquipments();
        // A null or empty sdState removes the cdDev entry; otherwise the entry is added or
        // replaced. The whole map is then serialized back to JSON under one key.
        if (TextUtils.isEmpty(sdState)) {
            hashMap.remove(cdDev);
        } else {
            hashMap.put(cdDev, sdState);
        }
        String json = GsonUtils.getInstance().toJson(hashMap);
        getCacheEditor().putString("gxyequipmentList", json).apply();
    }

    public static HashMap<String, String> getBindingEquipments() {
        String json = getCacheSP().getString("gxyequipmentList", "");
        // Both an empty stored string and a null parse result become a new empty map, so the
        // returned map is never null.
        HashMap<String, String> hashMap = !TextUtils.isEmpty(json) ? GsonUtils.getInstance().formJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType()) : null;
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        return hashMap;
    }

    //套餐
    public static void putServicePackageStatus(boolean isAgreement) {//套餐是否记录
        getCacheEditor().putBoolean("sp_ServicePackage", isAgreement).apply();
    }

    public static boolean getServicePackageStatus() {
        return getCacheSP().getBoolean("sp_ServicePackage", false);
    }


    //设别绑定提示
    public static void putBindTip(boolean istipe) {
        getCacheEditor().putBoolean("gxysp_bind_tip", istipe).apply();
    }

    public static boolean getBindTip() {
        return getCacheSP().getBoolean("gxysp_bind_tip", false);
    }


    public static void putIMEI(String imei) {
        getCacheEditor().putString(Globe.SP_IMEI, imei).apply();
    }

    public static String getIMEI() {
        return getCacheSP().getString(Globe.SP_IMEI, "");
    }

}
