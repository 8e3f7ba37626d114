/*
 * Declares the Retrofit endpoints for medicine orders: fetching a prescription's plan, creating,
 * cancelling and refunding orders, confirming receipt, querying delivery data and medicine
 * details, and listing orders with their details. Retrofit builds the implementation from these
 * annotations through MedOrderServiceUtils.createService. Every method returns an RxJava
 * Observable that emits one ResBean around the typed payload. GET methods send their arguments as
 * query parameters. POST methods send a single @Body, either a typed request bean or an okhttp
 * RequestBody the caller builds. Five endpoints have a second overload that takes the address as a
 * leading @Url argument instead of the fixed path.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.api;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedDeliveryDetailEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedInfoEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderCancelEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderCancelReq;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderConfirmRecReq;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderCrtEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderCrtReq;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderDeliveryEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderListDetailEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderListEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedPlanEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MedOrderApiService {

    /**
     * 获取药品方案数据
     *
     * @param idMedpres 处方序号
     * @param presNo    处方号
     */
    @GET("/business/phrmed/medord/paymedic/plan")
    Observable<ResBean<List<MedPlanEntity>>> getMedPlan(@Query("idMedpres") String idMedpres,
                                                        @Query("presNo") String presNo);

    /**
     * 获取药品方案数据
     *
     * @param idMedpres 处方序号
     * @param presNo    处方号
     */
    @GET
    Observable<ResBean<List<MedPlanEntity>>> getMedPlan(@Url String url,
                                                        @Query("idMedpres") String idMedpres,
                                                        @Query("presNo") String presNo);

    /**
     * 创建药品订单
     */
    @POST("/business/order/gy/create")
    Observable<ResBean<MedOrderCrtEntity>> createMedOrder(@Body MedOrderCrtReq medOrderCrtReq);

    /**
     * 创建药品订单
     */
    @POST
    Observable<ResBean<MedOrderCrtEntity>> createMedOrder(@Url String url, @Body MedOrderCrtReq medOrderCrtReq);

    /**
     * 确认订单收货
     */
    @POST("/business/order/delever/the/goods")
    Observable<ResBean<Boolean>> confirmOrderRec(@Body MedOrderConfirmRecReq idOrder);

    /**
     * 取消订单
     */
    @POST("/business/order/cancel/update")
    Observable<ResBean<MedOrderCancelEntity>> cancelOrder(@Body MedOrderCancelReq medOrderCancelReq);

    /**
     * 取消订单
     */
    @POST
    Observable<ResBean<MedOrderCancelEntity>> cancelOrder(@Url String url, @Body MedOrderCancelReq medOrderCancelReq);

    /**
     * 申请退款
     */
    @POST("/business/order/cancel/reimburseOrder")
    Observable<ResBean<Object>> reimburseOrder(@Body RequestBody reqParams);

    /**
     * 查询快递信息
     */
    @POST("/business/order/delever/query")
    Observable<ResBean<List<MedOrderDeliveryEntity>>> getDelivery(@Body RequestBody params);

    /**
     * 查询物流信息
     */
    @POST("/business/order/gy/create/wuliu/no")
    Observable<ResBean<MedDeliveryDetailEntity>> getDeliveryDetail(@Body RequestBody params);


    /**
     * 获取药品介绍
     */
    @GET("/business/medicplan/medicplan/getById")
    Observable<ResBean<MedInfoEntity>> getMedInfo(@Query("cd")String cd);

    /**
     * 查询药品或器械订单列表
     */
    @GET("/business/app/order/gylist")
    Observable<ResBean<MedOrderListEntity>> getMedOrderList(@Query("idAccount")String idAccount,
                                                            @Query("cdSvs")String cdSvs,
                                                            @Query("current")int current,
                                                            @Query("deleverStatus")String deleverStatus,
                                                            @Query("orStatus")String orStatus,
                                                            @Query("size")int size);

    /**
     * 查询药品或器械订单列表
     */
    @GET
    Observable<ResBean<MedOrderListEntity>> getMedOrderList(@Url String url,
                                                            @Query("idAccount")String idAccount,
                                                            @Query("cdSvs")String cdSvs,
                                                            @Query("current")int current,
                                                            @Query("deleverStatus")String deleverStatus,
                                                            @Query("orStatus")String orStatus,
                                                            @Query("size")int size);

    /**
     * 查询药品或器械订单详情
     */
    @GET("/business/app/order/gylist/detail")
    Observable<ResBean<MedOrderListDetailEntity>> getMedListDetail(@Query("idOrder")String idOrder);

    /**
     * 查询药品或器械订单详情
     */
    @GET
    Observable<ResBean<MedOrderListDetailEntity>> getMedListDetail(@Url String url,@Query("idOrder")String idOrder);
}
