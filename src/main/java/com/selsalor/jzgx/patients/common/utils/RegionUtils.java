/*
 * Loads the province/city/district list bundled in the asset provinceCity.json and parses it with
 * Gson into RegionEntity objects. The private reader returns the raw text, or null after an I/O
 * error. The public getter turns that null into an empty list, so a missing or unreadable asset
 * does not reach callers as null.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selsalor.jzgx.patients.common.bean.RegionEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区
 */
public class RegionUtils {
    private static String readAssetsProvinceCityJson(Context context) {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = context.getResources().getAssets().open("provinceCity.json");
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line = null;
            // readLine strips line breaks, so the lines are joined with no separator. JSON
            // structure does not depend on those breaks.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            String str = sb.toString();
            return str;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<RegionEntity> getProvinceCityList(Context context) {
        String data = readAssetsProvinceCityJson(context);
        if (data != null) {
            // The anonymous TypeToken subclass keeps the generic List<RegionEntity> type at
            // runtime, so Gson builds RegionEntity elements rather than generic maps.
            List<RegionEntity> list = new Gson().fromJson(data, new TypeToken<List<RegionEntity>>() {
            }.getType());
            return list;
        }
        // Reached only when the asset could not be read.
        return new ArrayList<>();
    }
}
