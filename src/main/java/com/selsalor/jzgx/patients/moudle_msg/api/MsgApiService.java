package com.selsalor.jzgx.patients.moudle_msg.api;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.moudle_msg.model.ConsultDetailsVo;
import com.selsalor.jzgx.patients.moudle_msg.model.DocPatChatVo;
import com.selsalor.jzgx.patients.moudle_msg.model.ImMsgInfoVo;
import com.selsalor.jzgx.patients.moudle_msg.model.ImStatesVo;
import com.selsalor.jzgx.patients.moudle_msg.model.SysClassifyVo;
import com.selsalor.jzgx.patients.moudle_msg.model.UselessPackageVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 消息模块接口（路径见 HttpInterface.Mssage）
 */
public interface MsgApiService {

    /**
     * 系统消息：某一类消息的列表
     */
    @GET("basedata/message/stationnews/list")
    Observable<ResBean<UselessPackageVo>> getAloneMsgList(@QueryMap Map<String, Object> map);

    /**
     * 系统消息：某一类消息全部已读
     */
    @GET("basedata/message/stationnews/all/update")
    Observable<ResBean<Object>> getReadMessage(@QueryMap Map<String, Object> map);

    /**
     * 系统消息：各类消息的最新一条和未读数
     */
    @GET("basedata/message/stationnews/all")
    Observable<ResBean<SysClassifyVo>> getSysClassify();

    /**
     * 系统消息：未读总数
     */
    @GET("basedata/message/stationnews/count")
    Observable<ResBean<Integer>> getSysMsgCount();

    /**
     * 医患互动：与医生的会话列表
     */
    @GET("business/srvequity/doctor/patient/interaction")
    Observable<ResBean<List<DocPatChatVo>>> getDocPatChatList();

    /**
     * 聊天消息历史
     */
    @GET("basedata/message/im/chat/history/list")
    Observable<ResBean<List<ImMsgInfoVo>>> getImHistoryMsgID(@QueryMap Map<String, Object> map);

    /**
     * 撤回聊天消息
     */
    @GET("basedata/message/im/record/delete")
    Observable<ResBean<Object>> withdrawMessage(@QueryMap Map<String, String> map);

    /**
     * 服务单状态（是否生效、是否接诊）
     */
    @GET("business/srvequity/performrecord/state")
    Observable<ResBean<ImStatesVo>> getImCheckState(@Query("idOrder") String idOrder);

    /**
     * 诊前问卷是否已完成
     */
    @POST("/business/phrmed/que/user/if/confirm")
    Observable<ResBean<Boolean>> checkInquiryQuestion(@Body RequestBody body);

    /**
     * 图文咨询详情
     */
    @GET("business/srvequity/consulting/information/detail")
    Observable<ResBean<ConsultDetailsVo>> consultDetail(@Query("idPerform") String idPerform);
}
