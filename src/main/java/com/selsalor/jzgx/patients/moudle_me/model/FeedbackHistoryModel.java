/*
 * Sends one page of feedback history by turning a three-entry map into a request body for the
 * service's queryFeedback request.
 */
package com.selsalor.jzgx.patients.moudle_me.model;

import com.velvoza.http.bean.ResBean;
import com.velvoza.http.helper.RxPartMapUtils;
import com.selsalor.jzgx.patients.common.mvp.BaseModel;
import com.selsalor.jzgx.patients.moudle_me.api.MeApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_me.entity.FeedbackListEntity;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * <p>标题: 意见反馈历史纪录</p>
 * <p>描述: 查询个人的 返回列表信息，该接口应该包含分页功能</p>
 */
public class FeedbackHistoryModel extends BaseModel {
    public Observable<ResBean<FeedbackListEntity>> queryFeedback(String idTp, int currentPage, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        // idTp travels under the key idEmp.
        params.put("idEmp", idTp);
        params.put("pageSize", pageSize);
        // The page number goes out as pageIndex, not currentPage. For example, page 2 with a size
        // of 10 sends pageIndex=2 and pageSize=10.
        params.put("pageIndex", currentPage);
        return MeApiServiceUtils.createService().queryFeedback(RxPartMapUtils.toRequestBody(params));
    }
}
