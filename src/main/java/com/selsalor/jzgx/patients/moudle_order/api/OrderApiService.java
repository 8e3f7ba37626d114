/*
 * Declares the order module's HTTP endpoints for Retrofit: creating unified and service-package
 * orders, polling order status, paging the order list, fetching details, cancelling, and listing
 * fulfilment records. Each method returns an RxJava Observable of a ResBean wrapper, so no request
 * is sent until a caller subscribes. Instances come from OrderApiServiceUtils.createService.
 */
package com.selsalor.jzgx.patients.moudle_order.api;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.entity.PagingOuterLayerVo;
import com.selsalor.jzgx.patients.moudle_order.bean.CreateServicePackageResponseEntity;
import com.selsalor.jzgx.patients.moudle_order.bean.OrderDetailVo;
import com.selsalor.jzgx.patients.moudle_order.bean.OrderListVo;
import com.selsalor.jzgx.patients.moudle_order.bean.OrderPerformanceVo;
import com.selsalor.jzgx.patients.moudle_order.bean.UnifiedOrderVo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OrderApiService {

    //订单服务
    //统一下单
    @POST("business/order/unified/create")
    Observable<ResBean<UnifiedOrderVo>> unifiedCreate(@Body Map<String, Object> params);

    /**
     * 订单状态查询
     *
     * @param noOrder 订单编号
     * @param idOrder 订单id
     * @return 订单状态
     */
    @GET("business/order/status/query")
    Observable<ResBean<Integer>> queryOrderStatus(@Query("noOrder") String noOrder, @Query("idOrder") String idOrder);

    /**
     * 创建服务包订单
     */
    @POST("business/order/srvpkg/create")
    Observable<ResBean<CreateServicePackageResponseEntity>> createServicePackageOrder(@Body RequestBody requestBody);

    /**
     * 订单列表
     */
    @GET("business/app/order/list")
    Observable<ResBean<PagingOuterLayerVo<OrderListVo>>> orderList(@QueryMap Map<String, Object> map);

    /**
     * 订单详情
     *
     * @param idOrder 订单id
     * @return 订单信息
     */
    @GET("business/order/detail")
    Observable<ResBean<OrderDetailVo>> orderDetail(@Query("idOrder") String idOrder);

    /*
     * 取消订单
     */
    @POST("business/order/cancel/update")
    Observable<ResBean<OrderPerformanceVo>> orderCancel(@Body Map<String, String> map);

    /*
     * 查询订单履约记录
     * @param idOrder  订单id
     */
    @GET("business/srvequity/performrecord/order/list")
    Observable<ResBean<OrderPerformanceVo>> orderPerformance(@Query("idOrder") String idOrder);
}
