/*
 * Screen for adding a patient or, when isEdit is 2, viewing and editing an existing one. initView
 * shows and locks views according to the extras isEdit, isMe and visiable, so those fields must
 * hold their launch values before it runs. loadData creates the presenter and requests the patient
 * detail (edit mode only) plus the relationship and marriage/occupation/nation dictionaries. The
 * presenter answers through the IAddPatientView callbacks, which fill views and cache codes; every
 * input change runs updateBtnState, which snapshots view text into fields and enables Save. save
 * sends addPatient or updatePatient, and results post a MessageEvent (203 with the new patient,
 * otherwise 202) before finishing.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.PatientListVo;
import com.selsalor.jzgx.patients.common.bean.RegionEntity;
import com.selsalor.jzgx.patients.common.entity.MarriageOccupationNationEntity;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.IdCardUtil;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.TimeUtils;
import com.selsalor.jzgx.patients.common.utils.event.EventBusUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.common.widget.CustomWheelViewPopupWindow;
import com.selsalor.jzgx.patients.common.widget.dialog.NetAddressDialog;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.entity.MemberVo;
import com.selsalor.jzgx.patients.moudle_me.entity.PatientVo;
import com.selsalor.jzgx.patients.moudle_me.presenter.AddPatientPresenter;
import com.selsalor.jzgx.patients.moudle_me.view.IAddPatientView;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class AddPatientActivity extends BaseActivity implements IAddPatientView {

    private EditText etName, etCard, etPhone, etEmergencyContact, etEmergencyPhone;//姓名，身份证号
    private TextView etBirthday, etContact,tvDel, tvDefault, tvTitles, tvSex, tvMaritalStatus, tvNationality, tvProfession;//生日,联系人
    private LinearLayout llDefault, llBirthday, llContact, llMaritalStatus, llNationality, llProfession;//是否设为默认
    private CheckBox cbMan, cbWomen;//男,女
    private ImageView ivBirthdayArrow, ivContactArrow;
    private RelativeLayout rlBack;//返回键
    private Button btnSave;//保存
    /**
     * Set by both checkbox listeners and by ID-card parsing; in add mode updateBtnState keeps Save
     * disabled while it is 0 or less.
     */
    private int sex = 0;//0未知，1男，2女
    /**
     * name, card, birthday, phone and contact are overwritten from the views on every
     * updateBtnState call, and save sends that snapshot; tele, naSdRelationSelf and sectNo come
     * only from patientDetailResult.
     */
    private String name, card, birthday, phone, contact,tele, sectNo, naSdRelationSelf;//姓名，身份证号，生日，电话，联系人
    /**
     * updateBtnState recomputes this on every call, so a value set by setIsDefault alone lasts
     * only until the next refresh.
     */
    private int isDefault;//是否设为默认,0否，1是
    private AddPatientPresenter addPatientPresenter;
    /**
     * Dictionary codes sent to the presenter next to the display text: relationship (sdContact),
     * marital status, occupation and nation.
     */
    private String sdContact, sdMari, sdOccu, sdNation;
    /**
     * Each list pairs with the title list of the same index below: title i is what the wheel
     * shows, and element i supplies its code.
     */
    private List<MarriageOccupationNationEntity.DataBean> marriageStatus, occupationType, nationList;
    private List<String> marriageStatusTitle, occupationTypeTitle, nationListTitle;
    private CustomWheelViewPopupWindow customWheelViewPopupWindow;
    /**
     * Loaded from the patient detail and passed to updatePatient unchanged, next to the edited
     * emergency text fields.
     */
    private String serviceTeleContpern; //紧急联系人手机号
    private String serviceComContpern; // 紧急联系人
    /**
     * Set only by the address dialog callback, so it stays null until a region is picked.
     */
    private String lastCdRegnId; //详细地址区域编码
    /**
     * This, idPernaddr and serviceCdRegn come from the patient detail and are sent back with
     * updatePatient; serviceCdRegn is also sent with addPatient.
     */
    private int addrVerNo = 0; //详细地址版本号
    private String idPernaddr; //详细地址主键
    private String serviceCdRegn; //详细地址区域全程编码

    /**
     * Compared with the current selection in onBackPressed to detect an unsaved default change.
     */
    private int fgDefault;//用来判断编辑联系人是否修改
    /**
     * Read from the detail and returned with updatePatient.
     */
    private int verNo;//联系人版本号
    private NetAddressDialog addressDialog;
    /**
     * Keys 1, 2 and 3 are the region levels whose names are joined for tv_address.
     */
    private Map<Integer, RegionEntity> addressMap;
    private TextView tv_address;
    private LinearLayout ll_address;
    /**
     * When false, the default row is GONE, and updateBtnState then always sets isDefault to 1.
     */
    boolean visiable;//是否显示设为默认

    /**
     * 2 means edit mode; any other value takes the add paths in the UI, and addPatientResult
     * treats only 0 as a new list entry.
     */
    int isEdit; //是否编辑，添加，编辑、我的本人
    /**
     * Patient key used for the detail request, delete and update.
     */
    String idPernMed;
    /**
     * "01" hides delete and locks the phone and relationship fields in edit mode.
     */
    String isMe;

    private LinearLayout ll_root;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_patient;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        hiddenTitleBar();
        rlBack = findViewById(R.id.back);
        tvDel = findViewById(R.id.tv_del);
        etName = findViewById(R.id.et_name);
        etCard = findViewById(R.id.et_card);
        cbMan = findViewById(R.id.cb_man);
        cbWomen = findViewById(R.id.cb_woman);
        tvSex = findViewById(R.id.tv_sex);
        etBirthday = findViewById(R.id.et_birthday);
        ll_root = findViewById(R.id.ll_root);
        ivBirthdayArrow = findViewById(R.id.iv_birthday_arrow);
        ivContactArrow = findViewById(R.id.iv_contact_arrow);
        etPhone = findViewById(R.id.et_phone);
        etContact = findViewById(R.id.et_contact);
        llDefault = findViewById(R.id.ll_default);
        tvDefault = findViewById(R.id.tv_default);//是否设为默认
        btnSave = findViewById(R.id.btn_save);
        llBirthday = findViewById(R.id.ll_birthday);
        llContact = findViewById(R.id.ll_contact);
        tvTitles = findViewById(R.id.tvTitles);
        llMaritalStatus = findViewById(R.id.llMaritalStatus);
        tvMaritalStatus = findViewById(R.id.tvMaritalStatus);
        llNationality = findViewById(R.id.llNationality);
        tvNationality = findViewById(R.id.tvNationality);
        llProfession = findViewById(R.id.llProfession);
        tvProfession = findViewById(R.id.tvProfession);
        etEmergencyContact = findViewById(R.id.etEmergencyContact);
        etEmergencyPhone = findViewById(R.id.etEmergencyPhone);
        ll_address = findViewById(R.id.ll_address);
        tv_address = findViewById(R.id.tv_address);

        etName.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        etCard.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        etPhone.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        etEmergencyContact.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        etEmergencyPhone.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

        if (visiable) {
            llDefault.setVisibility(View.VISIBLE);
        } else {
            llDefault.setVisibility(View.GONE);
        }

        // Edit mode locks name and card, hides the birthday arrow and replaces the sex checkboxes
        // with the read-only tvSex filled from the detail.
        if (isEdit == 2){//编辑
            ivBirthdayArrow.setVisibility(View.GONE);
            etName.setEnabled(false);
            etCard.setEnabled(false);
            cbMan.setVisibility(View.GONE);
            cbWomen.setVisibility(View.GONE);
            tvSex.setVisibility(View.VISIBLE);
            tvTitles.setText(getString(R.string.patient_member_info));
            // The patient's own record cannot be deleted or have its phone or relationship
            // changed; other members can.
            if (TextUtils.equals(isMe, "01")){//我的
                tvDel.setVisibility(View.GONE);
                etPhone.setEnabled(false);
                ivContactArrow.setVisibility(View.GONE);
            } else {
                tvDel.setVisibility(View.VISIBLE);
                etPhone.setEnabled(true);
                ivContactArrow.setVisibility(View.VISIBLE);
            }
        } else {//添加
            tvTitles.setText(getString(R.string.add_patient));
            tvDel.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        rlBack.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        llBirthday.setOnClickListener(this);
        llContact.setOnClickListener(this);
        etContact.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        tvDefault.setOnClickListener(this);
        llMaritalStatus.setOnClickListener(this);
        llNationality.setOnClickListener(this);
        llProfession.setOnClickListener(this);
        ll_address.setOnClickListener(this);

        //选择性别：男
        cbMan.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbWomen.setChecked(false);
            }
            sex = isChecked ? 1 : (cbWomen.isChecked() ? 2 : 0);
            updateBtnState();
        });
        //选择性别：女
        cbWomen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                cbMan.setChecked(false);
            }
            sex = isChecked ? 2 : (cbMan.isChecked() ? 1 : 0);
            updateBtnState();
        });
        //姓名
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateBtnState();
            }
        });
        //身份证
        etCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button state is refreshed before the card is parsed. Sex set later in this
                // method refreshes it through its listener; the birthday (no listener) once set.
                updateBtnState();
                String cardNum = s.toString().trim();
                //判断身份证号是否合法
                if ("".equals(IdCardUtil.idCardValidate(cardNum))) {
                    //合法
                    Date date = IdCardUtil.checkBirthIDCard(cardNum);
                    String checkGenderInIDCard = IdCardUtil.checkGenderInIDCard(cardNum);
                    // An empty gender result clears both boxes (their listeners set sex 0); "1"
                    // and "2" check the matching box, whose listener sets sex as well.
                    if ("".equals(checkGenderInIDCard)) {
                        cbWomen.setChecked(false);
                        cbMan.setChecked(false);
                    } else if ("1".equals(checkGenderInIDCard)) { //男
                        cbMan.setChecked(true);
                        sex = 1;
                    } else if ("2".equals(checkGenderInIDCard)) { //女
                        cbWomen.setChecked(true);
                        sex = 2;
                    }
                    // Birthday is filled only when the number yields a date, formatted with
                    // YMDFormat; the explicit refresh is needed because etBirthday has no watcher.
                    if (date != null) {
                        String birth = TimeUtils.YMDFormat.format(date);
                        etBirthday.setText(birth);
                        updateBtnState();
                    }
                } else {
                    //不合法
                    cbWomen.setChecked(false);
                    cbMan.setChecked(false);
                    // etBirthday has no watcher, so this cleared text reaches the birthday field
                    // on the next updateBtnState call, which happens here only if a checkbox
                    // actually changed.
                    etBirthday.setText("");
                }
            }
        });
        //手机号
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateBtnState();
            }
        });
    }

    @Override
    public void loadData() {
        addPatientPresenter = new AddPatientPresenter(this, this);
        // The detail is fetched only in edit mode; in add mode the form starts empty.
        if (isEdit == 2){
            addPatientPresenter.patientDetail(idPernMed);
        }
        // Until setMarriageStatus, setOccupationType and setNationList deliver lists,
        // showWheelViewPopupWindow only shows its no-data toast.
        addPatientPresenter.getMemberDic();//获取与本人关系标签
        addPatientPresenter.getMarriageOccupationNationDic();//获取婚姻职业民族关系标签
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive too soon after the previous one are dropped, which keeps Save and the
        // dialogs from firing twice.
        if (OneClickUtils.isFastClick())
            return;
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id ==R.id.tv_del){
            if (null != addPatientPresenter) addPatientPresenter.initDelDialog(idPernMed);
        } else if (id == R.id.ll_birthday) { //出生日期
            // The birthday picker opens only outside edit mode, where the birthday can also come
            // from the ID card.
            if (isEdit != 2) {
                hideKeyboard();
                if (null != addPatientPresenter) {
                    addPatientPresenter.initBirthday();
                }
            }
        } else if (id == R.id.ll_contact || id == R.id.et_contact) {
            // The relationship picker is blocked for the patient's own record ("01").
            if (!TextUtils.equals(isMe, "01")){
                if (null != addPatientPresenter) {
                    addPatientPresenter.initContactDialog();
                }
            }
        } else if (id == R.id.btn_save) {
            save();
        } else if (id == R.id.tv_default) {
            // Toggles the selected state; updateBtnState then recomputes isDefault from that state
            // and the row's visibility.
            if (tvDefault.isSelected()) {
                tvDefault.setSelected(false);
                setIsDefault(0);
            } else {
                tvDefault.setSelected(true);
                setIsDefault(1);
            }
            updateBtnState();
        } else if (id == R.id.llMaritalStatus) { //婚姻状况
            // Wheel type codes: 1 marital status, 2 occupation, 3 nation.
            showWheelViewPopupWindow(1);
        } else if (id == R.id.llNationality) { //民族
            showWheelViewPopupWindow(3);
        } else if (id == R.id.llProfession) { //职业
            showWheelViewPopupWindow(2);
        } else if (id == R.id.ll_address){
            // The dialog is built once and reused. Its callback stores the region code and map and
            // joins the level 1–3 names in order, skipping missing levels; a map holding only keys
            // 1 and 2 shows those two names run together.
            if (addressDialog == null) {
                addressDialog = new NetAddressDialog(mContext, this, (map, cdRegn) -> {
                    lastCdRegnId = cdRegn;
                    addressMap = map;
                    StringBuilder stringBuilder = new StringBuilder();
                    if (map != null && map.get(1) != null) stringBuilder.append(map.get(1).getName());
                    if (map != null && map.get(2) != null) stringBuilder.append(map.get(2).getName());
                    if (map != null && map.get(3) != null) stringBuilder.append(map.get(3).getName());
                    tv_address.setText(stringBuilder.toString());
                });
            }
            addressDialog.show();
        }
    }


    /**
     * 婚姻状况、民族、职业数据展示
     *
     * @param type 1-婚姻状况、2-职业、3-民族
     */
    private void showWheelViewPopupWindow(int type) {
        List<String> showList;
        List<MarriageOccupationNationEntity.DataBean> dataList;
        if (type == 1) {
            showList = marriageStatusTitle;
            dataList = marriageStatus;
            // Each type needs a non-empty data list, otherwise a toast is shown and no wheel
            // opens.
            if (null == dataList || dataList.size() < 1) {
                showToast("暂无婚姻状况数据");
                return;
            }
        } else if (type == 2) {
            showList = occupationTypeTitle;
            dataList = occupationType;
            if (null == dataList || dataList.size() < 1) {
                showToast("暂无职业数据");
                return;
            }
        } else if (type == 3) {
            showList = nationListTitle;
            dataList = nationList;
            if (null == dataList || dataList.size() < 1) {
                showToast("暂无民族数据");
                return;
            }
        } else {
            showToast("不支持的选择类型");
            return;
        }
        // Any open wheel is dismissed before a new one replaces the field, so only one is shown at
        // a time.
        if (null != customWheelViewPopupWindow && customWheelViewPopupWindow.isShowing()) {
            customWheelViewPopupWindow.dismiss();
        }
        customWheelViewPopupWindow = new CustomWheelViewPopupWindow(mContext, showList, (selectedIndex, selectedText) -> {
            // selectedIndex from the title list indexes dataList directly, which relies on the two
            // lists being parallel.
            MarriageOccupationNationEntity.DataBean bean = dataList.get(selectedIndex);
            if (type == 1) {
                tvMaritalStatus.setText(selectedText);
                sdMari = bean.getCdSdca();
                // Only the marital change refreshes the button, because marital status is the only
                // one of the three that Save requires.
                updateBtnState();
            } else if (type == 2) {
                tvProfession.setText(selectedText);
                sdOccu = bean.getCdSdca();
            } else {
                tvNationality.setText(selectedText);
                sdNation = bean.getCdSdca();
            }
        });
        customWheelViewPopupWindow.showAtLocation(ll_root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void save() {
        String maritalStatus = tvMaritalStatus.getText().toString().trim(); //婚姻状况描述
        String nationality = tvNationality.getText().toString().trim(); //民族描述
        String profession = tvProfession.getText().toString().trim(); //职业描述
        String emergencyContact = etEmergencyContact.getText().toString().trim(); //紧急联系人姓名
        String emergencyPhone = etEmergencyPhone.getText().toString().trim(); //紧急联系人电话
        if (null != addPatientPresenter) {
            // Edit mode checks only that a marital status is chosen; phone format is not checked
            // on this path.
            if (isEdit == 2){
                if (TextUtils.isEmpty(maritalStatus) || TextUtils.isEmpty(sdMari)) {
                    showToast("请选择婚姻状况");
                    return;
                }
                // tele is the phone loaded from the detail, while phone is the latest snapshot
                // from the edit box.
                addPatientPresenter.updatePatient(sectNo, phone, tele, sdContact, isDefault, idPernMed, verNo, maritalStatus, sdMari, nationality, sdNation, profession, sdOccu,
                        emergencyContact, emergencyPhone, serviceTeleContpern, serviceComContpern, addressMap, lastCdRegnId, serviceCdRegn, addrVerNo, idPernaddr);
            } else {
                // phone comes from the last updateBtnState snapshot, which every phone edit
                // refreshes through its watcher.
                if (!AppUtils.matchPhone(phone)) {
                    showToast(getString(R.string.please_sure_phone_num));
                    return;
                }

                // The emergency phone is optional and checked only when something was typed.
                if (!TextUtils.isEmpty(emergencyPhone)) {
                    if (!AppUtils.matchPhone(emergencyPhone)) {
                        showToast("紧急电话格式错误");
                        return;
                    }
                }

                if (TextUtils.isEmpty(maritalStatus) || TextUtils.isEmpty(sdMari)) {
                    showToast("请选择婚姻状况");
                    return;
                }
                addPatientPresenter.addPatient(name, card, sex, birthday, phone, sdContact, isDefault, maritalStatus, sdMari, nationality, sdNation, profession, sdOccu, emergencyContact, emergencyPhone, addressMap, lastCdRegnId, serviceCdRegn);
            }
        }
    }

    @Override
    public void addPatientResult(PatientVo result) {
        showToast(getString(R.string.add_success));
        // In add mode the new patient is copied into a list entry and posted with code 203; both
        // idPern and idPernMed take the result's idPernMed.
        if (isEdit == 0){//添加患者，列表增加这个患者
            PatientListVo patient = new PatientListVo();
            patient.setAge(result.getAge());
            patient.setBod(result.getBod());
            patient.setComTele(result.getComTele());
            patient.setFgCertify(result.getFgCertify());
            patient.setFgDefault(result.getFgDefault());
            patient.setIdAccount(result.getIdAccount());
            patient.setIdPern(result.getIdPernMed());
            patient.setIdPernMed(result.getIdPernMed());
            patient.setNaSdRelationSelf(result.getNaSdRelationSelf());
            patient.setNmPern(result.getNmPern());
            patient.setNmSex(result.getNmSex());
            patient.setSdRelationSelf(result.getSdRelationSelf());
            EventBusUtils.post(new MessageEvent(203, patient));
        }else {
            EventBusUtils.post(new MessageEvent(202));
        }
        finish();
    }

    @Override
    public void delPatienttResult(Object obj) {
        showToast(getString(R.string.del_success));
        finish();
        // finish only schedules closing, so the 202 event is still posted after it.
        EventBusUtils.post(new MessageEvent(202));
    }

    @Override
    public void patientDetailResult(PatientVo result) {
        etName.setText(result.getNmPern());
        etCard.setText(result.getIdtno());
        tvSex.setText(result.getNmSex());

        String bod = result.getBod(); //出生日期
        // bod is parsed as epoch milliseconds, and a non-numeric value throws
        // NumberFormatException.
        if (!AppUtils.nullString(bod)){
            Date date = new Date(Long.parseLong(bod));
            String dateStr = TimeUtils.YMDFormat.format(date);
            etBirthday.setText(dateStr);
        }

        // The loaded phone is kept in tele for change detection in onBackPressed and is sent with
        // updatePatient.
        tele = result.getComTele();//联系电话
        if (!TextUtils.isEmpty(tele)) {
            etPhone.setText(tele);
            etPhone.setSelection(tele.length());
        }
        naSdRelationSelf = result.getNaSdRelationSelf();//与本人关系
        etContact.setText(naSdRelationSelf);
        sdContact = result.getSdRelationSelf();
        sectNo = result.getSectNo();
        verNo = result.getVerNo();

        // Copied into fgDefault so onBackPressed can compare it with the current selection.
        fgDefault = result.getFgDefault();//是否设为默认
        if (fgDefault == 1){//是
            tvDefault.setSelected(true);
            setIsDefault(1);
        } else {
            tvDefault.setSelected(false);
            setIsDefault(0);
        }

        //婚姻状况
        tvMaritalStatus.setText(result.getNmMari());
        sdMari = result.getSdMari();

        //民族
        tvNationality.setText(result.getNmNation());
        sdNation = result.getSdNation();

        //职业
        tvProfession.setText(result.getNmOccu());
        sdOccu = result.getSdOccu();

        //紧急联系人电话
        serviceTeleContpern = result.getTeleContpern();
        //紧急联系人
        serviceComContpern = result.getComContpern();

        etEmergencyContact.setText(serviceComContpern);
        etEmergencyPhone.setText(serviceTeleContpern);

        // 地址信息
        serviceCdRegn = result.getCdRegn();
        addrVerNo = result.getAddrVerNo();
        idPernaddr = result.getIdPernaddr();

        // Province, city and county names are joined in that order, skipping empty parts.
        StringBuilder sb = new StringBuilder();
        String provName = result.getAddrProv();
        if (!TextUtils.isEmpty(provName)) {
            sb.append(provName);
        }
        String cityName = result.getAddrCity();
        if (!TextUtils.isEmpty(cityName)) {
            sb.append(cityName);
        }
        String countyName = result.getAddrCounty();
        if (!TextUtils.isEmpty(countyName)) {
            sb.append(countyName);
        }
        tv_address.setText(sb.toString());

        // Final refresh after all views are filled, since marital status and the other text views
        // have no watcher.
        updateBtnState();
    }

    @Override
    public void updatePatientResult(PatientVo result) {
        showToast(getString(R.string.update_success));
        finish();
        EventBusUtils.post(new MessageEvent(202));
    }

    /**
     * 获取选择的日期
     *
     * @param filtrateTime
     */
    @Override
    public void setBirthday(String filtrateTime) {
        birthday = filtrateTime;
        etBirthday.setText(filtrateTime);
        updateBtnState();
    }

    /**
     * 与本人关系
     *
     * @param entity
     */
    @Override
    public void setContact(MemberVo entity) {
        etContact.setText(entity.getNaSdca());
        sdContact = entity.getCdSdca();
        updateBtnState();
    }

    /**
     * 更新界面
     */
    private void updateBtnState() {
        name = etName.getText().toString().trim();
        card = etCard.getText().toString().trim();
        birthday = etBirthday.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        contact = etContact.getText().toString().trim();
        String selectedMarriageStatus = tvMaritalStatus.getText().toString().trim();
        // Example: visiable false makes llDefault GONE, so isDefault becomes 1 even when tvDefault
        // is not selected; with the row visible and unselected it is 0.
        if (!tvDefault.isSelected() && llDefault.getVisibility() != View.GONE) {
            setIsDefault(0);
        } else {
            setIsDefault(1);
        }
        // Edit mode needs only a non-empty phone; add mode needs name, card, birthday, phone,
        // relationship, a sex and a marital status.
        if (isEdit == 2){
            if (AppUtils.nullString(phone)) {
                btnSave.setEnabled(false);
            } else {
                btnSave.setEnabled(true);
            }
        }else {
            if (AppUtils.nullString(name) || AppUtils.nullString(card)
                    || AppUtils.nullString(birthday) || AppUtils.nullString(phone)
                    || AppUtils.nullString(contact) || sex <= 0 || AppUtils.nullString(selectedMarriageStatus)) {
                btnSave.setEnabled(false);
            } else {
                btnSave.setEnabled(true);
            }
        }
    }

    /**
     * 是否设置为默认
     *
     * @param defaultInt 1-默认（设为默认），0-非默认
     */
    public void setIsDefault(int defaultInt) {
        this.isDefault = defaultInt;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view from the presenter so later results are not delivered to a destroyed
        // screen.
        if (null != addPatientPresenter) addPatientPresenter.onDetachedView();
    }

    @Override
    public void showDialog() {
        super.showDialog();
    }

    @Override
    public void dismiss() {
        dismissDialog();
    }

    @Override
    public void showDelay() {
        showDelayCloseDialog();
    }

    @Override
    public void disDelay() {
        dismissDelayCloseDialog();
    }

    @Override
    public void setMarriageStatus(List<MarriageOccupationNationEntity.DataBean> marriageStatus, List<String> marriageStatusTitle) {
        this.marriageStatus = marriageStatus;
        this.marriageStatusTitle = marriageStatusTitle;
    }

    @Override
    public void setOccupationType(List<MarriageOccupationNationEntity.DataBean> occupationType, List<String> occupationTypeTitle) {
        this.occupationType = occupationType;
        this.occupationTypeTitle = occupationTypeTitle;
    }

    @Override
    public void setNationList(List<MarriageOccupationNationEntity.DataBean> nationList, List<String> nationListTitle) {
        this.nationList = nationList;
        this.nationListTitle = nationListTitle;
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // In edit mode a changed phone, relationship or default flag, compared with the loaded
        // tele, naSdRelationSelf and fgDefault, opens the presenter's return dialog instead of
        // leaving.
        if (addPatientPresenter != null && isEdit == 2){//修改
            String phone = etPhone.getText().toString().trim();//电话
            String contact = etContact.getText().toString().trim();//与本人关系
            int isDefault = tvDefault.isSelected() ? 1 : 0;//是否设为默认
            if (!TextUtils.equals(tele, phone) || !TextUtils.equals(naSdRelationSelf, contact) || fgDefault != isDefault) {
                addPatientPresenter.initReturnDialog();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
