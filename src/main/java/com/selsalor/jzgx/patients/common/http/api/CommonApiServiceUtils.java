/*
 * Holds string keys used as lookup codes, plus two request helpers: one writes strings out as a
 * JSON array, and one builds a CommonApiService proxy from RetrofitClient.INSTANCE.
 */
package com.selsalor.jzgx.patients.common.http.api;

import com.google.gson.Gson;
import com.velvoza.http.factory.RetrofitClient;

public class CommonApiServiceUtils {

    /**
     * Callers use the value, not the constant name, and the two differ in places; for example,
     * DC_PATIENT_MEMBER holds sdRelationSelf.
     */
    public static final String DC_DDUNIT_LIST = "DC_DDUNIT_LIST";
    public static final String DC_DOC_TITLE = "DC_DOC_TITLE";
    public static final String DC_PATIENT_MEMBER = "sdRelationSelf";
    public static final String SD_HOT_CITY = "sdHotCity";
    public static final String DC_DEP = "DC_DEP";
    public static final String OCCUPATION_TYPE = "OCCUPATION_TYPE";
    public static final String MARRIAGE_STATUS = "MARRIAGE_STATUS";
    public static final String NATION_LIST = "NATION_LIST";
    public static final String STAR_RATING = "starRating";
    public static final String IM_D_QUICK_REPLY = "imDQuickReply";
    public static final String SD_ORDER_CANCEL_REASON = "sdOrderCancelReason";
    public static final String SD_DOCTOR_FILTER = "sdDoctorFilter";
    public static final String SD_ORDER_EMP = "sdOrderEmp";
    public static final String SD_LAST_MED = "SD_LAST_MED";
    public static final String SD_TP_DISEASE = "SD_TP_DISEASE";


    /**
     * Gson writes the varargs array as a JSON array. For example, ("DC_DEP", "NATION_LIST") gives
     * ["DC_DEP","NATION_LIST"], and no arguments give [].
     */
    public static String getRequestBody(String... strings) {
        return new Gson().toJson(strings);
    }


    /**
     * Each call creates a new proxy; the base URL, client and converters come from whatever
     * RetrofitClient.INSTANCE.getRetrofit() returns.
     */
    public static CommonApiService createService() {
        return RetrofitClient.INSTANCE.getRetrofit().create(CommonApiService.class);
    }

}
