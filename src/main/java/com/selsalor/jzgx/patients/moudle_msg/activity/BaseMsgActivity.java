/*
 * Gives message screens a shared way to load a message list and then mark that category as read. A
 * subclass sets baseCdMsgBizCa and calls taskData. Each successful load is passed to the caller
 * and, until a read request has succeeded once, triggers taskRead with that category code. isRead
 * is shared between the two requests, so later loads stop sending read requests only after one of
 * them succeeds.
 */
package com.selsalor.jzgx.patients.moudle_msg.activity;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.widget.CustomRefreshHeaderView;
import com.selsalor.jzgx.patients.moudle_msg.R;
import com.selsalor.jzgx.patients.moudle_msg.api.MsgApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_msg.model.UselessPackageVo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseMsgActivity extends BaseActivity {
    protected String baseCdMsgBizCa;
    /**
     * Stays false after a failed read request, so the next successful list load tries again to
     * mark the category as read.
     */
    private boolean isRead = false;
    protected SmartRefreshLayout refreshLayout;

    /**
     * Requires the subclass layout to contain a view with the id refreshLayout, so call it after
     * the content view is set.
     */
    protected void initRefreshLayout() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new CustomRefreshHeaderView(mContext));
    }

    protected void taskData(Map<String, Object> params, HttpReturn httpReturn) {
        HttpReqHelper.reqHttpResBean(this, MsgApiServiceUtils.createService().getAloneMsgList(params), new HttpReqCallback<UselessPackageVo>() {
            @Override
            public void onSuccess(UselessPackageVo response) {
                httpReturn.onSuccess(response);
                if (!isRead) {
                    taskRead();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean isLocalError) {
                httpReturn.onError(errorCode, errorMsg);
            }
        });
    }

    interface HttpReturn {
        void onSuccess(UselessPackageVo msgLSJavaBeanRes);

        void onError(String errorCode, String errorMsg);
    }

    /**
     * Failures are ignored, which leaves isRead false.
     */
    protected void taskRead() {
        Map<String, Object> params = new HashMap<>();
        params.put("cdMsgBizCa", baseCdMsgBizCa);
        HttpReqHelper.reqHttpResBean(BaseMsgActivity.this, MsgApiServiceUtils.createService().getReadMessage(params), new HttpReqCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                isRead = true;
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, boolean isLocalError) {

            }
        });
    }
}
