/*
 * Drives an image-and-text consultation form. The patient picks who the consultation is for and
 * describes the illness, can mark an earlier hospital visit with its diagnosis, current medicines,
 * ongoing treatment and voucher pictures, and then submits. initView finds the views and sets the
 * default states, and setListener needs the adapter and patientsDialog that initView creates.
 * onActivityResult and onReceiveEvent bring back choices made on other screens.
 * getImgTextServiceDTOVo turns the form into one value object, which the local draft, taskSave and
 * taskTWCreate all use, and initHisData refills the form from such an object. isWho, injected from
 * the intent, picks which submit request runs.
 */
package com.selsalor.jzgx.patients.moudle_home.twconsult;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvoza.permission.PermissionUtil;
import com.selsalor.jzgx.patients.common.CommonApplication;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.base.BaseUploadShowPicAdapter;
import com.selsalor.jzgx.patients.common.bean.JsonHospitalBean;
import com.selsalor.jzgx.patients.common.bean.PatientListVo;
import com.selsalor.jzgx.patients.common.http.HttpInterface;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpQiNiuUploadCallback;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.http.reqHelper.qiniu.Upload2QiNiuHelper;
import com.selsalor.jzgx.patients.common.route.module.CommonIntent;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.route.module.HomeIntent;
import com.selsalor.jzgx.patients.common.route.module.MsgIntent;
import com.selsalor.jzgx.patients.common.route.module.OrderIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.DoubleUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.RxViewUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.TcImUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.common.widget.dialog.PatientsDialog;
import com.selsalor.jzgx.patients.moudle_doctor.widget.TimeSelectDialog;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.api.HomeApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_home.entity.CreateOrderVo;
import com.selsalor.jzgx.patients.moudle_home.entity.ImgTextServiceDTOVo;
import com.selsalor.jzgx.patients.moudle_home.entity.LastVisitVo;
import com.selsalor.jzgx.patients.moudle_home.entity.ServicePerformanceVo;
import com.selsalor.jzgx.patients.moudle_home.entity.TwCreateRequestVo;
import com.selsalor.jzgx.patients.moudle_home.widget.StringListDialog;
import com.luck.utils.OnPhotoResultCallback;
import com.luck.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Title: 图文服务
 */
public class WriteTWConsultNewActivity extends BaseActivity {
    private ImageView iv_close;
    private LinearLayout ll_prompt;
    private LinearLayout ll_people;
    private TextView tv_import, tv_people, tv_howDescribe;
    private RecyclerView rv_pic;
    private LinearLayout ll_describeSample;
    private EditText et_describe, et_high, et_low;
    private TextView tv_hint_title, tv_describeNum, tv_look;


    private CheckBox cb_yes, cb_no, cb_look;
    private CheckBox cb_med_yes, cb_med_no;
    private CheckBox cb_treat_yes, cb_treat_no;
    private CheckBox cb_certificate_yes, cb_certificate_no;

    private LinearLayout ll_time, ll_confirmed, ll_have_see_doctor;
    private TextView tv_time, tv_tip, tv_tip_content;

    private FrameLayout fl_med;
    private LinearLayout ll_certificate;

    private ConstraintLayout cl_treat_content;
    private EditText et_treat;
    private TextView tv_treatNum;
    private CheckBox cb_operation, cb_radiotherapy, cb_recovery;

    private TextView tv_text, tv_audio;
    private ImageView iv_change_btn;

    /**
     * Id of the chosen patient, set together with patientListVo by the patient dialog, event 203,
     * result 10002 and record restores. Submit stops while it is empty.
     */
    private String idPernMed;
    /**
     * Diagnosis code sent as cdDiagMaj. It comes from the 10001 result or a restored record, while
     * tv_disease holds only the matching name.
     */
    private String sdDiagMaj;

    private PatientsDialog patientsDialog;
    private BaseUploadShowPicAdapter adapter;
    /**
     * Visit-time pick list, built on the first successful dictionary load in taskTime and reused
     * after that.
     */
    private StringListDialog dialog;
    private TextView tv_addConsult;

    private TextView tv_disease;

    /**
     * Passed to checkPermission. Only TAKE_PHOTO makes the boolean given to
     * PhotoUtils.openAndCompress true.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int SELECT_PHOTO = 2;

    /**
     * Modes for changeInputType; any other value leaves both labels as they are.
     */
    private static final int TEXT = 0;
    private static final int AUDIO = 1;
    /**
     * Picture limit, used both as the adapter maximum and to work out how many more pictures can
     * be picked.
     */
    private static final int MAX_IMG = 9;

    private LinearLayout ll_reserve;
    private TextView tv_reserve, tv_mechanism;

    private TimeSelectDialog mTimeSelectDialog;
    private LinearLayout ll_mechanism;

    /**
     * These intent fields stay package-private so the injector class in this package can assign
     * them; each string is null when its extra is missing.
     */
    String cdSv;//服务编码
    String idEmp;//医生id
    String idSvRights;
    String idSvsetRights;
    String idSvsetSpec;

    String cdSvs;
    String idSvs;
    String totalFee;
    /**
     * Full record of the chosen patient. getTwCreateRequestVo reads its age, phone and name, so it
     * must not be null when taskTWCreate runs.
     */
    private PatientListVo patientListVo;

    /**
     * Chooses the submit path and the history key: "serverConvention" uses taskSave and cdSv, and
     * "twConsult" uses taskTWCreate and cdSvs. Any other value makes submit do nothing.
     */
    String isWho;

    String docName;
    String empIdentifier;
    String jobTitle;
    String naCdHospital;
    String docAvator;

    /**
     * initReserve shows the reservation row only when this is true.
     */
    boolean showReserve;

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_tw_consult_new2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AppUtils.mobclickAgent("hmtc_hzapp_60003");
        setPageTitle("图文咨询");
        setRightImg(R.drawable.icon_import_illness);

        // These lookups must come before the init*State calls below, which read cb_yes while
        // choosing their starting yes/no state.
        iv_close = findViewById(R.id.iv_close);
        ll_prompt = findViewById(R.id.ll_prompt);
        tv_hint_title = findViewById(R.id.tv_hint_title);
        tv_import = findViewById(R.id.tv_import);
        ll_people = findViewById(R.id.ll_people);
        rv_pic = findViewById(R.id.rv_pic);
        ll_describeSample = findViewById(R.id.ll_describeSample);
        ll_have_see_doctor = findViewById(R.id.ll_have_see_doctor);
        ll_time = findViewById(R.id.ll_time);
        ll_confirmed = findViewById(R.id.ll_confirmed);
        ll_mechanism = findViewById(R.id.ll_mechanism);

        tv_describeNum = findViewById(R.id.tv_describeNum);
        tv_people = findViewById(R.id.tv_people);
        tv_howDescribe = findViewById(R.id.tv_howDescribe);
        tv_time = findViewById(R.id.tv_time);
        tv_disease = findViewById(R.id.tv_disease);
        tv_addConsult = findViewById(R.id.tv_addConsult);
        et_high = findViewById(R.id.et_high);
        et_low = findViewById(R.id.et_low);
        et_describe = findViewById(R.id.et_describe);


        cb_yes = findViewById(R.id.cb_yes);
        cb_no = findViewById(R.id.cb_no);
        // Starts the hospital-visit question on no. The listeners on cb_yes and cb_no are not
        // attached yet, so nothing else changes here.
        cb_no.setChecked(true);
        cb_look = findViewById(R.id.cb_look);
        tv_look = findViewById(R.id.tv_look);
        tv_tip = findViewById(R.id.tv_tip);
        tv_text = findViewById(R.id.tv_text);
        tv_audio = findViewById(R.id.tv_audio);
        iv_change_btn = findViewById(R.id.iv_change_btn);
        tv_mechanism = findViewById(R.id.tv_mechanism);
        tv_tip_content = findViewById(R.id.tv_tip_content);

        // Order matters: each init method finds its own views, and all of them must run before
        // updateOffLineState, which touches the medicine, treatment and voucher boxes.
        changeInputType(TEXT);
        initMedState();
        initTreatState();
        initCertificateState();
        initSearchMed();
        initReserve();

        ll_have_see_doctor.setVisibility(View.GONE);

        // Three-column picture grid with white 7dp gaps in both directions.
        RecyclerViewUtils.initDefaultGridLayoutManager(rv_pic, mContext, 3);
        RecyclerViewUtils.addHorizontalDivider(mContext, rv_pic, R.color.COLOR_WHITE_FFFFFF,
                R.dimen.dip7, R.dimen.dip0, R.dimen.dip0);
        RecyclerViewUtils.addVerticalDivider(mContext, rv_pic, R.color.COLOR_WHITE_FFFFFF,
                R.dimen.dip7, R.dimen.dip0, R.dimen.dip0);
        // The adapter starts with one placeholder entry from addNullPic, and checkPermission
        // counts that entry when working out how many pictures may still be added.
        adapter = new BaseUploadShowPicAdapter();
        adapter.setMaxNum(MAX_IMG);
        adapter.addNullPic();
        rv_pic.setAdapter(adapter);

        // A non-empty draft saved by backSaveData brings up a restore prompt. Only the confirm
        // action parses it and restores it in mode 1, which also reloads the local picture paths.
        String tagDraft = SharedPreferenceUtils.getImgTextServiceDTOVo();
        if (!EmptyUtils.isEmpty(tagDraft)) {
            showAlertDialog("", "是否恢复上次咨询内容？", (dlg, i) -> {
                ImgTextServiceDTOVo serviceDTOVo = new Gson().fromJson(tagDraft, ImgTextServiceDTOVo.class);
                initHisData(serviceDTOVo, 1);
                dlg.dismiss();
            });
        }


        // Created here rather than in setListener because setListener attaches its callbacks to
        // this instance.
        patientsDialog = PatientsDialog.getInstance(this, isCompleteBody());

        TextViewUtils.setTextViewBold(tv_time, tv_hint_title, tv_disease, tv_mechanism);

        // Puts every yes/no pair into the "not seen at hospital" state and shows the tip, whatever
        // the layout defaults were.
        updateOffLineState(false);


        // The text/audio switch stays hidden, though changeInputType(TEXT) above has already set
        // its selected states.
        tv_text.setVisibility(View.GONE);
        tv_audio.setVisibility(View.GONE);
        iv_change_btn.setVisibility(View.GONE);

    }

    /**
     * When isSame is true, fills both blood-pressure fields from the values held on
     * CommonApplication; otherwise clears them.
     */
    public void setBp(boolean isSame) {
        if (isSame) {
            et_high.setText(CommonApplication.bHigh);
            et_low.setText(CommonApplication.bLow);
        } else {
            et_high.setText("");
            et_low.setText("");
        }

    }

    private void backSaveData() {
        // Leaves without saving only when the patient and description are blank and the
        // hospital-visit box is unchecked. Otherwise the whole form is stored as JSON over any
        // earlier draft, and the screen closes either way.
        if (EmptyUtils.isEmpty(tv_people.getText().toString().trim())
                && EmptyUtils.isEmpty(et_describe.getText().toString().trim())
                && !cb_yes.isChecked()) {
            finish();
            return;
        }
        showToast("已自动保存编辑内容");
        String imgTextServiceDTOVo = new Gson().toJson(getImgTextServiceDTOVo());
        SharedPreferenceUtils.putImgTextServiceDTOVo(imgTextServiceDTOVo);
        finish();
    }


    @Override
    public void onBackPressed() {
        // The back key and the title-bar back button both go through backSaveData, so neither exit
        // skips the draft save.
        backSaveData();
    }

    @Override
    public void setListener() {
        RxViewUtils.setRxOnClickListener(iv_close, () -> {
            if (ll_prompt.getVisibility() == View.VISIBLE) {
                ll_prompt.setVisibility(View.GONE);
            }
        });

        RxViewUtils.setRxOnClickListener(iv_right, () -> {
            // Opens the history list keyed by the service code that matches isWho, or by an empty
            // string when isWho matches neither. The pick comes back as request 10002.
            String idSv = "";
            if ("serverConvention".equals(isWho)) {
                idSv = cdSv;
            } else if ("twConsult".equals(isWho)) {
                idSv = cdSvs;
            }
            AppUtils.mobclickAgent("hmtc_hzapp_60004");
            HomeIntent.openHistoryWriteActivity(idSv, this, 10002);

        });
        RxViewUtils.setRxOnClickListener(backRootLayout, () -> backSaveData());

        patientsDialog.setPatientItemClickListener(vo -> {
            idPernMed = vo.getIdPernMed();
            patientListVo = vo;
            tv_people.setText(vo.getPeopleInfo());
        });

        // When the patient list loads, a default entry is applied only while no patient text is
        // shown, so an existing or restored choice is kept. Among several defaults, the first one
        // with non-empty info text wins.
        patientsDialog.setPatientDataLoadComplete(listVos -> {
            for (PatientListVo vo : listVos) {
                if (vo.isFgDefault()) {
                    if ("".equals(tv_people.getText().toString().trim())) {
                        idPernMed = vo.getIdPernMed();
                        patientListVo = vo;
                        tv_people.setText(vo.getPeopleInfo());
                    }
                }
            }

        });

        // Toggles the sample between VISIBLE and GONE; an INVISIBLE state is left unchanged.
        RxViewUtils.setRxOnClickListener(tv_howDescribe, () -> {
            if (ll_describeSample.getVisibility() == View.VISIBLE) {
                ll_describeSample.setVisibility(View.GONE);
            } else if (ll_describeSample.getVisibility() == View.GONE) {
                ll_describeSample.setVisibility(View.VISIBLE);
            }
        });

        // Both add-picture actions go through checkPermission, which differs only in the boolean
        // it passes to the picker.
        adapter.setAddPicListener(new BaseUploadShowPicAdapter.AddPicListener() {
            @Override
            public void onTakePictures() {
                checkPermission(TAKE_PHOTO);
            }

            @Override
            public void onSelectPhoto() {
                checkPermission(SELECT_PHOTO);
            }
        });

        et_describe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                // Shows the current length against 500, for example "12/500".
                tv_describeNum.setText(content.length() + "/500");
            }
        });

        // Reloads the patient list each time the dialog opens, so patients added elsewhere appear.
        RxViewUtils.setRxOnClickListener(ll_people, () -> {
            AppUtils.mobclickAgent("hmtc_hzapp_60005");
            patientsDialog.loadData(isCompleteBody());
            patientsDialog.show();
        });

        // The two hospital-visit boxes act as one switch, and checking either side sets the other.
        // CompoundButton calls its listener only on a real change, so the setChecked calls inside
        // updateOffLineState end after one round instead of looping.
        cb_yes.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            updateOffLineState(isChecked);
        });

        cb_no.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            updateOffLineState(!isChecked);
        });

        // The visit-time dictionary is fetched only while no dialog with a list exists; after that
        // the cached dialog is shown again.
        RxViewUtils.setRxOnClickListener(ll_time, () -> {
            if (dialog == null || dialog.getList() == null) {
                taskTime();
            } else {
                dialog.show();
            }
        });

        // The chosen disease comes back as request 10001.
        RxViewUtils.setRxOnClickListener(ll_confirmed, () -> HomeIntent.openConfirmedActivity(this, 10001));

        // Checks run in order and stop at the first failure: a patient is chosen, and the trimmed
        // description is present and at least 10 characters long. Only when the hospital-visit box
        // is checked do the next checks apply: a diagnosis, medicine text when the medicine answer
        // is yes, treatment details when the treatment answer is yes, and a voucher picture when
        // the voucher answer is yes. Last, the consent box must be ticked.
        RxViewUtils.setRxOnClickListener(tv_addConsult, () -> {
            AppUtils.mobclickAgent("hmtc_hzapp_60006");
            String content = et_describe.getText().toString().trim();
            if (EmptyUtils.isEmpty(idPernMed)) {
                showToast("请选择就诊人");
                return;
            }
            if (EmptyUtils.isEmpty(content)) {
                showToast("请输入病情描述");
                return;
            }
            if (content.length() < 10) {
                showToast("病情描述至少输入10个字");
                return;
            }
            if (cb_yes.isChecked()) {
                if (EmptyUtils.isEmpty(tv_disease.getText().toString())) {
                    showToast("请选择确诊疾病");
                    return;
                }
                if (cb_med_yes.isChecked() && TextUtils.isEmpty(et_med.getText().toString().trim())) {
                    showToast("请填写服用中药物");
                    return;
                }
                if (cb_treat_yes.isChecked()) {
                    // Any one of the treatment text or the three treatment boxes is enough.
                    if (TextUtils.isEmpty(et_treat.getText().toString().trim()) &&
                            !cb_operation.isChecked() &&
                            !cb_radiotherapy.isChecked() &&
                            !cb_recovery.isChecked()) {
                        showToast("请填写进行中的治疗");
                        return;
                    }
                }

                // Needs at least one entry from getUploadUrl when the voucher answer is yes.
                if (cb_certificate_yes.isChecked() && adapter.getUploadUrl().size() < 1) {
                    showToast("请上传复诊凭证");
                    return;
                }
            }


            if (!cb_look.isChecked()) {
                showToast("请勾选同意患者知情同意书");
                return;
            }
            checkWho();
        });

        RxViewUtils.setRxOnClickListener(tv_look, () -> {
            CommonIntent.openBaseWebViewActivity(HttpInterface.NET_DIAGNOSIS_AGREEMENT, "知情同意书");
        });

        RxViewUtils.setRxOnClickListener(tv_text, () -> changeInputType(TEXT));

        RxViewUtils.setRxOnClickListener(tv_audio, () -> changeInputType(AUDIO));

        // The chosen hospital name comes back as event 1002.
        RxViewUtils.setRxOnClickListener(ll_mechanism, () -> {
            DoctorIntent.openProvinceActivity();
        });

    }

    /**
     * Sets the whole hospital-visit block at once. True shows it and preselects yes for voucher,
     * medicine and treatment; false hides it and selects no for each. Each setChecked here may
     * fire that box's listener, which calls the matching update*State with the same value, so the
     * end state is the same either way.
     */
    private void updateOffLineState(boolean isChecked) {
        if (isChecked) {
            cb_yes.setChecked(true);
            cb_no.setChecked(false);
            ll_have_see_doctor.setVisibility(View.VISIBLE);
            tv_tip.setVisibility(View.GONE);
            cb_certificate_yes.setChecked(true);
            updateCertificateState(true);
            cb_certificate_no.setChecked(false);
            cb_med_yes.setChecked(true);
            updateMedicState(true);
            cb_med_no.setChecked(false);
            cb_treat_yes.setChecked(true);
            updateTreatState(true);
            cb_treat_no.setChecked(false);
            // The voucher tip is hidden while the voucher answer is yes.
            tv_tip_content.setVisibility(View.GONE);
        } else {
            cb_yes.setChecked(false);
            cb_no.setChecked(true);
            ll_have_see_doctor.setVisibility(View.GONE);
            tv_tip.setVisibility(View.VISIBLE);
            cb_certificate_yes.setChecked(false);
            updateCertificateState(false);
            cb_certificate_no.setChecked(true);
            cb_med_yes.setChecked(false);
            updateMedicState(false);
            cb_med_no.setChecked(true);
            cb_treat_yes.setChecked(false);
            updateTreatState(false);
            cb_treat_no.setChecked(true);
            // Runs after cb_certificate_yes has been unchecked above, so in this branch the
            // voucher tip is always shown.
            tv_tip_content.setVisibility(cb_certificate_yes.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Runs on the main thread because it writes to views. Type 1002 carries a name in the second
     * slot of getMessages, shown as the hospital. Type 203 carries a PatientListVo that replaces
     * the chosen patient the same way the patient dialog does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent event) {
        switch (event.getType()) {
            case 1002:
                String disease = (String) event.getMessages()[1];
                tv_mechanism.setText(disease);
                break;
            case 203:
                PatientListVo listVo = (PatientListVo) event.getMsg();
                idPernMed = listVo.getIdPernMed();
                patientListVo = listVo;
                tv_people.setText(listVo.getPeopleInfo());
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results that carry data are used. The request codes match the screens
        // started from this class: 10001 is the diagnosis pick, 10002 the history import and 10003
        // the medicine search.
        if (Activity.RESULT_OK == resultCode) {
            if (10001 == requestCode && null != data) {
                String nmDiseaseSystem = data.getStringExtra("nmDiseaseSystem");//系统疾病名称
                // The code is kept in a field because tv_disease shows only the name.
                sdDiagMaj = data.getStringExtra("cdDiseaseSystem");
                tv_disease.setText(nmDiseaseSystem);
            }
            if (10002 == requestCode && null != data) {
                ImgTextServiceDTOVo serviceDTOVo = (ImgTextServiceDTOVo) data.getSerializableExtra("imgTextServiceDTOVo");
                if (serviceDTOVo == null) {
                    return;
                }
                // An imported record without patient details is ignored, and the current patient
                // stays as it was.
                if (serviceDTOVo.patientListVo == null) {
                    return;
                }
                idPernMed = serviceDTOVo.idPernMed;
                patientListVo = serviceDTOVo.patientListVo;
                // The picture list is reset to just the placeholder before mode 2 adds the
                // record's remote pictures, so imported pictures replace the current ones rather
                // than join them.
                adapter.getData().clear();
                adapter.addNullPic();
                initHisData(serviceDTOVo, 2);
            }
            if (10003 == requestCode && null != data) {
                String medDataJson = data.getStringExtra("MED_DATA");
                parseMedResult(medDataJson);
            }
        }

    }

    private void checkWho() {
        // Does nothing when isWho is neither value.
        if ("serverConvention".equals(isWho)) {
            taskSave();   //服务公约
        } else if ("twConsult".equals(isWho)) {
            taskTWCreate();
        }
    }

    /**
     * Refills the form from a saved record. isHis 1 is the local draft and adds pictures with
     * their local paths; isHis 2 is a history import and adds remote URLs with their style list.
     */
    private void initHisData(ImgTextServiceDTOVo serviceDTOVo, int isHis) {
        patientListVo = serviceDTOVo.patientListVo;
        et_describe.setText(serviceDTOVo.mainChief);

        idPernMed = serviceDTOVo.idPernMed;
        tv_people.setText(serviceDTOVo.people);

        if (serviceDTOVo.isCheck()) {//是否在医院就诊
            // cb_yes is set first because its listener may run updateOffLineState(true), which
            // resets every sub-answer to yes. The record's own answers below must come after that
            // to stay in place.
            cb_yes.setChecked(true);
            sdDiagMaj = serviceDTOVo.cdDiagMaj;
            tv_disease.setText(serviceDTOVo.nmDiagMaj == null ? "" : serviceDTOVo.nmDiagMaj);
            tv_mechanism.setText(serviceDTOVo.nmHospital == null ? "" : serviceDTOVo.nmHospital);

            if (!TextUtils.isEmpty(serviceDTOVo.jsonHospital)) {
                JsonHospitalBean jsonHospital = GsonUtils.getInstance().formJson(
                        serviceDTOVo.jsonHospital, JsonHospitalBean.class);
                if (jsonHospital != null) {

                    JsonHospitalBean.ChildBean medication = jsonHospital.getMedicationPerformed();
                    // A whether value of 1 means yes; a missing block or any other value counts as
                    // no.
                    if (medication != null && medication.getWhether() == 1) {
                        cb_med_yes.setChecked(true);
                        String medContent = medication.getContent() == null ? "" : medication.getContent();
                        et_med.setText(medContent);
                        et_med.setSelection(medContent.length());
                    } else {
                        cb_med_no.setChecked(true);
                        et_med.setText("");
                    }

                    JsonHospitalBean.ChildBean treatment = jsonHospital.getTreatmentPerformed();
                    if (treatment != null && treatment.getWhether() == 1) {
                        cb_treat_yes.setChecked(true);
                        String treatContent = treatment.getContent() == null ? "" : treatment.getContent();
                        // The treatment content stores ticked options inside the text, so
                        // resumeDescribe re-ticks those boxes and returns only the free text.
                        treatContent = resumeDescribe(treatContent);//恢复状态
                        et_treat.setText(treatContent);
                        et_treat.setSelection(treatContent.length());
                    } else {
                        cb_treat_no.setChecked(true);
                        et_treat.setText("");
                    }
                }
            } else {
                cb_med_no.setChecked(true);
                et_med.setText("");
                cb_treat_no.setChecked(true);
                et_treat.setText("");
            }

            // Matches getImgTextServiceDTOVo, which writes 0 when the voucher box is ticked.
            if (serviceDTOVo.fgVoucher == 0) {//是否有凭证，0有  1无
                cb_certificate_yes.setChecked(true);
            } else {
                cb_certificate_no.setChecked(true);
            }


            // Brings the visibility of the three sections into line with whichever boxes ended up
            // checked.
            updateMedicState(cb_med_yes.isChecked());
            updateTreatState(cb_treat_yes.isChecked());
            updateCertificateState(cb_certificate_yes.isChecked());

        } else {
            // If cb_yes was already unchecked no listener fires, and the sub-sections keep their
            // current state.
            cb_yes.setChecked(false);
        }


        if (isHis == 1) {
            // Pairs diseaseAtch with localPic by index, so localPic needs at least as many entries
            // as diseaseAtch, or get throws IndexOutOfBoundsException.
            if (!EmptyUtils.isEmpty(serviceDTOVo.diseaseAtch) && !EmptyUtils.isEmpty(serviceDTOVo.localPic)) {
                for (int i = 0; i < serviceDTOVo.diseaseAtch.size(); i++) {
                    adapter.addNeedUploadPic(serviceDTOVo.diseaseAtch.get(i), serviceDTOVo.localPic.get(i));
                }
            }
        }

        if (isHis == 2) {
            // Same index pairing with diseaseAtch_style for remote pictures.
            if (!EmptyUtils.isEmpty(serviceDTOVo.diseaseAtch) && !EmptyUtils.isEmpty(serviceDTOVo.diseaseAtch_style)) {
                for (int i = 0; i < serviceDTOVo.diseaseAtch.size(); i++) {
                    adapter.addNeedUploadHttpPic(serviceDTOVo.diseaseAtch.get(i), serviceDTOVo.diseaseAtch_style.get(i));

                }
            }
        }

    }

    /**
     * 恢复编辑状态
     */
    public String resumeDescribe(String treatContent) {
        // Example: "头痛、手术、放化疗" splits into three parts, 手术 and 放化疗 tick their boxes, and the
        // result is "头痛、". Parts that match no option are joined with no separator between them,
        // and a non-empty result ends with one "、". An empty input returns "" with all three boxes
        // cleared.
        String[] saveData = treatContent.split("、");
        cb_operation.setChecked(false);
        cb_radiotherapy.setChecked(false);
        cb_recovery.setChecked(false);
        StringBuilder builder = new StringBuilder();
        if (saveData != null) {
            for (String str : saveData) {
                if (str.equals("手术")) {
                    cb_operation.setChecked(true);
                } else if (str.equals("放化疗")) {
                    cb_radiotherapy.setChecked(true);
                } else if (str.equals("康复训练")) {
                    cb_recovery.setChecked(true);
                } else {
                    builder.append(str);
                }
            }
        }
        if (!builder.toString().isEmpty()) {
            builder.append("、");
        }
        return builder.toString();
    }

    /**
     * Builds a fresh snapshot of the form on each call, used by the draft save, taskSave and
     * getTwCreateRequestVo.
     */
    private ImgTextServiceDTOVo getImgTextServiceDTOVo() {
        ImgTextServiceDTOVo serviceDTOVo = new ImgTextServiceDTOVo();
        serviceDTOVo.people = tv_people.getText().toString().trim();
        serviceDTOVo.idPernMed = idPernMed;
        serviceDTOVo.mainChief = et_describe.getText().toString().trim();
        // "1" means the patient was seen at a hospital.
        serviceDTOVo.fgMedHospital = cb_yes.isChecked() ? "1" : "0";
        if (cb_yes.isChecked()) {//在医院就诊
            serviceDTOVo.cdDiagMaj = sdDiagMaj;
            serviceDTOVo.nmDiagMaj = tv_disease.getText().toString().trim();
            serviceDTOVo.nmHospital = tv_mechanism.getText().toString().trim();

            String medContent = et_med.getText().toString().trim();
            int medWhether = cb_med_yes.isChecked() ? 1 : 0;

            // The treatment content is the free text followed by the ticked options, each followed
            // by "、" except 康复训练. For example, text "头痛" with 手术 and 康复训练 ticked gives
            // "头痛、手术、康复训练", which resumeDescribe can split back.
            String treatContent = et_treat.getText().toString().trim();
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(treatContent)) {
                builder.append(treatContent).append("、");
            }
            if (cb_operation.isChecked()) {
                builder.append("手术").append("、");
            }
            if (cb_radiotherapy.isChecked()) {
                builder.append("放化疗").append("、");
            }
            if (cb_recovery.isChecked()) {
                builder.append("康复训练");
            }
            treatContent = builder.toString();
            int treatWhether = cb_treat_yes.isChecked() ? 1 : 0;
            JsonHospitalBean jsonHospitalBean = new JsonHospitalBean();
            JsonHospitalBean.ChildBean medication = new JsonHospitalBean.ChildBean();
            medication.setWhether(medWhether);
            medication.setContent(medContent);
            jsonHospitalBean.setMedicationPerformed(medication);

            JsonHospitalBean.ChildBean treatment = new JsonHospitalBean.ChildBean();
            treatment.setWhether(treatWhether);
            treatment.setContent(treatContent);
            jsonHospitalBean.setTreatmentPerformed(treatment);
            serviceDTOVo.jsonHospital = GsonUtils.getInstance().toJson(jsonHospitalBean);
            // 0 means the voucher box is ticked and 1 means it is not.
            serviceDTOVo.fgVoucher = cb_certificate_yes.isChecked() ? 0 : 1;

            // Pictures are saved only in this branch; the other branch leaves diseaseAtch and
            // localPic unset.
            serviceDTOVo.diseaseAtch = adapter.getUploadUrl();
            //加上本地URL
            serviceDTOVo.localPic = adapter.getLocalUrl();
        } else {
            // Not seen at a hospital: the diagnosis fields are blanked and jsonHospital is rebuilt
            // with both blocks set to whether 0 and empty content.
            serviceDTOVo.cdDiagMaj = "";
            serviceDTOVo.nmDiagMaj = "";
            serviceDTOVo.sdLastMed = "";
            serviceDTOVo.naSdLastMed = "";
            serviceDTOVo.jsonHospital = "";
            serviceDTOVo.fgVoucher = 0;

            JsonHospitalBean jsonHospitalBean = new JsonHospitalBean();
            JsonHospitalBean.ChildBean child = new JsonHospitalBean.ChildBean();
            child.setWhether(0);
            child.setContent("");
            jsonHospitalBean.setMedicationPerformed(child);

            JsonHospitalBean.ChildBean child2 = new JsonHospitalBean.ChildBean();
            child2.setWhether(0);
            child2.setContent("");
            jsonHospitalBean.setTreatmentPerformed(child2);
            serviceDTOVo.jsonHospital = GsonUtils.getInstance().toJson(jsonHospitalBean);
        }
        //就诊人信息
        serviceDTOVo.patientListVo = patientListVo;

        return serviceDTOVo;
    }

    /**
     * Copies the service ids from the intent fields and the patient details from patientListVo;
     * patientListVo must not be null here.
     */
    private TwCreateRequestVo getTwCreateRequestVo() {
        TwCreateRequestVo vo = new TwCreateRequestVo();
        vo.hiSysPernMedVO = new TwCreateRequestVo.HiSysPernMedVo();
        vo.imgTextServiceDTO = getImgTextServiceDTOVo();
        vo.cdSvs = cdSvs;
        vo.idEmp = idEmp;
        vo.idSvs = idSvs;
        vo.idSvsetSpec = idSvsetSpec;
        vo.totalFee = totalFee;
        //患者信息
        vo.hiSysPernMedVO.age = patientListVo.getAge() + "";
        vo.hiSysPernMedVO.comTele = patientListVo.getComTele();
        vo.hiSysPernMedVO.idPernMed = patientListVo.getIdPernMed();
        vo.hiSysPernMedVO.nmPern = patientListVo.getNmPern();
        vo.hiSysPernMedVO.nmSex = patientListVo.getNmSex();
        return vo;
    }

    /**
     * Asks for camera and both storage permissions together; only when the callback reports true
     * does the picker open.
     */
    private void checkPermission(int type) {
        PermissionUtil.checkMultiple(this, isClick -> {
                    if (isClick) {
                        // Asks for at most MAX_IMG - size + 1 pictures, with the +1 leaving out
                        // the placeholder entry. For example, 3 pictures plus the placeholder
                        // gives 9 - 4 + 1 = 6.
                        PhotoUtils.openAndCompress(WriteTWConsultNewActivity.this, type == TAKE_PHOTO, MAX_IMG - adapter.getData().size() + 1,
                                new OnPhotoResultCallback() {
                                    @Override
                                    public void pictureList(List<String> list) {
                                        if (list != null && list.size() > 0) {
                                            showDialog();
                                            // The chosen local paths go straight to upload;
                                            // pictures reach the adapter only through
                                            // onSingleSuccess.
                                            uploadImages(list);
                                        } else {
                                            showToast("选择图片失败");

                                        }
                                    }
                                });

                    } else {
                        showToast("获取权限失败");
                    }
                },
                new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    final void uploadImages(List<String> paths) {
        // Each file that uploads is added to the adapter as soon as it succeeds, pairing its
        // remote URL with its local path. The progress dialog closes in onComplete, and a failure
        // toast there leaves the pictures that did upload in place.
        Upload2QiNiuHelper.upload2PriToken(this, "0218", paths, new HttpQiNiuUploadCallback() {

            @Override
            public void onStart() {
                showDialog();
            }

            /**
             * @param filePath 当前文件路径（本地路径）
             */
            @Override
            public void onSingleSuccess(String httpPath, String filePath) {
                adapter.addNeedUploadPic(httpPath, filePath);
            }

            @Override
            public void onSingleFail(int failCount) {
            }

            @Override
            public void onComplete(List<String> successList, boolean hasFailed) {
                dismissDialog();
                if (hasFailed) {
                    showToast("上传图片失败");
                    return;
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }


    private void taskTime() {
        // Fetches the SD_LAST_MED dictionary and shows it as a pick list.
        HttpReqHelper.getDictionary(this, CommonApiServiceUtils.getRequestBody("SD_LAST_MED"), new HttpDictionaryCallback() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(LinkedHashMap<String, Object> map) {
                dismissDialog();
                // A Gson round trip turns the untyped map value into a LastVisitVo list. A missing
                // key serialises to JSON null and parses back to null, which the check below
                // reports.
                List<LastVisitVo> lastVisitVoList = new Gson().fromJson(new Gson().toJson(map.get("SD_LAST_MED")),
                        new TypeToken<List<LastVisitVo>>() {
                        }.getType());
                if (lastVisitVoList == null) {
                    showToast("无就诊记录");
                    return;
                }
                // The dialog is built only once; later successes only show it again.
                if (dialog == null) {
                    List<String> listString1 = new ArrayList<>();
                    for (LastVisitVo vo : lastVisitVoList) {
                        listString1.add(vo.naSdca);
                    }
                    dialog = new StringListDialog(mContext, listString1);
                    dialog.setDataList(lastVisitVoList);
                    // Shows the picked name and stores the matching code in tv_time's tag, found
                    // by position in the same list the names were built from.
                    dialog.setOnClickListener((position, content) -> {
                        tv_time.setText(content);
                        LastVisitVo vo = (LastVisitVo) dialog.getDataList().get(position);
                        tv_time.setTag(vo.cdSdca);
                    });
                }
                dialog.show();
            }

            @Override
            public void onFailure(String code, String msg, boolean hintUser) {
                dismissDialog();
                showToast(msg);
            }
        });
    }

    /**
     * Sends the service-performance request with the intent's rights ids and a snapshot of the
     * form. On success the IM login is checked, then the chat with the returned doctor and service
     * record id opens and the screen closes. An IM login failure shows a toast and keeps the
     * screen open; a request failure only closes the progress dialog.
     */
    private void taskSave() {
        Map<String, Object> requestBody = new ArrayMap<>();
        requestBody.put("cdSv", cdSv);
        requestBody.put("idEmp", idEmp);
        requestBody.put("idSvRights", idSvRights);
        requestBody.put("idSvsetRights", idSvsetRights);
        requestBody.put("idSvsetSpec", idSvsetSpec);
        requestBody.put("imgTextServiceDTO", getImgTextServiceDTOVo());
        requestBody.put("cdAgreement", "A010");
        HttpReqHelper.reqHttpResBean(this,
                HomeApiServiceUtils.createService()
                        .servicePerformance(requestBody),
                new HttpReqCallback<ServicePerformanceVo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialog();
                    }

                    @Override
                    public void onSuccess(ServicePerformanceVo servicePerformanceVo) {
                        dismissDialog();

                        TcImUtils.checkLoginState(WriteTWConsultNewActivity.this, new TcImUtils.OnLoginListener() {
                            @Override
                            public void onSuccess() {
                                MsgIntent.openChatActivity(
                                        servicePerformanceVo.equityProviderVO.idEmp,//医生ID
                                        servicePerformanceVo.equityProviderVO.nmEmp,//医生姓名
                                        servicePerformanceVo.equityProviderVO.imUserIdentifier, //医生ImUserIdentifier
                                        servicePerformanceVo.idPerform, //服务记录ID
                                        servicePerformanceVo.equityProviderVO.getLevel(),//医生级别
                                        servicePerformanceVo.equityProviderVO.naCdHospital,
                                        servicePerformanceVo.equityProviderVO.avator);


                                finish();
                            }

                            @Override
                            public void onFail(int code, String message) {
                                ToastUtils.showShort(mContext, getResources().getString(
                                        com.selsalor.jzgx.patients.common.R.string.tc_im_login_error));
                            }
                        });
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean hintUser) {
                        dismissDialog();
                    }
                });
    }

    /**
     * Creates an order from getTwCreateRequestVo, and any success clears the saved draft. A null
     * order, or an order with an empty fee, just closes the screen. Otherwise the intent's
     * totalFee decides the next screen: zero goes straight to the paid page, and anything else
     * opens payment with the order number and fee from the response.
     */
    private void taskTWCreate() {
        Map<String, Object> requestBody = new HashMap<>();
        TwCreateRequestVo vo = getTwCreateRequestVo();
        requestBody.put("hiSysPernMedVO", vo.hiSysPernMedVO);
        requestBody.put("cdSvs", vo.cdSvs);
        requestBody.put("idEmp", vo.idEmp);
        requestBody.put("idSvs", vo.idSvs);
        requestBody.put("idSvsetSpec", vo.idSvsetSpec);
        requestBody.put("imgTextServiceDTO", vo.imgTextServiceDTO);
        requestBody.put("totalFee", vo.totalFee);
        requestBody.put("cdAgreement", "A010");
        HttpReqHelper.reqHttpResBean(this,
                HomeApiServiceUtils.createService()
                        .twOrderCreate(requestBody),
                new HttpReqCallback<CreateOrderVo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialog();
                    }

                    @Override
                    public void onSuccess(CreateOrderVo orderVo) {
                        dismissDialog();
                        SharedPreferenceUtils.putImgTextServiceDTOVo("");
                        if (orderVo == null) {
                            finish();
                            return;
                        }
                        if (EmptyUtils.isEmpty(orderVo.totalFee)) {
                            finish();
                            return;
                        }
                        // Uses the intent's totalFee, not the order's. If it is null or not a
                        // number, parsing throws, the catch keeps 0, and the zero path is taken;
                        // "0.00" also parses to 0 and takes that path.
                        float totalFee = 0;
                        try {
                            totalFee = Float.parseFloat(WriteTWConsultNewActivity.this.totalFee);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (DoubleUtils.compareTo(0.0, totalFee) == 0) {
                            OrderIntent.openOrderPaySuccessActivity(orderVo.idOrder, idEmp, docName, empIdentifier, jobTitle, naCdHospital, docAvator);
                            finish();
                            return;
                        }
                        OrderIntent.openTWPayOrderActivity(orderVo.idOrder, orderVo.noOrder, orderVo.cdSvs, orderVo.totalFee,
                                docName,
                                idEmp,
                                empIdentifier,
                                jobTitle,
                                naCdHospital,
                                docAvator);
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean hintUser) {
                        showToast(msg);
                        dismissDialog();
                    }
                });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void loadData() {

    }

    public void changeInputType(int type) {
        // TEXT selects the text label and the switch; AUDIO selects the audio label and deselects
        // the switch.
        if (type == TEXT) {
            tv_text.setSelected(true);
            tv_audio.setSelected(false);
            iv_change_btn.setSelected(true);
            return;
        }

        if (type == AUDIO) {
            tv_text.setSelected(false);
            tv_audio.setSelected(true);
            iv_change_btn.setSelected(false);
        }
    }

    /**
     * Finds the medicine views, sets the yes/no pair from cb_yes and links the two boxes. fl_med
     * must be found before updateMedicState runs.
     */
    public void initMedState() {
        cb_med_yes = findViewById(R.id.cb_med_yes);
        cb_med_no = findViewById(R.id.cb_med_no);

        fl_med = findViewById(R.id.fl_med);

        if (cb_yes.isChecked()) {
            cb_med_yes.setChecked(true);
            updateMedicState(true);
            cb_med_no.setChecked(false);
        } else {
            cb_med_yes.setChecked(false);
            updateMedicState(false);
            cb_med_no.setChecked(true);
        }
        // Hides the section whatever the branch above chose; updateOffLineState in initView then
        // sets the final state.
        fl_med.setVisibility(View.GONE);
        // Each box drives the other through updateMedicState; since listeners fire only on a
        // change, the mutual setChecked calls stop after one pass.
        cb_med_yes.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            updateMedicState(isChecked);
        });

        cb_med_no.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            updateMedicState(!isChecked);
        });

    }

    /**
     * Keeps the two boxes opposite each other and shows the input area only for yes.
     */
    private void updateMedicState(boolean isChecked) {
        cb_med_yes.setChecked(isChecked);
        cb_med_no.setChecked(!isChecked);
        fl_med.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * Same pattern as initMedState for the treatment block, plus a length counter for the
     * treatment text.
     */
    private void initTreatState() {
        cb_treat_yes = findViewById(R.id.cb_treat_yes);
        cb_treat_no = findViewById(R.id.cb_treat_no);
        et_treat = findViewById(R.id.et_treat);
        tv_treatNum = findViewById(R.id.tv_treatNum);
        cl_treat_content = findViewById(R.id.cl_treat_content);

        cb_treat_no.setChecked(true);
        cb_treat_yes.setChecked(false);

        if (cb_yes.isChecked()) {
            cb_treat_yes.setChecked(true);
            updateTreatState(true);
            cb_treat_no.setChecked(false);
        } else {
            cb_treat_yes.setChecked(false);
            updateTreatState(false);
            cb_treat_no.setChecked(true);
        }
        // Forces the section hidden whatever the branch above chose; updateOffLineState in
        // initView sets the final state.
        cl_treat_content.setVisibility(View.GONE);

        // The three treatment option boxes have no listeners; they are read on submit and set by
        // resumeDescribe.
        cb_operation = findViewById(R.id.cb_operation);
        cb_radiotherapy = findViewById(R.id.cb_radiotherapy);
        cb_recovery = findViewById(R.id.cb_recovery);

        cb_treat_yes.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            updateTreatState(isChecked);
        });

        cb_treat_no.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            updateTreatState(!isChecked);
        });

        et_treat.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                // Shows the treatment text length against 500.
                tv_treatNum.setText(content.length() + "/500");
            }
        });
    }

    private void updateTreatState(boolean isChecked) {
        cb_treat_yes.setChecked(isChecked);
        cb_treat_no.setChecked(!isChecked);
        cl_treat_content.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    private void initCertificateState() {
        cb_certificate_yes = findViewById(R.id.cb_certificate_yes);
        cb_certificate_no = findViewById(R.id.cb_certificate_no);
        ll_certificate = findViewById(R.id.ll_certificate);
        if (cb_yes.isChecked()) {
            cb_certificate_yes.setChecked(true);
            updateCertificateState(true);
            cb_certificate_no.setChecked(false);
        } else {
            cb_certificate_yes.setChecked(false);
            updateCertificateState(false);
            cb_certificate_no.setChecked(true);
        }
        ll_certificate.setVisibility(View.GONE);
        // Besides the voucher section, the voucher tip is shown only while the answer is no.
        cb_certificate_yes.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateCertificateState(isChecked);
            tv_tip_content.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        });

        cb_certificate_no.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateCertificateState(!isChecked);
            tv_tip_content.setVisibility(!isChecked ? View.GONE : View.VISIBLE);
        });
    }

    private void updateCertificateState(boolean isChecked) {
        cb_certificate_yes.setChecked(isChecked);
        cb_certificate_no.setChecked(!isChecked);
        ll_certificate.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * Found in initSearchMed; et_med is also read by the submit checks, snapshots and restores.
     */
    private LinearLayout ll_search_med;
    private EditText et_med;

    private void initSearchMed() {
        ll_search_med = findViewById(R.id.ll_search_med);
        et_med = findViewById(R.id.et_med);
        RxViewUtils.setRxOnClickListener(ll_search_med, () -> {
            // The chosen medicine comes back as request 10003 and is handled by parseMedResult.
            DoctorIntent.openSearchMecidActivity(WriteTWConsultNewActivity.this, 10003);
        });

    }

    /**
     * The row is only ever made visible here, so its layout default applies when showReserve is
     * false. The time dialog is created on the first tap with a fixed list and reused after that,
     * and a picked time is only shown in tv_reserve.
     */
    private void initReserve() {
        ll_reserve = findViewById(R.id.ll_reserve);
        tv_reserve = findViewById(R.id.tv_reserve);
        if (showReserve) {
            ll_reserve.setVisibility(View.VISIBLE);
        }

        RxViewUtils.setRxOnClickListener(ll_reserve, () -> {
            ArrayList<Object> list = new ArrayList<>();
            list.add(1);
            list.add(2);
            list.add(2);
            list.add(2);
            list.add(2);
            list.add(2);
            list.add(2);
            list.add(2);

            if (mTimeSelectDialog == null) {
                mTimeSelectDialog = new TimeSelectDialog(WriteTWConsultNewActivity.this, list);
                mTimeSelectDialog.setCallback(time -> {
                    tv_reserve.setText(time);
                });
            }

            // Skips show while the dialog is already open, so repeated taps do not stack it.
            if (!mTimeSelectDialog.isShowing()) {
                mTimeSelectDialog.show();
            }
        });
    }

    /**
     * Appends one "name spec" line to the medicine text. For example, existing "A 5mg" plus a
     * result with nmMedicine B and mediSpec 10mg gives "A 5mg\nB 10mg\n". The old text is trimmed
     * first, so the trailing newline from the previous append does not pile up.
     */
    public void parseMedResult(String medDataJson) {
        Map<String, String> medData = GsonUtils.getInstance().getGson().fromJson(medDataJson,
                new TypeToken<Map<String, String>>() {
                }.getType());

        String nmMedicine = medData.get("nmMedicine");  //药品名称
        String mediSpec = medData.get("mediSpec"); //药品规格

        StringBuilder newContent = new StringBuilder();
        String oldContent = et_med.getText().toString().trim();
        if (!TextUtils.isEmpty(oldContent)) {
            newContent.append(oldContent).append("\n");
        }
        newContent.append(nmMedicine).append(" ").append(mediSpec).append("\n");
        et_med.setText(newContent.toString());
        // Puts the cursor after the new line.
        et_med.setSelection(newContent.length());
    }

}
