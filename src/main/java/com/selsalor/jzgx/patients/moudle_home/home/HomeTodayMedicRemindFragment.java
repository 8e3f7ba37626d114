/*
 * Shows at most three medication reminder items in a list and lets the user report on one of them
 * through the server. The list is handed in through newInstance or setData before loadData runs.
 * init creates the adapter that setListener and loadData both use, so init must come first. A tap
 * reported by the adapter sends a status update built from the tapped item; on a result of 1 the
 * item's status is set locally and loadData redraws the list.
 */
package com.selsalor.jzgx.patients.moudle_home.home;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseFragment;
import com.selsalor.jzgx.patients.common.entity.MedicationRemindEntity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.adapter.HomeTodayMedicRemindAdapter;

import java.util.HashMap;
import java.util.List;

public class HomeTodayMedicRemindFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private HomeTodayMedicRemindAdapter homeTodayMedicRemindAdapter;

    /**
     * Holds the caller's list until the first status update. After that it is replaced by the
     * adapter's list, which may be the three-item view built in loadData.
     */
    private List<MedicationRemindEntity.DateBean.TimeBean.ListBean> dataList;

    public HomeTodayMedicRemindFragment() {
    }

    /**
     * Creates the fragment and stores the list by reference; setData only assigns it, so later
     * changes by the caller show up here.
     */
    public static HomeTodayMedicRemindFragment newInstance(List<MedicationRemindEntity.DateBean.TimeBean.ListBean> dataList) {
        HomeTodayMedicRemindFragment fragment = new HomeTodayMedicRemindFragment();
        fragment.setData(dataList);
        return fragment;
    }

    public void setData(List<MedicationRemindEntity.DateBean.TimeBean.ListBean> dataList) {
        this.dataList = dataList;
    }

    public List<MedicationRemindEntity.DateBean.TimeBean.ListBean> getData() {
        return dataList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_today_medic_remind;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recyclerView);
        RecyclerViewUtils.initLinearNotLineV(act, recyclerView);

        homeTodayMedicRemindAdapter = new HomeTodayMedicRemindAdapter();
        recyclerView.setAdapter(homeTodayMedicRemindAdapter);
    }

    @Override
    public void setListener() {
        homeTodayMedicRemindAdapter.setOnActionListener(new HomeTodayMedicRemindAdapter.OnActionListener() {
            @Override
            public void onMedicStatus(int position) {
                AppUtils.mobclickAgent("hmtc_hzapp_20012");
                updateMedicStatus(position);
            }
        });
    }

    /**
     * 修改用药提醒状态
     */
    private void updateMedicStatus(int position) {
        // Reads the adapter's own list so that position, which the adapter reports, indexes the
        // same items that are on screen.
        dataList = homeTodayMedicRemindAdapter.getData();
        MedicationRemindEntity.DateBean.TimeBean.ListBean listBean = dataList.get(position);

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("idMedicRecord", listBean.getIdMedicRecord());
        paramsMap.put("status", "1");
        paramsMap.put("verNo", listBean.getVerNo());
        HttpReqHelper.reqHttpResBean(this, HomeModel.updateMedicationStatus(paramsMap), new HttpReqCallback<Integer>() {

            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(Integer result) {
                dismissDialog();
                // A null result or any value other than 1 counts as failure, and the item is left
                // unchanged.
                if (result != null && result == 1) {
                    showToast("用药提醒反馈成功");
                    // 更新状态
                    listBean.setStatus(1);
                    // 刷新页面
                    loadData();
                } else {
                    showToast("用药提醒反馈失败");
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetWorkError) {
                dismissDialog();
                showToast(msg);
            }

        });
    }

    @Override
    public void loadData() {
        // Without data from setData or newInstance, no list is set on the adapter and nothing new
        // is shown.
        if (dataList == null) {
            return;
        }
        // Caps the display at three items: a list of five shows its first three through a subList
        // view of the same list, and a list of two shows both.
        List<MedicationRemindEntity.DateBean.TimeBean.ListBean> list = dataList.size() > 3 ? dataList.subList(0, 3) : dataList;
        homeTodayMedicRemindAdapter.setNewData(list);
    }

}
