/*
 * Shows one consultation to the patient: name, sex and age, blood pressure, an earlier hospital
 * visit, diagnosis, description, hospital, medication, treatment and follow-up voucher photos.
 * initView binds the views and the picture adapter. loadData then fills them either from the
 * injected launch fields or, when isNeedId is true, from a ConsultDetailsVo fetched by idPerform.
 * Both paths end in initDataView, so initView must have run first: every view that initDataView
 * writes is assigned there.
 */
package com.selsalor.jzgx.patients.moudle_msg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.base.BaseUploadShowPicAdapter;
import com.selsalor.jzgx.patients.common.bean.JsonHospitalBean;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.moudle_msg.R;
import com.selsalor.jzgx.patients.moudle_msg.api.MsgApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_msg.model.ConsultDetailsVo;

import java.util.ArrayList;
import java.util.List;

public class InquiryDetailsActivity extends BaseActivity {

    private LinearLayout ll_seeDocCase;
    private LinearLayout ll_bpNumber;
    private LinearLayout ll_hospital;
    private LinearLayout ll_medic;
    private LinearLayout ll_cure;
    private TextView tv_name;
    private TextView tv_data;
    private TextView tv_sexAge;
    private TextView tv_bpNumber;
    private TextView tv_seeDocCase;
    private TextView tv_confirmDisease;
    private TextView tv_illnessDescribe;
    private TextView tv_hospital;
    private TextView tv_medic,tv_medic_title;
    private TextView tv_cure,tv_cure_title;
    private RecyclerView rv_record;
    private TextView tv_offline;
    private TextView tv_states;
    private BaseUploadShowPicAdapter adapter;
    private View line_medic,line_cure;

    /**
     * Filled from the launch extras. When isNeedId is true, loadData uses only idPerform, and
     * every displayed value comes from the server instead.
     */
    String idPerform;
    boolean isNeedId;
    String name;
    String sexAge;
    String bpNumber;
    String seeDocCase;
    String confirmDisease;
    String illnessDescribe;
    ArrayList<String> diseaseAtch;
    /**
     * fgMedHospital equal to 1 selects the online layout; any other value, including the default
     * 0, selects the offline one. fgVoucher 0 means voucher photos may be shown; any other value
     * means the voucher is reported as not at hand.
     */
    int fgMedHospital;
    int fgVoucher;
    String jsonHospital;
    String nmHospital;

    @Override
    public int getLayoutId() {
        return R.layout.activity_inquiry_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("咨询信息");
        tv_data = findViewById(R.id.tv_data);
        tv_name = findViewById(R.id.tv_name);
        tv_sexAge = findViewById(R.id.tv_sexAge);
        tv_bpNumber = findViewById(R.id.tv_bpNumber);
        tv_seeDocCase = findViewById(R.id.tv_seeDocCase);
        tv_confirmDisease = findViewById(R.id.tv_confirmDisease);
        tv_illnessDescribe = findViewById(R.id.tv_illnessDescribe);
        rv_record = findViewById(R.id.rv_record);
        ll_seeDocCase = findViewById(R.id.ll_seeDocCase);
        ll_bpNumber = findViewById(R.id.ll_bpNumber);
        ll_hospital = findViewById(R.id.ll_hospital);
        tv_hospital = findViewById(R.id.tv_hospital);
        ll_medic = findViewById(R.id.ll_medic);
        line_medic = findViewById(R.id.line_medic);
        tv_medic_title = findViewById(R.id.tv_medic_title);
        tv_medic = findViewById(R.id.tv_medic);
        ll_cure = findViewById(R.id.ll_cure);
        line_cure = findViewById(R.id.line_cure);
        tv_cure_title = findViewById(R.id.tv_cure_title);
        tv_cure = findViewById(R.id.tv_cure);
        tv_offline = findViewById(R.id.tv_offline);
        RecyclerViewUtils.initLinearH(mContext,rv_record, R.color.white, R.dimen.dip10);
        adapter = new BaseUploadShowPicAdapter();
        rv_record.setAdapter(adapter);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
        // The two sources feed the same renderer. Field order matches initDataView's parameter
        // list.
        if (isNeedId){
            taskConsultDetail();
        }else {
            initDataView(
                    name,
                    sexAge,
                    bpNumber,
                    seeDocCase,
                    confirmDisease,
                    illnessDescribe,
                    diseaseAtch,
                    fgMedHospital,
                    fgVoucher,
                    jsonHospital,
                    nmHospital);
        }
    }

    /**
     * 填充数据
     */
    private void initDataView(
            String name ,String sexAge, String bpNumber, String seeDocCase ,
            String confirmDisease , String illnessDescribe ,
            List<String> diseaseAtch,int fgMedHospital,int fgVoucher,
            String jsonHospital,String nmHospital) {
        this.tv_name.setText(name);
        this.tv_sexAge.setText(sexAge);
        // An empty value hides the whole row. Otherwise the text is the value followed by a fixed
        // suffix saying the patient went to a hospital.
        if (!EmptyUtils.isEmpty(seeDocCase)){
            ll_seeDocCase.setVisibility(View.VISIBLE);
            this.tv_seeDocCase.setText(seeDocCase + "去医院就诊过");
        }else {
            ll_seeDocCase.setVisibility(View.GONE);
        }
        // The row is hidden for null, empty, or any reading whose text begins with "0/0". For
        // example, "0/0" and "0/0mmHg" are hidden, while "120/80" and "10/0" are shown, since only
        // the prefix is checked.
        if (!TextUtils.isEmpty(bpNumber) && !bpNumber.startsWith("0/0")){
            ll_bpNumber.setVisibility(View.VISIBLE);
            this.tv_bpNumber.setText(bpNumber);
        }else {
            ll_bpNumber.setVisibility(View.GONE);
        }

        // Falls back to the fixed "unknown" text when nullAs treats the diagnosis as missing.
        this.tv_confirmDisease.setText(EmptyUtils.nullAs(confirmDisease,"未知"));
        this.tv_illnessDescribe.setText(illnessDescribe);

        /**
         * 线上
         */
        if (fgMedHospital == 1){
            tv_offline.setVisibility(View.GONE);
            //用药、治疗、复诊凭证
            ll_medic.setVisibility(View.VISIBLE);
            ll_cure.setVisibility(View.VISIBLE);
            tv_data.setVisibility(View.VISIBLE);
            rv_record.setVisibility(View.VISIBLE);


            // A null or empty hospital name shows the fixed "not provided" text.
            if (TextUtils.isEmpty(nmHospital)){
                this.tv_hospital.setText("未提供");
            }else {
                this.tv_hospital.setText(nmHospital);
            }
            // Medication and treatment come from the jsonHospital JSON. Empty JSON, a null parse
            // result, a missing child object or empty content each show "无" for the affected line.
            if (!TextUtils.isEmpty(jsonHospital)){
                JsonHospitalBean bean = GsonUtils.getInstance().formJson(jsonHospital, JsonHospitalBean.class);
                if (bean != null){
                    JsonHospitalBean.ChildBean medicationPerformed = bean.getMedicationPerformed();
                    if (medicationPerformed == null || TextUtils.isEmpty(medicationPerformed.getContent())){
                        this.tv_medic.setText("无");
                    }else {
                        this.tv_medic.setText(medicationPerformed.getContent());
                    }
                    JsonHospitalBean.ChildBean treatmentPerformed = bean.getTreatmentPerformed();
                    if (treatmentPerformed == null || TextUtils.isEmpty(treatmentPerformed.getContent())){
                        this.tv_cure.setText("无");
                    }else {
                        this.tv_cure.setText(treatmentPerformed.getContent());
                    }
                }else {
                    this.tv_medic.setText("无");
                    this.tv_cure.setText("无");
                }
            }else {
                this.tv_medic.setText("无");
                this.tv_cure.setText("无");
            }

            // Pictures go to the adapter only when fgVoucher is 0 and attachments exist. In that
            // case tv_data's text is not set here and keeps whatever it already holds.
            if (fgVoucher == 0){
                if (!EmptyUtils.isEmpty(diseaseAtch)){
                    adapter.addShowThreePic(diseaseAtch, null, false);
                }else {
                    tv_data.setText("复诊凭证：无");
                }
            }else {
                tv_data.setText("复诊凭证：不在身边");
            }
        }else {//线下
            // Offline case: the medication, treatment and voucher sections are hidden. The
            // hospital always reads "not provided", even if nmHospital is set.
            tv_offline.setVisibility(View.VISIBLE);
            //不显示用药、治疗、复诊凭证
            ll_medic.setVisibility(View.GONE);
            ll_cure.setVisibility(View.GONE);
            tv_data.setVisibility(View.GONE);
            rv_record.setVisibility(View.GONE);

            this.tv_hospital.setText("未提供");
        }

    }
    /**
     * 获取咨询详情
     */
    private void taskConsultDetail() {

        // The progress dialog opens in onStart and is closed on both success and failure.
        HttpReqHelper.reqHttpResBean(
                InquiryDetailsActivity.this ,
                MsgApiServiceUtils.createService().consultDetail(idPerform),
                new HttpReqCallback<ConsultDetailsVo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialog();
                    }

                    @Override
                    public void onSuccess(ConsultDetailsVo vo) {
                        dismissDialog();
                        // A null body leaves the views as the layout defined them.
                        if (vo == null){
                            return;
                        }
                        // Maps the server's field names onto the same parameters the launch-extras
                        // path supplies.
                        initDataView(
                                vo.nmPern,
                                vo.getSexAndAge(),
                                vo.getBP(),
                                vo.naSdLastMed ,
                                vo.nmDiagMaj,
                                vo.descOrSub,
                                vo.diseaseAtch,
                                vo.fgMedHospital,
                                vo.fgVoucher,
                                vo.jsonHospital,
                                vo.nmHospital);
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean isDisconnected) {
                        dismissDialog();
                        // On failure the server's message is toasted and the views are left
                        // unfilled.
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

}
