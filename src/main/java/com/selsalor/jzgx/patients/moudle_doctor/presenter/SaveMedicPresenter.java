/*
 * Backs the add medication plan screen. It fills the AddMedicPlanAdapter with one blank plan or
 * with plans parsed from JSON, checks the rows before another row is added or before saving, and
 * posts all rows as one JSON array. addFirstPlan also loads the dose-unit dictionary into the
 * adapter. savePlanClick checks for duplicate names, missing names or howLong values, and repeated
 * reminder times; only when all of these pass does it turn each MedicPlanBean into a SaveMedic
 * with comma-joined times and call saveMedic. On success saveMedic posts MessageEvent 207 and
 * closes the screen. setAdapter must run first, because several methods use mAdapter without a
 * null check.
 */
package com.selsalor.jzgx.patients.moudle_doctor.presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvoza.http.helper.RxPartMapUtils;
import com.selsalor.jzgx.patients.common.bean.DicChildVo;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.IBasePresenter;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.event.EventBusUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.activity.AddMedicPlanActivity;
import com.selsalor.jzgx.patients.moudle_doctor.adapter.AddMedicPlanAdapter;
import com.selsalor.jzgx.patients.moudle_doctor.entity.DicVo;
import com.selsalor.jzgx.patients.moudle_doctor.entity.MedicPlanBean;
import com.selsalor.jzgx.patients.moudle_doctor.entity.MedicTime;
import com.selsalor.jzgx.patients.moudle_doctor.entity.SaveMedic;
import com.selsalor.jzgx.patients.moudle_doctor.model.SaveMedicModel;
import com.selsalor.jzgx.patients.moudle_doctor.view.ISaveMedicView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import okhttp3.RequestBody;

public class SaveMedicPresenter implements IBasePresenter {

    private ISaveMedicView mView;
    private AddMedicPlanActivity mContext;
    private SaveMedicModel mModel;
    private AddMedicPlanAdapter mAdapter;


    public SaveMedicPresenter(ISaveMedicView view, AddMedicPlanActivity context) {
        this.mView = view;
        this.mContext = context;
        mModel = new SaveMedicModel();
    }

    /**
     * The adapter is created only once, so binding again reuses the same rows.
     */
    public void setAdapter(RecyclerView recyclerView) {
        if (mAdapter == null) mAdapter = new AddMedicPlanAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Redraws the rows after the beans change outside the adapter; it does nothing before
     * setAdapter.
     */
    public void update() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The body is the raw JSON string, not a form map. The loading dialog is shown at once and
     * again in onStart.
     */
    public void saveMedic(String json) {
        mContext.showDialog();
        RequestBody requestBody = RxPartMapUtils.toRequestBodyOfString(json);
        HttpReqHelper.reqHttpResBean(mContext, mModel.saveMedic(requestBody), new HttpReqCallback<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                mContext.showDialog();
            }

            @Override
            public void onSuccess(Object data) {
                mContext.dismissDialog();
                mContext.showToast(R.string.add_success);
                // Posts a MessageEvent with code 207 on the event bus before the view is asked to
                // finish.
                EventBusUtils.post(new MessageEvent(207));
                mView.finishActivity();
            }

            @Override
            public void onFailure(String errCode, String errMsg, boolean showError) {
                // On failure the screen stays open with its rows, so the user can save again.
                mView.showToast(errMsg);
                mContext.dismissDialog();
            }
        });
    }

    /**
     * 首次添加一个计划
     *
     * @param json
     */
    public void addFirstPlan(String json) {
        // An empty json gives one blank plan with a default 08:00 time.
        if (EmptyUtils.isEmpty(json)) {
            addPlan();
        } else {
            // Each parsed bean that has no times gets one 08:00 entry, so every row shows at least
            // one time.
            List<MedicPlanBean> beanList = new Gson().fromJson(json, new TypeToken<List<MedicPlanBean>>() {
            }.getType());
            for (MedicPlanBean bean : beanList) {
                if (EmptyUtils.isEmpty(bean.getTimes())) {
                    MedicTime time = new MedicTime();
                    time.setTime("08:00");
                    bean.getTimes().add(time);
                }
            }
            if (mAdapter != null) mAdapter.addData(beanList);
        }
        // The unit dictionary is requested in both branches.
        getMedicUnit();
    }


    /**
     * Appends a new plan whose single time is 08:00; it needs mAdapter to exist.
     */
    private void addPlan() {
        MedicPlanBean plan = new MedicPlanBean();
        MedicTime time = new MedicTime();
        time.setTime("08:00");
        plan.getTimes().add(time);
        mAdapter.addData(plan);
    }

    /**
     * 添加计划点击
     */
    public void addPlanClick() {
        // Only the last row is checked before a new one is appended. For example, times 08:00,
        // 12:00, 08:00 make the set add fail at index 2, so the row is flagged, the adapter
        // redraws to show the mark, a toast appears and no row is added.
        if (mAdapter == null) return;
        mAdapter.hideKeyboard();
        List<MedicPlanBean> list = mAdapter.getData();
        if (list.size() > 0) {
            MedicPlanBean bean = list.get(list.size() - 1);
            if (TextUtils.isEmpty(bean.getMedicName())) {
                mContext.showToast(R.string.hint_medic_name);
                return;
            }
            if (TextUtils.isEmpty(bean.getHowLong())) {
                mContext.showToast(R.string.hint_medic_dosage);
                return;
            }
            //检查重复时间
            List<MedicTime> times = bean.getTimes();
            Set<String> strSet = new HashSet<>();
            boolean finded = false;
            for (int i = 0; i < times.size(); i++) {
                if (!strSet.add(times.get(i).getTime())) {
                    finded = true;
                    break;
                }
            }
            if (finded) {
                bean.setRepeatTime(true);
                mAdapter.notifyDataSetChanged();
                mContext.showToast(R.string.repeat_time);
                return;
            } else {
                // Clears a flag left by an earlier failed check once the times are unique.
                bean.setRepeatTime(false);
            }
            addPlan();
        } else {
            addPlan();
        }
    }

    /**
     * 保存计划
     *
     * @param idPern
     */
    public void savePlanClick(String idPern) {
        mAdapter.hideKeyboard();


        List<MedicPlanBean> list = mAdapter.getData();
        // With no rows, the method returns without any message.
        if (list.size() <= 0) return;
        //检查用药名字重复性与名字、次数空检查
        boolean nameEmpty = false;
        boolean repeatName = false;
        boolean hasPlanEmpty = false;
        boolean repeatTime = false;
        Set<String> nameSet = new HashSet<>();
        // First pass: empty names are skipped so that blank rows do not count as duplicates. For
        // example, names A, B, A stop the loop at the third row.
        for (int i = 0; i < list.size(); i++) {
            MedicPlanBean bean = list.get(i);
            String name = bean.getMedicName();
            if (!TextUtils.isEmpty(name) && !nameSet.add(name)) {
                repeatName = true;
                break;
            }
        }
        if (repeatName) {
            mContext.showToast(R.string.repeat_medic_name);
            return;
        }
        // Second pass: it stops at the first row with an empty name or howLong. The break inside
        // the time loop leaves only that loop, so later rows are still checked and several beans
        // can be flagged. The messages come in a set order: empty name, then empty dose, then
        // repeated time.
        for (int i = 0; i < list.size(); i++) {
            MedicPlanBean bean = list.get(i);
            String name = bean.getMedicName();
            if (TextUtils.isEmpty(name)) {
                nameEmpty = true;
                break;
            }
            String plan = bean.getHowLong();
            if (TextUtils.isEmpty(plan)) {
                hasPlanEmpty = true;
                break;
            }

            //时间重复检查
            List<MedicTime> times = bean.getTimes();
            Set<String> strSet = new HashSet<>();
            for (int j = 0; j < times.size(); j++) {
                if (!strSet.add(times.get(j).getTime())) {
                    bean.setRepeatTime(true);
                    repeatTime = true;
                    break;
                }
            }
        }
        if (nameEmpty) {
            mContext.showToast(R.string.hint_medic_name);
            return;
        }
        if (hasPlanEmpty) {
            mContext.showToast(R.string.hint_medic_dosage);
            return;
        }
        if (repeatTime) {
            mAdapter.notifyDataSetChanged();
            mContext.showToast(R.string.repeat_time);
            return;
        }
        //重复检查通过则创建计划
        List<SaveMedic> saveList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MedicPlanBean bean = list.get(i);
            SaveMedic saveMedic = new SaveMedic();
            saveMedic.setHowLong(bean.getHowLong());
            saveMedic.setIdPern(idPern);
            saveMedic.setMedicName(bean.getMedicName());
            saveMedic.setMedicUnit(bean.getMedicUnit());
            saveMedic.setSdMedic(bean.getSdMedic());
            StringBuilder timeBuilder = new StringBuilder();
            List<MedicTime> times = bean.getTimes();
            for (int j = 0; j < times.size(); j++) {
                timeBuilder.append(times.get(j).getTime());
                if (j < times.size() - 1) {
                    timeBuilder.append(",");
                }
            }
            saveMedic.setRtime(timeBuilder.toString());
            saveList.add(saveMedic);
        }
        String json = new Gson().toJson(saveList);
        saveMedic(json);
    }

    /**
     * 剂量单位
     */
    public void getMedicUnit() {
        // The dictionary is asked for the key DC_DDUNIT_LIST. The response map is turned back into
        // JSON and parsed as DicVo to get a typed list. A missing or empty list leaves the
        // adapter's units unchanged.
        mContext.showDelayCloseDialog();
        HttpReqHelper.getDictionary(mContext, CommonApiServiceUtils.getRequestBody("DC_DDUNIT_LIST"), new HttpDictionaryCallback() {
            @Override
            public void onStart() {
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(LinkedHashMap<String, Object> data) {
                mContext.dismissDelayCloseDialog();
                if (data != null) {
                    Gson gson = new Gson();
                    String strJson = gson.toJson(data);
                    DicVo vo = new Gson().fromJson(strJson, DicVo.class);
                    if (vo != null) {
                        List<DicChildVo> deptList = vo.getDC_DDUNIT_LIST();
                        if (deptList != null && deptList.size() > 0) {
                            mAdapter.setUnitList(deptList);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg, boolean showError) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(errMsg);
            }
        });
    }

    /**
     * Releases the view and the model when the view detaches.
     */
    @Override
    public void onDetachedView() {
        mView = null;
        mModel = null;
    }
}
