package com.selsalor.jzgx.patients.moudle_login.api;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.moudle_login.bean.LoginBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 登陆接口
 */

public interface LoginApi {

    /**
     * 登录
     */
    @POST("basedata/usercenter/login")
    Observable<ResBean<LoginBean>> login(
            @Body RequestBody params
    );

    /**
     * 注册
     */
    @POST("basedata/usercenter/register")
    Observable<ResBean<Object>> register(
            @Body RequestBody params
    );

    /**
     * 退出登录
     */
    @GET("basedata/usercenter/logout")
    Observable<ResBean<Object>> logout();

    /**
     * 修改密码
     */
    @GET("basedata/usercenter/pwd/update")
    Observable<ResBean<Boolean>> modifyPassword(
            @QueryMap Map<String, String> params
    );

    /**
     * 设置密码
     */
    @GET("basedata/usercenter/pwd/set/update")
    Observable<ResBean<Boolean>> setPassword(
            @QueryMap Map<String, String> params
    );


    /**
     * 忘记密码
     */
    @GET("basedata/usercenter/pwd/forget/update")
    Observable<ResBean<Boolean>> forgetPassword(
            @QueryMap Map<String, String> params
    );

    /**
     * 更换手机号
     */
    @GET("basedata/usercenter/phone/update")
    Observable<ResBean<String>> replacePhone(
            @QueryMap Map<String, String> params
    );


}
