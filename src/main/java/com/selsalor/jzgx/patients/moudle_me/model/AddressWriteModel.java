package com.selsalor.jzgx.patients.moudle_me.model;

import android.text.TextUtils;

import com.velvoza.http.bean.ResBean;
import com.velvoza.http.helper.RxPartMapUtils;
import com.selsalor.jzgx.patients.common.entity.AddressUpdateEntity;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.moudle_me.api.MeApiServiceUtils;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * <p>标题: 地址【创建、更新】的model</p>
 */
public class AddressWriteModel implements IBaseModel {

    /**
     * 更新地址
     *
     * @param address    详细地址【非必须】
     * @param community  社区【非必须】
     * @param dcLat      纬度【非必须】
     * @param dcLng      经度【非必须】
     * @param fgDef      是否默认地址
     * @param idAccount  用户id
     * @param idAddr     地址id
     * @param nmCity     城市
     * @param nmCounty   区县
     * @param nmPern     收件人姓名
     * @param nmProvince 省
     * @param phone      收件人手机号码
     * @param verNo      地址版本号
     */
    public Observable<ResBean<AddressUpdateEntity>> updateAddress(String address, String community, String dcLat,
                                                                  String dcLng, String fgDef, String idAccount, String idAddr, String nmCity,
                                                                  String nmCounty, String nmPern, String nmProvince, String phone, String verNo) {
        // Update sends only the fields given, plus idAccount. Empty or null strings are dropped,
        // so a field cannot be cleared through this call.
        HashMap<String, Object> params = new HashMap<>();
        params.put("idAccount", idAccount);
        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }
        if (!TextUtils.isEmpty(community)) {
            params.put("community", community);
        }
        if (!TextUtils.isEmpty(dcLat)) {
            params.put("dcLat", dcLat);
        }
        if (!TextUtils.isEmpty(dcLng)) {
            params.put("dcLng", dcLng);
        }
        if (!TextUtils.isEmpty(fgDef)) {
            params.put("fgDef", fgDef);
        }
        // idAddr is optional here even though it identifies the address being updated.
        if (!TextUtils.isEmpty(idAddr)) {
            params.put("idAddr", idAddr);
        }
        if (!TextUtils.isEmpty(nmCity)) {
            params.put("nmCity", nmCity);
        }
        if (!TextUtils.isEmpty(nmCounty)) {
            params.put("nmCounty", nmCounty);
        }
        if (!TextUtils.isEmpty(nmPern)) {
            params.put("nmPern", nmPern);
        }
        if (!TextUtils.isEmpty(nmProvince)) {
            params.put("nmProvince", nmProvince);
        }
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }
        if (!TextUtils.isEmpty(verNo)) {
            params.put("verNo", verNo);
        }
        return MeApiServiceUtils.createService().updateAddress(RxPartMapUtils.toRequestBody(params));
    }

    /**
     * 添加地址
     *
     * @param address    详细地址
     * @param community  社区【非必须】
     * @param dcLat      纬度【非必须】
     * @param dcLng      经度【非必须】
     * @param fgDef      是否默认地址
     * @param idAccount  用户编号
     * @param idAddr     地址ID【非必须】
     * @param nmCity     城市
     * @param nmCounty   区县
     * @param nmPern     收件人姓名
     * @param nmProvince 省
     * @param phone      收件人手机号码
     * @param verNo      地址版本号【非必须】
     */
    public Observable<ResBean<AddressUpdateEntity>> createAddress(String address, String community, String dcLat,
                                                                  String dcLng, String fgDef, String idAccount, String idAddr, String nmCity,
                                                                  String nmCounty, String nmPern, String nmProvince, String phone, String verNo) {
        // Create always sends address, fgDef, idAccount, city, county, name, province and phone,
        // even when they are null. Only community, coordinates, idAddr and verNo are left out when
        // empty.
        HashMap<String, Object> params = new HashMap<>();
        params.put("address", address);
        if (!TextUtils.isEmpty(community)) {
            params.put("community", community);
        }
        if (!TextUtils.isEmpty(dcLat)) {
            params.put("dcLat", dcLat);
        }
        if (!TextUtils.isEmpty(dcLng)) {
            params.put("dcLng", dcLng);
        }
        params.put("fgDef", fgDef);
        params.put("idAccount", idAccount);
        if (!TextUtils.isEmpty(idAddr)) {
            params.put("idAddr", idAddr);
        }
        params.put("nmCity", nmCity);
        params.put("nmCounty", nmCounty);
        params.put("nmPern", nmPern);
        params.put("nmProvince", nmProvince);
        params.put("phone", phone);
        if (!TextUtils.isEmpty(verNo)) {
            params.put("verNo", verNo);
        }

        return MeApiServiceUtils.createService().createAddress(RxPartMapUtils.toRequestBody(params));
    }

    /**
     * 删除地址
     *
     * @param idAddr 地址ID
     */
    public Observable<ResBean<Integer>> deleteAddress(String idAddr) {
        // The id is passed straight to the service rather than in a body.
        return MeApiServiceUtils.createService().deleteAddress(idAddr);
    }

}
