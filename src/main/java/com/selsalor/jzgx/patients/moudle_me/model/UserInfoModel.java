/*
 * Groups the personal-info requests as static methods, so callers use them without an instance,
 * and this class does not implement IBaseModel. Create, update and phone change each convert the
 * caller's map to a request body with RxPartMapUtils.toRequestBody. The info query sends no
 * arguments.
 */
package com.selsalor.jzgx.patients.moudle_me.model;

import com.velvoza.http.bean.ResBean;
import com.velvoza.http.helper.RxPartMapUtils;
import com.selsalor.jzgx.patients.moudle_me.api.MeApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_me.entity.SaveUserInfoEntity;
import com.selsalor.jzgx.patients.moudle_me.entity.UserInfoEntity;

import io.reactivex.Observable;

import java.util.Map;

/****************************************
 * 功能说明: 查询个人信息.
 *****************************************/
public class UserInfoModel {

    /**
     * 创建用户个人信息
     */
    public static Observable<ResBean<SaveUserInfoEntity>> createUserInfo(Map<String, Object> userMap) {
        // The map is sent as given, so the caller decides which fields appear in the body.
        return MeApiServiceUtils.createService().createUserInfo(RxPartMapUtils.toRequestBody(userMap));
    }

    /**
     * 更新用户个人信息
     */
    public static Observable<ResBean<SaveUserInfoEntity>> updateUserInfo(Map<String, Object> userMap) {
        return MeApiServiceUtils.createService().updateUserInfo(RxPartMapUtils.toRequestBody(userMap));
    }

    /**
     * 查询用户个人信息
     */
    public static Observable<ResBean<UserInfoEntity>> getUserInfo() {
        // Takes no parameters, so the service call alone decides whose information is returned.
        return MeApiServiceUtils.createService().getUserInfo();
    }

    /**
     * 修改手机号
     */
    public static Observable<ResBean<String>> updatePhone(Map<String, Object> map) {
        // Uses the same map-to-body conversion as the create and update calls, but goes to the
        // service's updatePhone request and returns a String result.
        return MeApiServiceUtils.createService().updatePhone(RxPartMapUtils.toRequestBody(map));
    }

}
