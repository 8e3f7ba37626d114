/*
 * Lists the user's doctors in pages. taskDocData posts the inherited currentPage and pageSize with
 * doctor types 0, 1 and 2 and fixed ordering fields. A successful response replaces the list on
 * page 1 or appends otherwise, then advances currentPage. Tapping a row opens the doctor's info
 * screen, and the contact button opens it only after TcImUtils confirms the IM login. An
 * AttentionUpdateEvent resets to page 1 and reloads.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoza.http.helper.RxPartMapUtils;
import com.selsalor.jzgx.patients.common.adapter.DoctorAdviceAdapter;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.entity.AttentionUpdateEvent;
import com.selsalor.jzgx.patients.common.entity.DoctorAdviceEntity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.TcImUtils;
import com.selsalor.jzgx.patients.common.widget.CustomLoadMoreView;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.api.DoctorApiServiceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDoctorActivity extends BaseActivity {

    private RecyclerView rv_docList;

    private DoctorAdviceAdapter myDoctorAdapter;
    /**
     * Filled with 0, 1 and 2 in initView and sent as one list in every request.
     */
    private ArrayList<Integer> doctorType = new ArrayList<Integer>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_doctor;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AppUtils.mobclickAgent("hmtc_hzapp_11001");
        setPageTitle("我的医生");
        rv_docList = (RecyclerView) findViewById(R.id.rv_docList);
        RecyclerViewUtils.initLinearHaveLineV(mContext, rv_docList);

        myDoctorAdapter = new DoctorAdviceAdapter(true);
        View emptyView = getEmptyView("暂无医生", R.drawable.ic_my_doctor_null);
        FrameLayout.LayoutParams emptyViewParams = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
        if (emptyViewParams == null) {
            emptyViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        myDoctorAdapter.setEmptyView(emptyView);
        myDoctorAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(myDoctorAdapter, mContext));
        rv_docList.setAdapter(myDoctorAdapter);
        doctorType.add(0);
        doctorType.add(1);
        doctorType.add(2);
    }

    @Override
    public void setListener() {
        // The contact button opens the doctor screen only after the IM login check succeeds; on
        // failure it shows the tc_im_login_error string.
        myDoctorAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final DoctorAdviceEntity.RecordsBean bean = myDoctorAdapter.getData().get(position);
            if (R.id.tv_contact == view.getId()) {//联系医生
                TcImUtils.checkLoginState(this, new TcImUtils.OnLoginListener() {
                    @Override
                    public void onSuccess() {
                        DoctorIntent.openDoctorInfoActivity(bean.getIdEmp());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        showToast(MyDoctorActivity.this.getResources().getString(R.string.tc_im_login_error));
                    }
                });
            }
        });
        myDoctorAdapter.setOnItemClickListener((adapter, view, position) -> {
            AppUtils.mobclickAgent("hmtc_hzapp_11002");
            DoctorAdviceEntity.RecordsBean bean = myDoctorAdapter.getData().get(position);
            DoctorIntent.openDoctorInfoActivity(bean.getIdEmp());
        });
        myDoctorAdapter.setEnableLoadMore(false);
        // Load-more calls the same request, and currentPage, already advanced by the previous
        // success, selects the next page.
        myDoctorAdapter.setOnLoadMoreListener(() -> {
            taskDocData();
        }, rv_docList);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadData() {
        taskDocData();
    }

    private void taskDocData() {
        HashMap<String, Object> map = new HashMap<>();
        // currentPage and pageSize are inherited counters; the map is turned into a request body
        // by RxPartMapUtils.
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        map.put("doctorType", doctorType);
        map.put("orderByField", 0);
        map.put("orderBySort", 1);
        HttpReqHelper.reqHttpResBean(this, DoctorApiServiceUtils.createService().getMyDoctor(RxPartMapUtils.toRequestBody(map)), new HttpReqCallback<DoctorAdviceEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                showDelayCloseDialog();
            }

            @Override
            public void onSuccess(DoctorAdviceEntity response) {
                dismissDelayCloseDialog();
                if (response != null) {
                    List<DoctorAdviceEntity.RecordsBean> records = response.getRecords();
                    // Page 1 replaces the list, so a refresh after resetting currentPage drops old
                    // rows instead of duplicating them.
                    if (currentPage == 1) {
                        myDoctorAdapter.setNewData(records);
                    } else {
                        myDoctorAdapter.addData(records);
                    }
                    // Null records mark load-more as failed. A short page ends it: if pageSize
                    // were 10, seven records would call loadMoreEnd.
                    if (records == null) {
                        myDoctorAdapter.loadMoreFail();
                    } else if (records.size() < pageSize) {
                        myDoctorAdapter.loadMoreEnd();
                    } else {
                        myDoctorAdapter.loadMoreComplete();
                    }
                    // Advances after every non-null response, including one with null records, so
                    // the next call asks for the following page.
                    currentPage++;
                } else {
                    // A null response closes load-more and leaves currentPage unchanged.
                    myDoctorAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                dismissDelayCloseDialog();
                // Failure leaves currentPage unchanged, so a retried load-more asks for the same
                // page again.
                myDoctorAdapter.loadMoreFail();
                showToast("获取医生列表失败");
            }
        });
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    // 关注状态发生变化，刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAttentionUpdate(AttentionUpdateEvent event) {
        // Resetting to 1 makes the next success replace the whole list with fresh data.
        currentPage = 1;
        taskDocData();
    }
}
