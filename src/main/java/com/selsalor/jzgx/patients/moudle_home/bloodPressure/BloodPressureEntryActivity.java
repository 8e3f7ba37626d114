/*
 * Lets a patient record one blood pressure reading and save it to the server: three ruler views
 * set systolic pressure, diastolic pressure and heart rate, and a picker sets the measurement
 * time. Ruler changes are copied into text labels, and onClick checks those labels, not the
 * rulers; saveData then sends them along with the injected idPern. The chosen time is kept twice:
 * as milliseconds in dateTime, and as formatted text in the measuring-time label, which supplies
 * the date and time parameters. After a successful save the reading is posted on EventBus, result
 * code 32 is set and the screen finishes, sometimes after a result dialog. On load the screen also
 * requests a blood list and hides the bind-device icon when that list is not empty.
 */
package com.selsalor.jzgx.patients.moudle_home.bloodPressure;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.velvoza.picker.Utils.PickerUtils;
import com.velvoza.picker.picker.pickerview.listener.OnTimeSelectListener;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bluetooth.DHmtcHealthrBloodPressureBOBean;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.route.module.EquipmentIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.TimeUtils;
import com.selsalor.jzgx.patients.common.widget.rulerView.DecimalScaleRulerLengthwaysView;
import com.selsalor.jzgx.patients.common.widget.rulerView.DrawUtil;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.api.HomeApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodPressureEntryEntity;
import com.selsalor.jzgx.patients.moudle_home.home.HomeModel;
import com.selsalor.jzgx.patients.moudle_home.widget.BloodPressureEntryDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 血压录入
 */
public class BloodPressureEntryActivity extends BaseActivity {
    private TextView tvSystolic;
    private ImageView ivGoBindDev;
    private DecimalScaleRulerLengthwaysView dsrvSystolic;
    private TextView tvDiastolic;
    private DecimalScaleRulerLengthwaysView dsrvDiastolic;
    private TextView tvHeartRate;
    private DecimalScaleRulerLengthwaysView dsrvHeartRate;
    private TextView tv_save;
    private TextView tv_measuring_time;
    /**
     * Set by the ARouter injector from the "idPern" intent extra and sent unchanged as the idPern
     * request parameter.
     */
    @Autowired
    String idPern;
    /**
     * Selected measurement time in epoch milliseconds; it starts at the current time and changes
     * with each picker choice. It drives the future-time check and the event's measureTime, while
     * the label text drives the request parameters.
     */
    private long dateTime;
    /**
     * Passed to setResult with no data intent after a successful save, so the caller can tell that
     * a reading was stored.
     */
    public static final int PRESSURE_ENTRY_RESULT_CODE = 32;

    @Override
    public int getLayoutId() {
        return R.layout.activity_blood_pressure_entry;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AppUtils.mobclickAgent("hmtc_hzapp_14004");
        this.setPageTitle("血压录入");
        tvSystolic = (TextView) findViewById(R.id.tv_systolic);
        ivGoBindDev = (ImageView) findViewById(R.id.ivGoBindDev);
        dsrvSystolic = (DecimalScaleRulerLengthwaysView) findViewById(R.id.dsrv_systolic);
        tvDiastolic = (TextView) findViewById(R.id.tv_diastolic);
        dsrvDiastolic = (DecimalScaleRulerLengthwaysView) findViewById(R.id.dsrv_diastolic);
        tvHeartRate = (TextView) findViewById(R.id.tv_heart_rate);
        dsrvHeartRate = (DecimalScaleRulerLengthwaysView) findViewById(R.id.dsrv_heart_rate);
        tv_save = findViewById(R.id.tv_save);
        tv_measuring_time = (TextView) findViewById(R.id.tv_measuring_time);
        // The stored millis and the label both start at now, so saving without opening the picker
        // records the current minute.
        dateTime = System.currentTimeMillis();
        tv_measuring_time.setText(TimeUtils.YMDHMFormat.format(new Date(System.currentTimeMillis())));
        // Hides the bind-device icon as soon as any bound equipment is stored locally;
        // taskBloodList can also hide it later, and nothing here shows it again.
        if (SharedPreferenceUtils.getBindingEquipments().size() > 0) ivGoBindDev.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        ivGoBindDev.setOnClickListener(this);
        // Each callback truncates the ruler's float to an int for its label, so 72.9 shows as 72.
        dsrvSystolic.setValueChangeListener((float value) -> tvSystolic.setText(String.valueOf((int) value)));
        dsrvDiastolic.setValueChangeListener((float value) -> tvDiastolic.setText(String.valueOf((int) value)));
        dsrvHeartRate.setValueChangeListener((float value) -> tvHeartRate.setText(String.valueOf((int) value)));
        tv_measuring_time.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // 收缩压
        dsrvSystolic.setParam(DrawUtil.dip2px(35.0F), DrawUtil.dip2px(64.0F), DrawUtil.dip2px(20.0F), DrawUtil.dip2px(24.0F), DrawUtil.dip2px(34.0F), DrawUtil.dip2px(34.0F));
        dsrvSystolic.initViewParam(130, 50, 240, 10);
        // The label gets the same value as the first initViewParam argument, so a reading shows
        // before the ruler reports any change.
        tvSystolic.setText(String.valueOf(130));

        // 舒张压
        dsrvDiastolic.setParam(DrawUtil.dip2px(35.0F), DrawUtil.dip2px(64.0F), DrawUtil.dip2px(20.0F), DrawUtil.dip2px(24.0F), DrawUtil.dip2px(30.0F), DrawUtil.dip2px(34.0F));
        dsrvDiastolic.initViewParam(90, 30, 240, 10);
        tvDiastolic.setText(String.valueOf(90));

        // 心率
        dsrvHeartRate.setParam(DrawUtil.dip2px(35.0F), DrawUtil.dip2px(64.0F), DrawUtil.dip2px(20.0F), DrawUtil.dip2px(24.0F), DrawUtil.dip2px(30.0F), DrawUtil.dip2px(34.0F));
        dsrvHeartRate.initViewParam(75, 30, 200, 10);
        tvHeartRate.setText(String.valueOf(75));

        // 初始化数据
        taskBloodList();
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before any branch runs, including the save path that may show
        // toasts.
        hideKeyboard();
        int id = view.getId();
        if (id == R.id.ivGoBindDev) {
            AppUtils.mobclickAgent("hmtc_hzapp_14006");
            EquipmentIntent.openEquipmentListActivity();
        } else if (id == R.id.tv_measuring_time) {
            showTimePicker();
        } else if (id == R.id.tv_save) {
            AppUtils.mobclickAgent("hmtc_hzapp_14005");
            String systolic = tvSystolic.getText().toString().trim();
            String diastolic = tvDiastolic.getText().toString().trim();
            String pulse = tvHeartRate.getText().toString().trim();
            String measuring_time = tv_measuring_time.getText().toString().trim();
            // The checks run in order: systolic, diastolic, heart rate, date. The first empty
            // label stops the save with its own toast.
            if (EmptyUtils.isEmpty(systolic)) {
                showToast("收缩压不能为空");
                return;
            }
            if (EmptyUtils.isEmpty(diastolic)) {
                showToast("舒张压不能为空");
                return;
            }
            if (EmptyUtils.isEmpty(pulse)) {
                showToast("心率不能为空");
                return;
            }
            if (EmptyUtils.isEmpty(measuring_time)) {
                showToast("日期不能为空");
                return;
            }
            // Both times are reduced to whole minutes, so a time in the current minute passes:
            // 10:05:00 selected at 10:05:40 gives equal minute counts and is accepted, while 10:06
            // is rejected as a future time.
            long timeMillis = System.currentTimeMillis();
            long inTime = dateTime / DateUtils.MINUTE_IN_MILLIS;/*所选时间的分钟数*/
            long current = timeMillis / DateUtils.MINUTE_IN_MILLIS;/*当前时间的分钟数*/
            if (inTime > current) {
                showToast("不能输入未来时间");
                return;
            }
            // Valid input still has to pass the systolic-versus-diastolic comparison before any
            // request is sent.
            showBloodEntryDialog(systolic, diastolic);
        }
    }

    /**
     * Opens a year-month-day-hour-minute picker that starts at now and allows times back to three
     * calendar months earlier.
     */
    private void showTimePicker() {
        Date currentDate = new Date();
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(currentDate);
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(currentDate);
        startDate.add(Calendar.MONTH, -3);

        PickerUtils.getInstance().showPickerYMDHM(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A pick updates both the millis used for validation and the label text used for
                // the request, so the two stay in step.
                dateTime = date.getTime();
                tv_measuring_time.setText(TimeUtils.YMDHMFormat.format(date));
            }

            @Override
            public void onTimeSelect(String year, String month, String day, String hour, String minute, String second, View v) {

            }
        }, selectedDate, startDate, selectedDate);
    }

    /**
     * parseInt holds because every write to these labels in this class is an int. A reading whose
     * systolic is not strictly higher than its diastolic, such as 120/120 or 110/120, gets a toast
     * and is not saved.
     */
    private void showBloodEntryDialog(String systolic, String diastolic) {
        int systolicInt = Integer.parseInt(systolic);
        int diastolicInt = Integer.parseInt(diastolic);
        if (systolicInt <= diastolicInt) {
            showToast("舒张压不能大于或等于收缩压");
            return;
        }
        saveData(systolicInt, diastolicInt);
    }

    private void saveData(int turgor_pressure, int diastolic_blood_pressure) {
        // The two pressures arrive as ints, but heart rate and time are re-read from their labels.
        String pulse = tvHeartRate.getText().toString().trim();
        String measuring_time = tv_measuring_time.getText().toString().trim();
        HashMap<String, String> params = new HashMap<>();
        params.put("idPern", idPern);
        params.put("high", turgor_pressure + "");
        params.put("low", diastolic_blood_pressure + "");
        params.put("rate", pulse);
        params.put("resourceScr", "1");
        // The measuring-time label is split at spaces: the first piece becomes measureDate and the
        // second becomes measureTime. The label must therefore hold a date and a time separated by
        // a space, as written with TimeUtils.YMDHMFormat.
        String measureDate = measuring_time.split(" ")[0];
        params.put("measureTime", measuring_time.split(" ")[1]);//测量时间
        params.put("measureDate", measureDate);//测量日期

        HttpReqHelper.reqHttpResBean(this, HomeModel.saveBloodPressure(params), new HttpReqCallback<List<BloodPressureEntryEntity>>() {
            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog shown here is dismissed first in both onSuccess and
                // onFailure.
                showDialog();
            }

            @Override
            public void onSuccess(List<BloodPressureEntryEntity> result) {
                dismissDialog();
                // A null or empty list is reported as a save failure; only the first entity of a
                // non-empty list is read.
                if (result == null) {
                    showToast("保存失败");
                    return;
                }
                if (result != null && result.size() > 0) {
                    BloodPressureEntryEntity bloodPressureEntryEntity = result.get(0);
                    showToast("保存成功");
                    List<BloodPressureEntryEntity.OptionBean> optionList = bloodPressureEntryEntity.getOptionList();

                    // selectObj supplies the level code for the event bean and, together with
                    // optionList, the content of the result dialog.
                    BloodPressureEntryEntity.OptionBean selectObj = bloodPressureEntryEntity.getSelectObj();
                    DHmtcHealthrBloodPressureBOBean bloodPressureBOBean = new DHmtcHealthrBloodPressureBOBean();
                    if (selectObj != null) {
                        bloodPressureBOBean.setCdResult(selectObj.getLevelCode());
                    }
                    bloodPressureBOBean.setHigh(turgor_pressure);
                    bloodPressureBOBean.setLow(diastolic_blood_pressure);
                    bloodPressureBOBean.setRate(Integer.parseInt(pulse));
                    bloodPressureBOBean.setMeasureDate(measureDate);
                    // The event carries the selected millis, not the time text sent to the server.
                    bloodPressureBOBean.setMeasureTime(dateTime);
                    // The reading is broadcast and the result code is set before the dialog is
                    // shown or the screen finishes.
                    EventBus.getDefault().post(bloodPressureBOBean);
                    setResult(PRESSURE_ENTRY_RESULT_CODE);
                    // When both the option list and the selected level exist, the activity stays
                    // open until the dialog's save listener dismisses the dialog and finishes;
                    // otherwise it finishes at once.
                    if (optionList != null && selectObj != null) {
                        BloodPressureEntryDialog bloodPressureEntryDialog = new BloodPressureEntryDialog(mContext, turgor_pressure, diastolic_blood_pressure, selectObj.getLevelCode(), selectObj.getLevelName(), selectObj.getAlt(), optionList);
                        bloodPressureEntryDialog.show();
                        bloodPressureEntryDialog.setOnSaveListener(() -> {
                            bloodPressureEntryDialog.dismiss();
                            finish();
                        });
                    } else {
                        finish();
                    }
                } else {
                    showToast("保存失败");
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean codeError) {
                dismissDialog();
                // Shows the server's message and leaves the screen open with the entered values
                // intact.
                showToast(msg);
            }
        });
    }

    /**
     * Requests the blood list at load time only to decide the bind-device icon: a non-empty result
     * hides it, while an empty result or a failure leaves it as initView set it.
     */
    private void taskBloodList() {
        HttpReqHelper.reqHttpResBean(this, HomeApiServiceUtils.createService().getMyBloodList(), new HttpReqCallback<List<Object>>() {
            @Override
            public void onStart() {
                super.onStart();
                showDelayCloseDialog();
            }

            @Override
            public void onSuccess(List<Object> result) {
                dismissDelayCloseDialog();
                if (EmptyUtils.isEmpty(result)) {
                    return;
                }
                ivGoBindDev.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String code, String msg, boolean codeError) {
                dismissDelayCloseDialog();
            }
        });
    }
}
