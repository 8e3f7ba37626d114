/*
 * Loads the signed-in user's check report list and shows it as a grouped list. setAdapter must run
 * first because it creates the CheckReportAdapter that checkReport later fills. checkReport makes
 * one request through the model, shows a delay-close dialog while it runs and closes it on every
 * outcome. An empty result also tells the view to show its empty state. Tapping a child row reads
 * that row's entity from the adapter.
 */
package com.selsalor.jzgx.patients.moudle_me.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoza.group.adapter.GroupedRecyclerViewAdapter;
import com.velvoza.group.holder.BaseViewHolder;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.moudle_me.activity.CheckReportActivity;
import com.selsalor.jzgx.patients.moudle_me.adapter.CheckReportAdapter;
import com.selsalor.jzgx.patients.moudle_me.entity.FollowUpLegacyRecordsVo;
import com.selsalor.jzgx.patients.moudle_me.entity.FollowUpLegacyVo;
import com.selsalor.jzgx.patients.moudle_me.entity.LegacyFollowUpTasksVo;
import com.selsalor.jzgx.patients.moudle_me.model.CheckReportModel;
import com.selsalor.jzgx.patients.moudle_me.view.ICheckReportView;

import java.util.HashMap;
import java.util.List;

/**
 * 检测报告列表
 */
public class CheckReportPresenter extends BasePresenter<CheckReportModel, ICheckReportView> {
    private CheckReportActivity mContext;
    private ICheckReportView mView;
    private CheckReportModel mModel;

    public CheckReportPresenter(ICheckReportView view, CheckReportActivity context) {
        super(view);
        mView = view;
        mContext = context;
        mModel = new CheckReportModel();
    }

    /**
     * Created once by setAdapter and kept, so later calls to setAdapter attach the same adapter
     * and its data to a new RecyclerView; checkReport writes into it, so it must exist first.
     */
    private CheckReportAdapter mAdapter;


    /**
     * The adapter is built only on the first call, but the child click listener is set on every
     * call; each new listener replaces the previous one on the same adapter.
     */
    public void setAdapter(RecyclerView recyclerView) {
        if (mAdapter == null) {
            mAdapter = new CheckReportAdapter(mContext);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // The adapter is looked up by group index and then child index within that group,
                // so both positions from the callback are needed to find the row.
                if (mAdapter != null) {
                    LegacyFollowUpTasksVo entity = mAdapter.getChildItem(groupPosition, childPosition);
                    if (entity != null) {
                        // 读取随访信息，当前未做后续处理
                        String analysisTpl = entity.getAnalysisTpl();//获取随访访视核模板类型
                        String nmVisitTable = entity.getNmVisitTable();//获取表单名称
                        String cdDynBizSd = entity.getCdDynBizSd();//获取业务数据仓库编码
                        String fgModify = entity.getFgModify();
                        String idVisitRec = entity.getIdVisitRec();//获取随访ID
                        String sdBiz = entity.getSdBiz();//获取业务ID

                        String idPern = entity.getIdPern();//个人账号
                        String nmPern = entity.getNmPern();
                        String nmSex = entity.getNmSex();
                        String bod = entity.getBod();
                        String telUser = entity.getComTele();

                        String addrCounty = entity.getAddrCounty();//所在区县
                        String addrProv = entity.getAddrProv();//所在省份
                        String addrCity = entity.getAddrCity();//所在城市
                    }
                }
            }
        });
    }

    /**
     * The request has no paging, so one call loads the whole list and replaces what the adapter
     * held.
     */
    public void checkReport() {
        // No filters are sent; the map stays empty and the request goes out without parameters.
        HashMap<String, Object> params = new HashMap<>();

        HttpReqHelper.reqHttpResBean(mContext, mModel.checkReport(params), new HttpReqCallback<FollowUpLegacyVo>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(FollowUpLegacyVo bean) {
                // The dialog is dismissed before any early return so it never stays open on a null
                // or partial response.
                mContext.dismissDelayCloseDialog();
                // A null body leaves both the list and the empty state as they were.
                if (bean == null) {
                    return;
                }
                List<FollowUpLegacyRecordsVo> records = bean.getRecords();
                // When records is null nothing is shown or cleared, so rows from an earlier load
                // stay visible.
                if (records != null) {
                    // With zero records the empty state is shown (code 0), and the adapter still
                    // receives the empty list so old rows do not linger.
                    if (records.size() == 0) {
                        //为空
                        mView.updateShowEmpty(0);
                    }
                    mAdapter.refreshData(records);
                    return;
                }
            }

            @Override
            public void onFailure(String reason, String desc, boolean isShowFailureTip) {
                // The dialog is closed first; the isShowFailureTip flag is not checked, so desc is
                // always toasted.
                mContext.dismissDelayCloseDialog();
                mView.showToast(desc);
            }
        });
    }
}
