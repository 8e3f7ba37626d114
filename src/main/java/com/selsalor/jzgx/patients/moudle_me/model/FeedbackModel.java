/*
 * Packs new feedback into a map, converts it to a request body and posts it through the service's
 * saveFeedback request, returning an Integer result.
 */
package com.selsalor.jzgx.patients.moudle_me.model;

import com.velvoza.http.bean.ResBean;
import com.velvoza.http.helper.RxPartMapUtils;
import com.selsalor.jzgx.patients.common.mvp.BaseModel;
import com.selsalor.jzgx.patients.moudle_me.api.MeApiServiceUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * <p>标题: 意见反馈 model</p>
 */
public class FeedbackModel extends BaseModel {
    /**
     * 新增意见反馈
     *
     * @param descFeedBack  	反馈描述
     * @param casePictures  	反馈图片访问地址
     * @param idAccount  		当前登录用户id
     */
    public Observable<ResBean<Integer>> saveFeedback(String idTp, String descFeedBack, List<String> casePictures, String idAccount) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("idEmp", idTp);
        // The value is fixed at 1 for every call; callers cannot choose another type.
        params.put("cdTpFeedback", 1);//反馈类型
        params.put("descFeedBack", descFeedBack);
        params.put("idAccount", idAccount);
        // A null or empty picture list leaves the casePictures key out, rather than sending an
        // empty array.
        if(casePictures!=null && casePictures.size()>0){
            params.put("casePictures", casePictures);
        }
        return MeApiServiceUtils.createService().saveFeedback(RxPartMapUtils.toRequestBody(params));
    }
}
