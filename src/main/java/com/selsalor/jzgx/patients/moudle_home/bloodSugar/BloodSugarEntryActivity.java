/*
 * Lets the user record one blood sugar reading: a number with at most one decimal place, a meal
 * period picked from a list, and a measurement time that defaults to now. initView sets up the
 * input and the default time, setListener installs the input guard and click routing, and loadData
 * fills the period options. onClick checks the input and passes it to saveData, which sends it
 * through HomeModel.saveBloodSugar. After a positive result it posts the reading on EventBus, sets
 * SUGAR_ENTRY_RESULT_CODE, and closes when the confirmation dialog's save action runs.
 */
package com.selsalor.jzgx.patients.moudle_home.bloodSugar;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoza.picker.Utils.PickerUtils;
import com.velvoza.picker.picker.pickerview.listener.OnTimeSelectListener;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bluetooth.HomeLateBloodRecordEntity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.MeasureUtils;
import com.selsalor.jzgx.patients.common.utils.TimeUtils;
import com.selsalor.jzgx.patients.common.widget.dialog.StringListDialog;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.home.HomeModel;
import com.selsalor.jzgx.patients.moudle_home.widget.BloodSugarEntryDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 血糖录入
 */
public class BloodSugarEntryActivity extends BaseActivity {
    /**
     * BloodSugarMonitoringActivity compares the result against this code in onActivityResult and
     * reloads its data when they match.
     */
    public static final int SUGAR_ENTRY_RESULT_CODE = 32;

    private RelativeLayout rl_time_frame;
    private RelativeLayout rl_date;
    private TextView tv_time_frame;
    private TextView tv_date;
    private TextView tv_save;
    private EditText et_sugar_num;


    /**
     * Measurement time in epoch milliseconds, kept in step with the tv_date text by initView and
     * the picker; onClick checks it against the current time, and the EventBus record carries it.
     */
    private long dateTime = 0;

    /**
     * Options for the period dialog, filled in loadData; the last entry, "取消", is handled in
     * onClick as a cancel that leaves the current period unchanged.
     */
    private List<String> timeFrameList = new ArrayList<>();

    /**
     * Cursor range read in afterTextChanged, so the character just typed can be removed when it
     * breaks the number pattern.
     */
    private int selectionStart, selectionEnd;


    public int getLayoutId() {
        return R.layout.activity_blood_sugar_entry;
    }

    public void initView(Bundle savedInstanceState) {
        AppUtils.mobclickAgent("hmtc_hzapp_15004");
        setPageTitle("血糖录入");
        rl_time_frame = findViewById(R.id.rl_time_frame);
        rl_date = findViewById(R.id.rl_date);
        tv_time_frame = findViewById(R.id.tv_time_frame);
        tv_date = findViewById(R.id.tv_date);
        tv_save = findViewById(R.id.tv_save);
        et_sugar_num = findViewById(R.id.et_sugar_num);

        //输入小数类型
        et_sugar_num.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL); // 带小数点的数字键盘
        // Caps the text at four characters, e.g. "12.5" or "25.0"; afterTextChanged separately
        // limits it to one decimal digit.
        et_sugar_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        //默认当前时间
        dateTime = System.currentTimeMillis();
        // saveData splits this text on a space into date and time, so the format must put exactly
        // one space between them.
        tv_date.setText(TimeUtils.YMDHMFormat.format(System.currentTimeMillis()));
    }

    public void setListener() {
        et_sugar_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = et_sugar_num.getSelectionStart();
                selectionEnd = et_sugar_num.getSelectionEnd();
                // Rejects text that is not digits with an optional point and at most one decimal
                // digit. Empty text also fails the pattern, so the length checks below keep an
                // empty field from being edited.
                if (!isOnlyPointNumber(et_sugar_num.getText().toString())) {
                    if (s.length() > 0 && selectionStart > 0) {
                        // Removes the character before the cursor up to the selection end; e.g.
                        // typing "12.55" with the cursor at 5 deletes index 4 and leaves "12.5".
                        // Calling setText runs this watcher again on the shortened text.
                        s.delete(selectionStart - 1, selectionEnd);
                        et_sugar_num.setText(s);
                        // Puts the cursor at the end, because setText does not keep the old
                        // selection position.
                        et_sugar_num.setSelection(s.length());
                    } else if (s.length() > 0 && s.charAt(0) == '.') {
                        // The cursor is at 0 only when the digits before the point were deleted
                        // (".5" or "."); there is nothing before it to remove, so a leading 0 is
                        // put back ("0.5", "0."), which matches and parses on save.
                        s.insert(0, "0");
                    }
                }
            }
        });

        // All three views send their clicks to onClick, which tells them apart by view id.
        rl_time_frame.setOnClickListener(this);
        rl_date.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Clearing first stops a repeated loadData call from adding the three options twice.
        timeFrameList.clear();
        timeFrameList.add("餐前");
        timeFrameList.add("餐后");
        timeFrameList.add("取消");
    }

    @Override
    public void onClick(View v) {
        final int i = v.getId();
        // Hides the soft keyboard before any dialog, picker or toast appears.
        hideKeyboard();
        if (i == R.id.rl_time_frame) {
            StringListDialog timeFrameDialog = new StringListDialog(mContext, timeFrameList);
            // The chosen period text becomes the value that onClick later passes to
            // MeasureUtils.getSdTimeMeal and shows in the confirmation dialog.
            timeFrameDialog.setOnClickListener(item -> {
                if (!"取消".equals(item)) {
                    tv_time_frame.setText(item);
                }
            });
            timeFrameDialog.show();
            timeFrameDialog.setCancelStyle();
        } else if (i == R.id.rl_date) {
            showPicker();
        } else if (i == R.id.tv_save) {
            AppUtils.mobclickAgent("hmtc_hzapp_15005");
            String sugarNum = et_sugar_num.getText().toString().trim();
            if (EmptyUtils.isEmpty(sugarNum)) {
                showToast("血糖值不能为空");
                return;
            }
            // The input guard only allows text such as "5", "5." or "5.3", so parsing works; e.g.
            // "12." parses to 12.0.
            float value = Float.parseFloat(sugarNum);
            // Only the upper limit is checked here: "25" passes, "25.1" shows the toast.
            if (value > 25) {
                showToast("血糖最大值不超过25mmol/L");
                return;
            }
            if (EmptyUtils.isEmpty(tv_date.getText().toString().trim())) {
                showToast("时间不能为空");
                return;
            }
            // Both times are cut to whole minutes, so a measurement in the current minute passes
            // even if the picker's value is a few seconds ahead.
            long latestMillis=System.currentTimeMillis()/60000L;
            long measureMillis=dateTime/60000L;
            if (measureMillis>latestMillis){
                showToast("不能输入未来时间");
                return;
            }
            // Both values are the same period text: selectDesc is shown in the confirmation
            // dialog, and naSdTimeMeal is turned into the sdTimeMeal code and put in the EventBus
            // record.
            String selectDesc = tv_time_frame.getText().toString().trim();
            String naSdTimeMeal = tv_time_frame.getText().toString().trim();
            //保存
            saveData(MeasureUtils.getSdTimeMeal(naSdTimeMeal), sugarNum, naSdTimeMeal, selectDesc);
        }
    }

    /**
     * Builds the save request from the tv_date text and the checked values, then handles the
     * asynchronous result in the callback; the button stays active while the request runs.
     */
    private void saveData(int sdTimeMeal, String sugarNum, String naSdTimeMeal, String selectDesc) {
        HashMap<String, String> params = new HashMap<>();
        // Index 0 is the date and index 1 is the time; text without a space would throw on
        // splitTime[1].
        String[] splitTime = tv_date.getText().toString().trim().split(" ");
        params.put("measureDate", splitTime[0]);
        params.put("measureTime", splitTime[1]);
        // The reading is sent as the typed string, not as the parsed float.
        params.put("quanIndex", sugarNum);
        params.put("resourceScr", "1");//数据来源默认:1
        params.put("sdTimeMeal", String.valueOf(sdTimeMeal));
        params.put("unitHealthrIndex", "mmol/L");
        HttpReqHelper.reqHttpResBean(this, HomeModel.saveBloodSugar(params), new HttpReqCallback<Integer>() {
            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog shown here is dismissed in both onSuccess and onFailure.
                showDialog();
            }

            @Override
            public void onSuccess(Integer result) {
                dismissDialog();
                // Only a non-null result greater than zero counts as saved; anything else shows
                // the failure toast and keeps the screen open for a retry.
                if (result != null && result > 0) {
                    showToast("保存成功");
                    //创建懒血糖实体
                    HomeLateBloodRecordEntity.DHmtcHealthrExamineBOBean dHmtcHealthrExamineBOBean = new HomeLateBloodRecordEntity.DHmtcHealthrExamineBOBean();
                    dHmtcHealthrExamineBOBean.setQuanIndex(Float.parseFloat(sugarNum));//血糖设置
                    dHmtcHealthrExamineBOBean.setMeasureDate(splitTime[0]);
                    // The date comes from the tv_date text, while measureTime takes the dateTime
                    // milliseconds.
                    dHmtcHealthrExamineBOBean.setMeasureTime(dateTime);//测量时间
                    dHmtcHealthrExamineBOBean.setNaSdTimeMeal(naSdTimeMeal);

                    EventBus.getDefault().post(dHmtcHealthrExamineBOBean);
                    // The result is set before the dialog appears, so it is already in place when
                    // the dialog's save listener calls finish.
                    setResult(SUGAR_ENTRY_RESULT_CODE);
                    //显示对话框
                    BloodSugarEntryDialog dialog = new BloodSugarEntryDialog(mContext, selectDesc, sugarNum);
                    dialog.setOnSaveListener(() -> {
                        dialog.dismiss();
                        finish();
                    });
                    dialog.show();
                } else {
                    showToast("保存失败");
                }
            }

            @Override
            public void onFailure(String errCode, String msg, boolean isThisCode) {
                dismissDialog();
                showToast(msg);
            }
        });
    }

    /**
     * Opens the picker at the current time and limits it to a range from three months ago up to
     * now; it does not start from a previously chosen dateTime.
     */
    private void showPicker() {
        Date date = new Date();
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(date);
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(date);
        startDate.add(Calendar.MONTH, -3);
        PickerUtils.getInstance().showPickerYMDHM(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_date.setText(TimeUtils.YMDHMFormat.format(date));
                // Keeps dateTime matched to the displayed text, so the future-time check tests the
                // value that is shown.
                dateTime = date.getTime();
            }

            // This overload is left empty; the Date overload above handles the selection.
            @Override
            public void onTimeSelect(String date, String dateEn, String time, String timeEn, String dateTime, String dateTimeEn, View v) {

            }
        }, selectedDate, startDate, selectedDate);
    }

    /**
     * The pattern is one or more digits, an optional point, then zero or one digit. "5", "5." and
     * "5.3" match; ".5", "5.35" and "" do not. The pattern is compiled again on every call.
     */
    private boolean isOnlyPointNumber(String number) {
        Pattern p = Pattern.compile("^\\d+\\.?\\d{0,1}$");
        Matcher m = p.matcher(number);
        return m.matches();
    }

}
