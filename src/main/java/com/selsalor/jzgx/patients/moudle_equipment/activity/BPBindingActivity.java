/*
 * Binds a device that has positions A, B or both (A+B). Once at least 14 characters of code are
 * entered, it asks the server which positions are taken, shows the position selector and
 * preselects a free position. The `type` field is the single selection state: the click listeners
 * and the status response set it, then call init(). init() repaints the three buttons, sets the
 * inherited nmPosition, moves the steps pager and updates the prompts. binding() validates before
 * delegating to the inherited taskBinding(), which sends nmPosition and the patient id picked in
 * the patients dialog.
 */
package com.selsalor.jzgx.patients.moudle_equipment.activity;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.RxViewUtils;
import com.selsalor.jzgx.patients.moudle_equipment.R;
import com.selsalor.jzgx.patients.moudle_equipment.api.EquipmentApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_equipment.view.PatientsDialog;

import java.util.Map;

public class BPBindingActivity extends BaseBindingActivity {
    private LinearLayout ll_bp_bg;
    private LinearLayout ll_patientInfo;
    private TextView tv_patientInfo;
    private TextView tv_prompt1;
    private TextView tv_prompt2;
    private LinearLayout ll_abFile;  // type : 1 A档 2 B档 3 AB档  0不展示
    private TextView tv_aFile;
    private TextView tv_bFile;
    private TextView tv_abFile;
    private TextView tv_aBinding;
    private TextView tv_bBinding;
    private TextView tv_abBinding;
    private PatientsDialog patientsDialog;
    /**
     * Id of the patient picked in the dialog; it is handed back to the dialog on each open so the
     * current choice can be marked.
     */
    private String selectIdPern;
    /**
     * The status response overwrites this value; a button click changes it only while that
     * position's bound tag is hidden.
     */
    private int type = 3;  // 默认自动选

    @Override
    protected void isSearch(String content) {
        if (equipmentVo.isTypePosition()) {
            taskStatus();
        }
    }

    @Override
    protected void isCleanData() {
        if (ll_abFile.getVisibility() == View.VISIBLE) {
            ll_abFile.setVisibility(View.GONE);
        }
    }

    @Override
    protected void binding() {
        // The event is reported before validation, so it is counted even when a check below
        // returns early.
        AppUtils.mobclickAgent("hmtc_hzapp_50005");
        if (equipmentVo.isTypePosition()) {
            if (et_number.getText().toString().trim().length() < 14) {
                showToast("请输入正确的设备编码");
                return;
            }
            // nmPosition keeps its initial "0" until init() has run with type 1, 2 or 3, so this
            // blocks binding before any position was chosen; case 0 in init() leaves the previous
            // value.
            if ("0".equals(nmPosition)) {
                showToast("请选择要绑定的档位");
                return;
            }
        }
        taskBinding();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run first: the base sets equipmentVo, et_number, vp_steps and stepsAdapter, which
        // this class uses.
        super.initView(savedInstanceState);
        ll_bp_bg = findViewById(R.id.ll_bp_bg);
        ll_patientInfo = findViewById(R.id.ll_patientInfo);
        tv_patientInfo = findViewById(R.id.tv_patientInfo);
        tv_prompt1 = findViewById(R.id.tv_prompt1);
        tv_prompt2 = findViewById(R.id.tv_prompt2);
        ll_abFile = findViewById(R.id.ll_abFile);
        tv_aFile = findViewById(R.id.tv_aFile);
        tv_bFile = findViewById(R.id.tv_bFile);
        tv_abFile = findViewById(R.id.tv_abFile);
        tv_aBinding = findViewById(R.id.tv_aBinding);
        tv_bBinding = findViewById(R.id.tv_bBinding);
        tv_abBinding = findViewById(R.id.tv_abBinding);

        // The dialog is built once here; its data is reloaded on every open (see the patient row
        // listener).
        patientsDialog = PatientsDialog.getInstance(this, isCompleteBody());

        // A tap is ignored while the position's bound tag is visible, meaning the server reported
        // it taken; otherwise the selection is stored and the UI repainted.
        RxViewUtils.setRxOnClickListener(tv_aFile, () -> {
            if (tv_aBinding.getVisibility() == View.VISIBLE) {
                return;
            }
            type = 1;
            init();
        });
        RxViewUtils.setRxOnClickListener(tv_bFile, () -> {
            if (tv_bBinding.getVisibility() == View.VISIBLE) {
                return;
            }
            type = 2;
            init();
        });
        // The A+B tag is shown when any position is bound, so A+B can only be chosen when both are
        // free.
        RxViewUtils.setRxOnClickListener(tv_abFile, () -> {
            if (tv_abBinding.getVisibility() == View.VISIBLE) {
                return;
            }
            type = 3;
            init();
        });
        RxViewUtils.setRxOnClickListener(ll_patientInfo, () -> {
            patientsDialog.loadData(isCompleteBody());
            patientsDialog.setIdPern(selectIdPern);
            patientsDialog.show();
        });

        // A null patient is ignored; the id goes to selectIdPern for the dialog and to the
        // inherited baseIdPern, which taskBinding sends as idPern.
        patientsDialog.setPatientItemClickListener(patient -> {
            if (patient == null) return;
            baseIdPern = selectIdPern = patient.getIdPern();
            // The entry for the user shows a fixed "self" label instead of the people info.
            if (patient.isMe()) {
                tv_patientInfo.setText("本人");
            } else {
                tv_patientInfo.setText(patient.getPeopleInfo());
            }
        });
    }

    /**
     * The selected button gets white text on a solid background and the others gray; the
     * background image is hidden first and reshown only in cases 1–3. Pages follow the type (A→0,
     * B→1, A+B→2), each only if the adapter has that many pages; e.g. type 2 with a one-page
     * adapter sets nmPosition "B" but leaves the pager where it was.
     */
    private void init() {
        ll_bp_bg.setVisibility(View.GONE);
        switch (type) {
            case 1:
                tv_aFile.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_bFile.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_666666));
                tv_abFile.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_666666));
                tv_aFile.setBackgroundResource(R.drawable.bg_solid_4a8ef4_r4);
                tv_bFile.setBackgroundResource(R.drawable.bg_f0f0f0_stroke_e6e6e6_r5);
                tv_abFile.setBackgroundResource(R.drawable.bg_f0f0f0_stroke_e6e6e6_r5);
                // These strings are what taskBinding sends as nmPosition.
                nmPosition = "A";
                if (stepsAdapter != null) {
                    if (stepsAdapter.getCount() > 0) {
                        vp_steps.setCurrentItem(0);
                    }
                }
                ll_bp_bg.setVisibility(View.VISIBLE);
                ll_bp_bg.setBackgroundResource(R.drawable.bg_bp_a);
                tv_prompt1.setText("选择A档");
                tv_prompt2.setText("请确保血压测量时档位为A");

                break;

            case 2:
                tv_aFile.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_666666));
                tv_bFile.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_abFile.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_666666));
                tv_aFile.setBackgroundResource(R.drawable.bg_f0f0f0_stroke_e6e6e6_r5);
                tv_bFile.setBackgroundResource(R.drawable.bg_solid_4a8ef4_r4);
                tv_abFile.setBackgroundResource(R.drawable.bg_f0f0f0_stroke_e6e6e6_r5);
                nmPosition = "B";
                if (stepsAdapter != null) {
                    if (stepsAdapter.getCount() > 1) {
                        vp_steps.setCurrentItem(1);
                    }
                }
                ll_bp_bg.setVisibility(View.VISIBLE);
                ll_bp_bg.setBackgroundResource(R.drawable.bg_bp_b);
                tv_prompt1.setText("选择B档");
                tv_prompt2.setText("请确保血压测量时档位为B");

                break;

            case 3:
                tv_aFile.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_666666));
                tv_bFile.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_666666));
                tv_abFile.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv_aFile.setBackgroundResource(R.drawable.bg_f0f0f0_stroke_e6e6e6_r5);
                tv_bFile.setBackgroundResource(R.drawable.bg_f0f0f0_stroke_e6e6e6_r5);
                tv_abFile.setBackgroundResource(R.drawable.bg_solid_4a8ef4_r4);
                nmPosition = "A+B";
                if (stepsAdapter != null) {
                    if (stepsAdapter.getCount() > 2) {
                        vp_steps.setCurrentItem(2);
                    }
                }
                ll_bp_bg.setVisibility(View.VISIBLE);
                ll_bp_bg.setBackgroundResource(R.drawable.bg_bp_ab);
                tv_prompt1.setText("选择A+B档");
                tv_prompt2.setText("选择“A+B”血压计只能绑定一个人");

                break;

            // Type 0 shows no selection and leaves nmPosition and the pager untouched.
            case 0:
                tv_aFile.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_666666));
                tv_bFile.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_666666));
                tv_abFile.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_666666));
                tv_aFile.setBackgroundResource(R.drawable.bg_f0f0f0_stroke_e6e6e6_r5);
                tv_bFile.setBackgroundResource(R.drawable.bg_f0f0f0_stroke_e6e6e6_r5);
                tv_abFile.setBackgroundResource(R.drawable.bg_f0f0f0_stroke_e6e6e6_r5);

                break;

        }
    }

    /**
     * Sends the code and idUserSphList; the response map carries "astatus", "bstatus" and
     * "abStatus", where "1" marks a bound position. The loading dialog is dismissed on both
     * outcomes.
     */
    private void taskStatus() {
        Map<String, String> param = new ArrayMap<>();
        param.put("cdSph", et_number.getText().toString().trim());
        param.put("idUserSphList", equipmentVo.idUserSphList);

        HttpReqHelper.reqHttpResBean(this, EquipmentApiServiceUtils.createService().getBindingStates(param), new HttpReqCallback<Map<String, String>>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(Map<String, String> stringMap) {
                dismissDialog();
                // Pops the oldest code the base text watcher queued; the isEmpty guard is needed
                // because LinkedList.removeFirst throws on an empty list.
                if (!list.isEmpty()) {
                    list.removeFirst();
                }

                ll_abFile.setVisibility(View.VISIBLE);

                tv_aBinding.setVisibility("1".equals(stringMap.get("astatus")) ? View.VISIBLE : View.GONE);
                tv_bBinding.setVisibility("1".equals(stringMap.get("bstatus")) ? View.VISIBLE : View.GONE);
                // Choosing A+B needs both positions free, so its tag shows when any of the three
                // statuses is "1".
                tv_abBinding.setVisibility("1".equals(stringMap.get("abStatus"))
                        || "1".equals(stringMap.get("astatus"))
                        || "1".equals(stringMap.get("bstatus")) ? View.VISIBLE : View.GONE);

                // With both positions bound, type 0 clears the selection and the bind button is
                // disabled with a pale background.
                if ("1".equals(stringMap.get("astatus")) && "1".equals(stringMap.get("bstatus"))) {
                    type = 0;
                    showToast("该设备已被其他用户绑定");
                    tv_binding.setClickable(false);
                    tv_binding.setEnabled(false);
                    tv_binding.setBackgroundResource(R.drawable.bg_solid_b0c9ee_r4);
                    init();
                } else if ("1".equals(stringMap.get("abStatus"))
                        || ("1".equals(stringMap.get("astatus")) && "1".equals(stringMap.get("bstatus")))) {
                    // A bound A+B position blocks binding in the same way.
                    type = 0;
                    showToast("该设备已被其他用户绑定");
                    tv_binding.setClickable(false);
                    tv_binding.setEnabled(false);
                    tv_binding.setBackgroundResource(R.drawable.bg_solid_b0c9ee_r4);
                    init();
                } else {
                    // Later checks win. astatus "1", bstatus "0" gives 2. astatus "0", bstatus
                    // "1", abStatus "0" gives 1. All three "0" gives 3. If none is "0", type keeps
                    // its prior value.
                    if ("0".equals(stringMap.get("astatus"))) type = 1;
                    if ("0".equals(stringMap.get("bstatus"))) type = 2;
                    if ("0".equals(stringMap.get("abStatus")) && "0".equals(stringMap.get("bstatus")) && "0".equals(stringMap.get("astatus")))
                        type = 3;
                    // Re-enabled here because an earlier code may have left the button disabled.
                    tv_binding.setClickable(true);
                    tv_binding.setEnabled(true);
                    tv_binding.setBackgroundResource(R.drawable.bg_solid_4a8ef4_r4);
                    init();
                }
            }

            @Override
            public void onFailure(String code, String cause, boolean showLoad) {
                dismissDialog();
                // On failure the selector, type and button state are left as they were.
                if (!list.isEmpty()) {
                    list.removeFirst();
                }
            }
        });
    }

}
