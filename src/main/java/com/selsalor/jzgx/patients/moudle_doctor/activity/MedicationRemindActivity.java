/*
 * Shows the user's medication reminders as a paged list of time slots grouped by date, each slot
 * holding the medicines to take at that time. getRemindData flattens the server's date → slot →
 * medicine tree into one list of slots, stamping each slot with its date and a done flag. The
 * first load replaces the adapter data, while load-more appends and continues from the date of the
 * last slot shown. updateMedicationStatus sends the user's answer for one medicine and, when the
 * server accepts it, updates that medicine and its slot in place. The right title button opens the
 * medication plan, the empty view opens the add-plan screen, and an event of type 207 reloads from
 * the start.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velvoza.router.config.ModuleBundle;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.entity.MedicationRemindEntity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.common.widget.CustomLoadMoreView;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.adapter.MedicationRemindAdapter;
import com.selsalor.jzgx.patients.moudle_doctor.model.MedicationRemindModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MedicationRemindActivity extends BaseActivity {


    private RecyclerView recyclerView;
    private MedicationRemindAdapter medicationRemindAdapter;
    /**
     * Read once in initView and passed to both plan screens, so both see the same value.
     */
    private String idPern;
    /**
     * Lives inside the empty view; getRemindData shows it only when the server says no medication
     * plan exists.
     */
    private View tvSet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medication_remind;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        idPern = getIdPern();
        AppUtils.mobclickAgent("hmtc_hzapp_16001");
        setPageTitle("用药提醒");
        setRightText("用药计划");
        setOnRightClickListener(v -> {
            AppUtils.mobclickAgent("hmtc_hzapp_16002");
            ModuleBundle bundle = new ModuleBundle();
            bundle.put("idPern", idPern);
            DoctorIntent.openMecidPlanActivity(bundle);
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        RecyclerViewUtils.initLinearNotLineV(mContext, recyclerView);

        medicationRemindAdapter = new MedicationRemindAdapter();
        // groupPosition indexes the slot in the adapter data, and childPosition indexes the
        // medicine inside that slot; updateMedicationStatus resolves both.
        medicationRemindAdapter.setOnActionClickListener(new MedicationRemindAdapter.OnActionClickListener() {
            @Override
            public void onMedicineStatus(boolean isSure, int groupPosition, int childPosition) {
                AppUtils.mobclickAgent(isSure ? "hmtc_hzapp_16004" : "hmtc_hzapp_16005");
                updateMedicationStatus(isSure, groupPosition, childPosition);
            }
        });
        View view = getSetEmptyView("", R.drawable.ic_empty_medic_remind, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick drops repeated taps, so a double tap does not open the add-plan
                // screen twice.
                if (OneClickUtils.isFastClick()) {
                    return;
                }
                DoctorIntent.openAddMecidPlanActivity(idPern);
            }
        });
        tvSet = view.findViewById(R.id.tvSet);
        medicationRemindAdapter.setEmptyView(view);
        recyclerView.setAdapter(medicationRemindAdapter);
        recyclerView.setNestedScrollingEnabled(false);//使滑动不卡顿
        medicationRemindAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(medicationRemindAdapter, mContext));
        medicationRemindAdapter.setEnableLoadMore(false);
        // Each load-more request passes the date of the last slot shown as the start date. This
        // relies on the adapter holding at least one slot, since an empty list has no last
        // element.
        medicationRemindAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                List<MedicationRemindEntity.DateBean.TimeBean> source = medicationRemindAdapter.getData();
                getRemindData(true, source.get(source.size() - 1).getDateTitle());
            }
        }, recyclerView);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadData() {
        // The delay-close dialog opened here is dismissed by both getRemindData callbacks.
        showDelayCloseDialog();
        getRemindData(false, null);
    }

    /**
     * Keeps references to the adapter's own list, slot and medicine objects, so the success
     * callback can change them in place without a reload.
     */
    private void updateMedicationStatus(boolean isSure, int groupPosition, int childPosition) {
        List<MedicationRemindEntity.DateBean.TimeBean> source = medicationRemindAdapter.getData();
        MedicationRemindEntity.DateBean.TimeBean timeBean = source.get(groupPosition);
        List<MedicationRemindEntity.DateBean.TimeBean.ListBean> beanList = timeBean.getList();
        MedicationRemindEntity.DateBean.TimeBean.ListBean listBean = beanList.get(childPosition);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("idMedicRecord", listBean.getIdMedicRecord());
        // A confirmed dose sends status "1" and anything else sends "2". verNo from the record is
        // sent with the record id.
        hashMap.put("status", isSure ? "1" : "2");
        hashMap.put("verNo", listBean.getVerNo());
        HttpReqHelper.reqHttpResBean(this, MedicationRemindModel.updateMedicationStatus(hashMap), new HttpReqCallback<Integer>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(Integer response) {
                dismissDialog();
                // A null result shows the success toast but changes no local state.
                if (response == null) {
                    MedicationRemindActivity.this.showToast("用药提醒反馈成功");
                    return;
                }
                // Local state changes only when the server returns 1; any other value shows the
                // failure toast.
                if (response == 1) {
                    MedicationRemindActivity.this.showToast("用药提醒反馈成功");
                    listBean.setStatus(isSure ? 1 : 2);
                    // A slot is done only when every medicine in it has a true status. For
                    // example, three medicines with one still false leave the slot not done.
                    boolean isDone = true;
                    for (int i = 0; i < beanList.size(); i++) {
                        if (!beanList.get(i).getStatus()) {
                            isDone = false;
                        }
                    }
                    timeBean.setStatus(isDone);
                    // Passing the same list back to setNewData redraws every row with the updated
                    // flags.
                    medicationRemindAdapter.setNewData(source);
                    // When fewer than 10 slots are loaded, load-more is closed.
                    if (source == null || source.size() < 10) {
                        medicationRemindAdapter.loadMoreEnd();
                    }
                } else {
                    MedicationRemindActivity.this.showToast("用药提醒反馈失败");
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                dismissDialog();
                showToast(msg);
            }
        });

    }

    /**
     * srTime is sent only for a non-empty start date, so the first load omits it. fgToday is
     * always "1".
     */
    private void getRemindData(boolean isLoadMore, String startDate) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(startDate)) {
            hashMap.put("srTime", startDate);
        }
        hashMap.put("fgToday", "1");
        HttpReqHelper.reqHttpResBean(this, MedicationRemindModel.getMedicationRemind(hashMap), new HttpReqCallback<MedicationRemindEntity>() {
            @Override
            public void onSuccess(MedicationRemindEntity response) {
                dismissDelayCloseDialog();
                // A null response falls into the else branch and hides tvSet, the same as when a
                // plan exists.
                if (response != null && !response.hasMedicPlan()) {
                    //用药计划不存在
                    tvSet.setVisibility(View.VISIBLE);
                } else {
                    //用药计划存在
                    tvSet.setVisibility(View.GONE);
                }
                if (response != null && response.getList().size() > 0) {
                    List<MedicationRemindEntity.DateBean.TimeBean> tempList = new ArrayList<>();
                    List<MedicationRemindEntity.DateBean> sourceList = response.getList();
                    int currentSize = 0;
                    // Worked example: two dates, the first with slots of 3 and 2 medicines and the
                    // second with one slot of 4 medicines, give tempList three slots and
                    // currentSize 9. The first slot of each date has showDate set.
                    for (int i = 0; i < sourceList.size(); i++) {
                        MedicationRemindEntity.DateBean dateBean = sourceList.get(i);
                        String date = dateBean.getDate();
                        List<MedicationRemindEntity.DateBean.TimeBean> list = dateBean.getList();
                        for (int j = 0; j < list.size(); j++) {
                            MedicationRemindEntity.DateBean.TimeBean timeBean = list.get(j);
                            List<MedicationRemindEntity.DateBean.TimeBean.ListBean> listBeans = timeBean.getList();
                            timeBean.setDateTitle(date);
                            boolean isDone = true;
                            // Only the first slot of each date is flagged to show the date header.
                            if (j == 0) {
                                timeBean.setShowDate(true);
                            }
                            for (int n = 0; n < listBeans.size(); n++) {
                                if (!listBeans.get(n).getStatus()) {
                                    isDone = false;
                                }
                                // currentSize counts medicines across all slots, not slots, so it
                                // drives the paging check below.
                                currentSize++;
                            }
                            timeBean.setStatus(isDone);
                        }
                        tempList.addAll(list);
                    }

                    if (!isLoadMore) {
                        medicationRemindAdapter.setNewData(tempList);
                    } else {
                        medicationRemindAdapter.addData(tempList);
                    }
                    // A page counts as the last one when it holds fewer than 10 medicines. In the
                    // example above, 9 medicines end load-more even though three slots arrived.
                    if (currentSize < 10) {
                        medicationRemindAdapter.loadMoreEnd();
                    } else {
                        medicationRemindAdapter.loadMoreComplete();
                    }
                } else {
                    // An empty first load clears the list, so the empty view shows.
                    if (isLoadMore) {
                        medicationRemindAdapter.loadMoreEnd();
                    } else {
                        medicationRemindAdapter.setNewData(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                dismissDelayCloseDialog();
                showToast(msg);
                // Only a load-more request is marked failed; a failed first load leaves the
                // current list and the dialog dismissed.
                if (isLoadMore) {
                    medicationRemindAdapter.loadMoreFail();
                }
            }
        });

    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
        // Type 207 triggers a full reload from the first page with the dialog shown again.
        if (event.getType() == 207) {
            showDelayCloseDialog();
            getRemindData(false, null);
        }
    }
}
