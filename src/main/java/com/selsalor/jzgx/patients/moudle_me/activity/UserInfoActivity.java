/*
 * Screen where a patient fills in or edits personal details: name, ID number, sex, birth date,
 * phone, region, avatar, marital status, nationality, occupation and an emergency contact.
 * loadData chooses one of three start paths from needUpdateDoctorInfo() and isCompleteBody().
 * Depending on the path, it fetches the saved profile into userInfoEntity and the three dictionary
 * lists behind the wheel pickers. On confirm, onClick validates the form, then sends only the
 * changed fields through updateUserInfo when getIdPern() is non-empty, or the whole form through
 * saveUserInfo otherwise. If creating the record fails because the ID number is already in use, a
 * lazily inflated dialog lets the user prove the old phone by SMS code or by the former doctor's
 * name, and a successful change logs the user out. Picker codes, the uploaded avatar URL and the
 * chosen region wait in fields until a save reads them.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoza.permission.PermissionUtil;
import com.selsalor.jzgx.patients.common.CommonApplication;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.RegionEntity;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.entity.LogoutEvent;
import com.selsalor.jzgx.patients.common.entity.MarriageOccupationNationEntity;
import com.selsalor.jzgx.patients.common.entity.UpdateUserInfoEvent;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpQiNiuUploadCallback;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.http.reqHelper.qiniu.Upload2QiNiuHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.qiniu.Upload2QiNiuUtils;
import com.selsalor.jzgx.patients.common.http.sms.SmsCode;
import com.selsalor.jzgx.patients.common.http.sms.VCode;
import com.selsalor.jzgx.patients.common.route.module.LoginIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.utils.IdCardUtil;
import com.selsalor.jzgx.patients.common.utils.KeyBoardUtils;
import com.selsalor.jzgx.patients.common.utils.MobileCheckUtil;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.common.utils.TimeUtils;
import com.selsalor.jzgx.patients.common.widget.CustomWheelViewPopupWindow;
import com.selsalor.jzgx.patients.common.widget.dialog.CommonDialog;
import com.selsalor.jzgx.patients.common.widget.dialog.CustomDialog;
import com.selsalor.jzgx.patients.common.widget.dialog.NetAddressDialog;
import com.selsalor.jzgx.patients.common.widget.dialog.PhotoDialog;
import com.selsalor.jzgx.patients.common.widget.popup.VCodePopWindow;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.entity.SaveUserInfoEntity;
import com.selsalor.jzgx.patients.moudle_me.entity.UserInfoEntity;
import com.selsalor.jzgx.patients.moudle_me.model.UserInfoModel;
import com.luck.utils.PhotoUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_address;
    private TextView tv_bod;
    private TextView tv_confirm;
    private NetAddressDialog addressDialog;
    /**
     * Region picked in the address dialog, keyed by level: 1 province, 2 city, 3 county.
     * addAddressParams reads the same keys.
     */
    private Map<Integer, RegionEntity> addressMap;
    private ImageView iv_head;
    private LinearLayout ll_bod;
    private LinearLayout ll_head;
    private EditText et_phone;
    private EditText et_name;
    private EditText et_idCard;
    private CheckBox cb_man, cb_woman;
    private LinearLayout rlRoot;
    private EditText etIphone;
    private ImageView ivDelPhone;
    private EditText etDoctor;
    private ImageView ivDelDoc;
    private TextView tvUpdateConfirm, tvChangeType;
    private TextView tvCodeAndDoc;
    private EditText etCode;
    private ImageView ivDelCode;
    private TextView tvCode;
    private TextView tvUpdateCancle;
    private RelativeLayout rlCode, rlDoc;
    private TextView tvCodeDesc, tvDocDesc;
    private View codeIndic, docIndic;
    /**
     * Profile from the last successful getUserInfo. It stays null until then, or if that call
     * fails, and updateUserInfo compares the form against it.
     */
    private UserInfoEntity userInfoEntity;
    /**
     * lastCdRegnId holds the region code currently shown: the server value first, then replaced by
     * each address-dialog pick. headerUrl holds the avatar URL from the latest upload and reaches
     * the server only through a save.
     */
    private String lastCdRegnId, headerUrl;
    private CustomDialog updatePhoneDialog;
    /**
     * Verification mode of the phone-change dialog, 1 for SMS code and 2 for the former doctor's
     * name. updatePhone sends it as verifyType.
     */
    private int currentType = 1;
    private LinearLayout rl_address;
    /**
     * Subscription of the resend countdown, kept so onDestroy can stop it.
     */
    private Disposable mDisposable;
    private VCodePopWindow codePopWindow;
    private LinearLayout llCode;
    private FrameLayout frameDoc;
    private LinearLayout ll_editInfo;
    private EditText etEmergencyContact;
    private EditText etEmergencyPhone;
    private LinearLayout llMaritalStatus;
    private TextView tvMaritalStatus;
    private LinearLayout llNationality;
    private TextView tvNationality;
    private LinearLayout llProfession;
    private TextView tvProfession;

    /**
     * Dictionary entries from getMarriageOccupationNationDic. Each title list is built from its
     * entry list in the same order, so a wheel index selects the matching entry.
     */
    private List<MarriageOccupationNationEntity.DataBean> marriageStatus, occupationType, nationList;
    private List<String> marriageStatusTitle, occupationTypeTitle, nationListTitle;
    private String serviceTeleContpern, serviceCdRegn;
    /**
     * Codes of the marital, occupation and nationality entries chosen in the wheel pickers. They
     * are null until a choice is made; the save methods then fall back to the server value or
     * leave the field out.
     */
    private String sdMari, sdOccu, sdNation;
    /**
     * Only one wheel popup is kept; opening another dismisses the visible one first.
     */
    private CustomWheelViewPopupWindow customWheelViewPopupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("个人信息");
        ll_editInfo = findViewById(R.id.ll_editInfo);
        rl_address = findViewById(R.id.rl_address);
        tv_address = findViewById(R.id.tv_address);
        iv_head = findViewById(R.id.iv_head);
        ll_bod = findViewById(R.id.ll_bod);
        ll_head = findViewById(R.id.ll_head);
        et_name = findViewById(R.id.et_name);
        // Name and ID inputs are capped at 18 characters and the phone at 11 while typing, so the
        // watchers below never see longer text.
        et_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        et_idCard = findViewById(R.id.et_idCard);
        et_idCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        et_phone = findViewById(R.id.et_phone);
        et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        tv_bod = findViewById(R.id.tv_bod);
        tv_confirm = findViewById(R.id.tv_confirm);
        cb_man = findViewById(R.id.cb_man);
        cb_woman = findViewById(R.id.cb_woman);
        llMaritalStatus = findViewById(R.id.llMaritalStatus);
        tvMaritalStatus = findViewById(R.id.tvMaritalStatus);
        llNationality = findViewById(R.id.llNationality);
        tvNationality = findViewById(R.id.tvNationality);
        llProfession = findViewById(R.id.llProfession);
        tvProfession = findViewById(R.id.tvProfession);
        etEmergencyContact = findViewById(R.id.etEmergencyContact);
        etEmergencyPhone = findViewById(R.id.etEmergencyPhone);

        et_name.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        et_idCard.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        et_phone.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        etEmergencyContact.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        etEmergencyPhone.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        AppUtils.mobclickAgent("hmtc_hzapp_10008");

        // While needUpdateDoctorInfo() is true, the title-bar back button goes through exit()
        // rather than closing the page, matching the hardware back key in onKeyDown.
        backRootLayout.setOnClickListener(v -> {
            if (needUpdateDoctorInfo()) {
                exit();
            } else {
                finish();
            }
        });
    }

    @Override
    public void setListener() {
        // The emergency phone is checked only once it reaches exactly 11 characters and holds no
        // '*'. Shorter text counts as still being typed and gets no toast. This only warns; the
        // save methods check again.
        etEmergencyPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                if (11 == content.length()) {
                    if (!content.contains("*")) {
                        if (!MobileCheckUtil.check(content)) {
                            showToast("手机号格式错误");
                        }
                    }
                }
            }
        });
        // Same live check for the contact phone. Because of its 11-character filter, the check
        // runs once the number is complete.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                if (11 == content.length()) {
                    if (!content.contains("*")) {
                        if (!MobileCheckUtil.check(content)) {
                            showToast("手机号格式错误");
                        }
                    }
                }
            }
        });

        // Whenever the text is a valid ID number (idCardValidate returns an empty string), sex and
        // birth date are derived from it. Any invalid text unchecks both sex boxes but leaves the
        // birth date as it was.
        et_idCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String idCard = s.toString().trim();
                String result = IdCardUtil.idCardValidate(idCard);
                if ("".equals(result)) {//身份证号校验通过
                    Date parseDate = IdCardUtil.checkBirthIDCard(idCard);
                    // Gender "1" ticks the male box, "2" the female box, and an empty result
                    // clears both; any other value changes nothing.
                    String gender = IdCardUtil.checkGenderInIDCard(idCard);
                    if ("".equals(gender)) {
                        cb_woman.setChecked(false);
                        cb_man.setChecked(false);
                    } else if ("1".equals(gender)) {
                        cb_man.setChecked(true);
                    } else if ("2".equals(gender)) {
                        cb_woman.setChecked(true);
                    }
                    // A null date leaves the birth-date label untouched.
                    if (parseDate != null) {
                        String picTime2 = TimeUtils.YMDFormat.format(parseDate);
                        tv_bod.setText(picTime2);
                    }
                } else {
                    cb_woman.setChecked(false);
                    cb_man.setChecked(false);
                }
            }
        });
        rl_address.setOnClickListener(this);
        ll_head.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        llMaritalStatus.setOnClickListener(this);
        llNationality.setOnClickListener(this);
        llProfession.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // The cached avatar shows at once; getUserInfo replaces it when the profile arrives.
        GlideUtils.loadHeaderImg(mContext, CommonApplication.userAvator, iv_head);
        // With needUpdateDoctorInfo(), the saved phone is prefilled, the profile and dictionaries
        // load without a dictionary loading dialog, and a one-button notice appears. With a
        // complete profile, the ID field is locked and the profile loaded. Otherwise only the
        // dictionaries load, with a loading dialog, and the saved phone is prefilled.
        if (needUpdateDoctorInfo()) {
            et_phone.setText(SharedPreferenceUtils.getPhoneNum());
            getUserInfo();
            getMarriageOccupationNationDic(false);
            CommonDialog.showIOSAlertDialogSingleBtn(mContext, "", "应国家法律要求，6.1日起使用互联网服务，需完善实名信息，感谢您的理解和支持。"
                    , "立即完善", (dialog, which) -> {
                        dialog.dismiss();

                    }, 0, R.color.COLOR_BLUE_4A8EF4).setOnKeyListener((dialog, keyCode, event) -> {
                // A key-up of key code 4 on the notice is consumed and routed to exit(); any other
                // key event falls through to the dialog's default handling.
                if (keyCode == 4 && event.getAction() == KeyEvent.ACTION_UP) {
                    exit();
                    return true;
                }
                return false;
            });
        } else {
            if (isCompleteBody()) {
                et_idCard.setFocusable(false);
                et_name.clearFocus();
                getUserInfo();
                getMarriageOccupationNationDic(false);
            } else {
                getMarriageOccupationNationDic(true);
                et_phone.setText(SharedPreferenceUtils.getPhoneNum());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only while needUpdateDoctorInfo() is true; in every other state the
        // key gets the default handling.
        if (needUpdateDoctorInfo()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                exit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // One handler serves the page and the phone-change dialog, whose views only get this
        // listener once initUpdatePhoneDialog has run. The keyboard is hidden before the
        // fast-click check, so even a dropped double tap closes it.
        int parentId = v.getId();
        hideKeyboard();
        if (OneClickUtils.isFastClick()) return;
        if (parentId == R.id.rl_address) {
            if (addressDialog == null) {
                // The address dialog is built once and reused. Each pick replaces lastCdRegnId and
                // addressMap and joins the level 1 to 3 names with no separator; for example, a
                // pick with levels 1 and 3 only shows those two names run together.
                addressDialog = new NetAddressDialog(mContext, this, (resultMaps, cdRegnId) -> {
                    lastCdRegnId = cdRegnId;
                    addressMap = resultMaps;
                    StringBuilder stringBuilder = new StringBuilder();
                    if (resultMaps != null && resultMaps.get(1) != null) {
                        stringBuilder.append(resultMaps.get(1).getName());
                    }
                    if (resultMaps != null && resultMaps.get(2) != null) {
                        stringBuilder.append(resultMaps.get(2).getName());
                    }

                    if (resultMaps != null && resultMaps.get(3) != null) {
                        stringBuilder.append(resultMaps.get(3).getName());
                    }
                    tv_address.setText(stringBuilder.toString());
                });
            }
            addressDialog.show();
        } else if (parentId == R.id.ll_head) {
            // Both photo options first request camera and storage permissions; the picked image
            // then comes back through PhotoResultCallback.
            PhotoDialog photoDialog = new PhotoDialog(mContext);
            photoDialog.show();
            photoDialog.setOnPhotoClickListener(new PhotoDialog.OnPhotoClickListener() {
                @Override
                public void onPhotoClick() {
                    checkPermission(UserInfoActivity.this, true);
                }

                @Override
                public void onAlbumClick() {
                    checkPermission(UserInfoActivity.this, false);
                }
            });
        } else if (parentId == R.id.tv_confirm) {
            AppUtils.mobclickAgent("hmtc_hzapp_10009");
            // Checks run in a fixed order and stop at the first failure: name, sex, ID present, ID
            // format, birth date, phone, marital status. The ID format check is skipped when
            // isCompleteBody(), the case where loadData locked the ID field.
            String name = et_name.getText().toString().trim();
            String bod = tv_bod.getText().toString().trim();
            String idCard = this.et_idCard.getText().toString().trim();
            if (EmptyUtils.isEmpty(name)) {
                showToast("请填写姓名");
                return;
            }
            if (!cb_man.isChecked() && !cb_woman.isChecked()) {
                showToast("请选择性别");
                return;
            }
            if (TextUtils.isEmpty(idCard)) {
                showToast("请填写身份证");
                return;
            }
            if (!isCompleteBody()) {
                String result = IdCardUtil.idCardValidate(idCard);
                if (!"".equals(result)) {
                    showToast("您填写的身份证号有误");
                    return;
                }
            }
            if (EmptyUtils.isEmpty(bod)) {
                showToast("请选择出生日期");
                return;
            }
            if (EmptyUtils.isEmpty(this.et_phone.getText().toString().trim())) {
                showToast("请输入联系电话");
                return;
            }
            if (EmptyUtils.isEmpty(tvMaritalStatus.getText().toString().trim())) {
                showToast("请选择婚姻状况");
                return;
            }

            // A non-empty getIdPern() leads to a diff-based update, which is refused without a
            // loaded profile because the diff needs userInfoEntity. Otherwise a new record is
            // created, but only after the phone passes MobileCheckUtil.
            if (!TextUtils.isEmpty(getIdPern())) {
                if (userInfoEntity == null) {
                    showToast("获取个人信息失败");
                    return;
                }
                updateUserInfo();
            } else {
                if (!MobileCheckUtil.check(this.et_phone.getText().toString().trim())) {
                    showToast("请输入正确的联系电话");
                    return;
                }
                saveUserInfo();
            }
        } else if (v.getId() == R.id.rlCode) {
            // Switching tabs clears the other mode's input, so only the active proof is filled
            // when updatePhone sends both fields.
            etDoctor.setText("");
            changeUpdateType(1);

        } else if (v.getId() == R.id.rlDoc) {
            etCode.setText("");
            changeUpdateType(2);

        } else if (v.getId() == R.id.ivDelPhone) {
            etIphone.setText("");
        } else if (v.getId() == R.id.ivDelCode) {
            etCode.setText("");
        } else if (v.getId() == R.id.tvCode) {
            // Pins the button at its current width before its label turns into countdown text, so
            // the changing label does not resize it.
            tvCode.setWidth(tvCode.getWidth());
            String phone = etIphone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast(R.string.phone_num_empty);
                return;
            }
            if (!AppUtils.matchPhone(phone)) {
                showToast(R.string.please_sure_phone_num);
                return;
            }

            // getCode declares Exception, so it is caught here; errors from the request itself
            // arrive in its SmsCode callbacks instead.
            try {
                getCode("");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v.getId() == R.id.ivDelDoc) {
            etDoctor.setText("");
        } else if (v.getId() == R.id.tvUpdateCancle) {
            updatePhoneDialog.disMiss();
        } else if (v.getId() == R.id.tvChangeType) {
            // The switch link moves to doctor mode without clearing the code input.
            changeUpdateType(2);
        } else if (v.getId() == R.id.tvUpdateConfirm) {
            // Before updatePhone runs, the old phone must be present and valid, and the proof for
            // currentType must be filled: the code in mode 1, the doctor's name in mode 2.
            String phone = etIphone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入原手机号");
                return;
            }
            if (!AppUtils.matchPhone(phone)) {
                showToast(R.string.please_sure_phone_num);
                return;
            }
            if (currentType == 1) {//验证码
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    showToast(R.string.please_sure_code);
                    return;
                }
            } else {//原主管医生
                if (TextUtils.isEmpty(etDoctor.getText().toString())) {
                    showToast("请输入原主管医生姓名");
                    return;
                }
            }
            KeyBoardUtils.hideKeyboard(this);
            updatePhone();
        } else if (v.getId() == R.id.llMaritalStatus) {
            // Wheel types are 1 marital status, 2 occupation and 3 nationality, so the nationality
            // row opens type 3 and the profession row type 2.
            showWheelViewPopupWindow(1);
        } else if (v.getId() == R.id.llNationality) {
            showWheelViewPopupWindow(3);
        } else if (v.getId() == R.id.llProfession) {
            showWheelViewPopupWindow(2);
        }
    }

    /**
     * 显示滚轮选择框
     *
     * @param type 1 婚姻状况,2 职业类型,3 民族
     */
    private void showWheelViewPopupWindow(final int type) {
        // Each title list comes from the same dictionary load as its entries, so selectIndex in
        // the titles matches dicts.get(selectIndex). An empty or not-yet-loaded list stops with a
        // toast instead of opening an empty wheel.
        List<String> titles;
        final List<MarriageOccupationNationEntity.DataBean> dicts;
        if (type == 1) {
            titles = marriageStatusTitle;
            dicts = marriageStatus;
            if (dicts == null || dicts.size() < 1) {
                showToast("暂无婚姻状况数据");
                return;
            }
        } else if (type == 2) {
            titles = occupationTypeTitle;
            dicts = occupationType;
            if (dicts == null || dicts.size() < 1) {
                showToast("暂无职业数据");
                return;
            }
        } else if (type == 3) {
            titles = nationListTitle;
            dicts = nationList;
            if (dicts == null || dicts.size() < 1) {
                showToast("暂无民族数据");
                return;
            }
        } else {
            showToast("不支持的选择类型");
            return;
        }
        if (customWheelViewPopupWindow != null && customWheelViewPopupWindow.isShowing()) {
            customWheelViewPopupWindow.dismiss();
        }
        // The chosen entry's code goes into sdMari, sdOccu or sdNation and its title into the
        // matching label; the save methods read both back. Type 3 is handled by the final else
        // branch.
        customWheelViewPopupWindow = new CustomWheelViewPopupWindow(mContext, titles, (selectIndex, title) -> {
            MarriageOccupationNationEntity.DataBean dataBean = dicts.get(selectIndex);
            if (type == 1) {
                tvMaritalStatus.setText(title);
                sdMari = dataBean.getCdSdca();
            } else if (type == 2) {
                tvProfession.setText(title);
                sdOccu = dataBean.getCdSdca();
            } else {
                tvNationality.setText(title);
                sdNation = dataBean.getCdSdca();
            }
        });
        customWheelViewPopupWindow.showAtLocation(ll_editInfo, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Camera and both storage permissions are requested together, for the album too. The
     * PhotoUtils picker opens only when granted is true, using the camera when isCamera is set and
     * the album otherwise.
     */
    private void checkPermission(final BaseActivity activity, final boolean isCamera) {
        PermissionUtil.checkMultiple(activity, granted -> {
            if (granted) {
                PhotoUtils.openSingleCropCircleAndCompress(activity, isCamera, new PhotoResultCallback(this));
            } else {
                showToast("获取权限失败");
            }
        }, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * 个人信息
     */
    private void getUserInfo() {
        // Loads the saved profile into userInfoEntity and the form. A failed request only closes
        // the loading dialog and leaves userInfoEntity null, so a later confirm with getIdPern()
        // set stops at the fetch-failure toast.
        HttpReqHelper.reqHttpResBean(this, UserInfoModel.getUserInfo(), new HttpReqCallback<UserInfoEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                showDelayCloseDialog();
            }

            @Override
            public void onSuccess(UserInfoEntity entity) {
                dismissDelayCloseDialog();
                userInfoEntity = entity;
                if (entity != null) {
                    // With needUpdateDoctorInfo(), the identity fields are cleared rather than
                    // filled, so the user must re-enter name, ID, sex and birth date. The
                    // remaining fields still come from the server.
                    if (needUpdateDoctorInfo()) {
                        //重置信息
                        et_name.setText("");
                        et_idCard.setText("");
                        cb_man.setChecked(false);
                        cb_woman.setChecked(false);
                        tv_bod.setText("");
                    } else {
                        //设置姓名信息，并将焦点置于最后
                        String nmPern = entity.getNmPern();
                        et_name.setText(nmPern);
                        et_name.setSelection(nmPern.length());
                        et_idCard.setText(entity.getIdtno());
                        // Sex code 1 ticks male; every other value ticks female.
                        if (entity.getSdSex() == 1) {
                            cb_man.setChecked(true);
                            cb_woman.setChecked(false);
                        } else {
                            cb_man.setChecked(false);
                            cb_woman.setChecked(true);
                        }
                        tv_bod.setText(entity.getBod());
                    }
                    // lastCdRegnId starts as the server's region, so updateUserInfo sends address
                    // fields only when a later pick has a different code.
                    lastCdRegnId = entity.getCdRegn();
                    et_phone.setText(entity.getComTele());
                    String addrProv = entity.getAddrProv();
                    String addrCity = entity.getAddrCity();
                    String addrCounty = entity.getAddrCounty();
                    StringBuilder stringBuilder = new StringBuilder();
                    // Province, city and county are joined without a separator, skipping empty
                    // parts; for example, province A, an empty city and county C show "AC".
                    if (!TextUtils.isEmpty(addrProv)) {
                        stringBuilder.append(addrProv);
                    }
                    if (!TextUtils.isEmpty(addrCity)) {
                        stringBuilder.append(addrCity);
                    }
                    if (!TextUtils.isEmpty(addrCounty)) {
                        stringBuilder.append(addrCounty);

                    }
                    tv_address.setText(stringBuilder.toString());
                    // The static avatar value is updated to the profile's URL before the image
                    // loads, keeping it in step with the server.
                    CommonApplication.userAvator = entity.getAvator();
                    GlideUtils.loadHeaderImg(mContext, entity.getAvator(), iv_head);
                    tvMaritalStatus.setText(entity.getNmMari());
                    tvNationality.setText(entity.getNmNation());
                    tvProfession.setText(entity.getNmOccu());
                    etEmergencyContact.setText(entity.getComContpern());
                    etEmergencyPhone.setText(entity.getTeleContpern());
                } else {
                    // A successful response with no body locks the form: the inputs lose focus,
                    // and the confirm button and picker labels stop accepting clicks.
                    showToast("个人信息获取失败");
                    et_name.setFocusable(false);
                    et_name.setText("");
                    et_idCard.setText("");
                    et_idCard.setFocusable(false);
                    cb_man.setChecked(false);
                    cb_woman.setChecked(false);
                    tv_bod.setText("");
                    et_phone.setFocusable(false);
                    tv_address.setClickable(false);
                    tv_confirm.setClickable(false);
                    tvMaritalStatus.setClickable(false);
                    tvNationality.setClickable(false);
                    tvProfession.setClickable(false);
                    etEmergencyContact.setFocusable(false);
                    etEmergencyPhone.setFocusable(false);
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg, boolean isNetError) {
                dismissDelayCloseDialog();
            }
        });
    }

    /**
     * Builds a partial update holding only what differs from userInfoEntity, except marital
     * status, which is always sent. Invalid phone numbers stop the save with a toast before any
     * request.
     */
    private void updateUserInfo() {
        Map<String, Object> paramsMap = new HashMap<>();
        String name = et_name.getText().toString().trim();
        if (!TextUtils.equals(name, userInfoEntity.getNmPern())) {
            paramsMap.put("nmPern", name);
        }
        // With needUpdateDoctorInfo(), name and ID number are sent even when unchanged, because
        // the form was cleared and re-entered.
        if (needUpdateDoctorInfo()) {
            paramsMap.put("idtno", et_idCard.getText().toString().trim());
            paramsMap.put("nmPern", name);
        }

        String phone = et_phone.getText().toString().trim();
        // The contact phone is validated only if it changed, so an unchanged stored value is never
        // rechecked.
        if (!TextUtils.equals(phone, userInfoEntity.getComTele())) {
            if (!MobileCheckUtil.check(et_phone.getText().toString().trim())) {
                showToast("请输入正确的联系电话");
                return;
            }
            paramsMap.put("comTele", phone);
        }
        String lastCdRegnId = userInfoEntity.getCdRegn();
        // Address fields go out only when a region was picked and its code differs from the
        // server's; a null lastCdRegnId sends none.
        if (this.lastCdRegnId != null && !TextUtils.equals(this.lastCdRegnId, lastCdRegnId)) {
            addAddressParams(paramsMap);
        }
        String avator = userInfoEntity.getAvator();
        // headerUrl is set only by a successful upload, so an empty value keeps the server's
        // avatar.
        if (!TextUtils.isEmpty(headerUrl) && !TextUtils.equals(avator, headerUrl)) {
            paramsMap.put("avator", headerUrl);
        }
        // Without a marital pick in this session, the server's code is sent alongside the label
        // loaded from the server.
        paramsMap.put("sdMari", sdMari != null ? sdMari : userInfoEntity.getSdMari());
        paramsMap.put("nmMari", tvMaritalStatus.getText().toString().trim());

        // Nationality and occupation are sent only when a code different from the server's was
        // picked in this session.
        if (!TextUtils.isEmpty(sdNation) && !TextUtils.equals(sdNation, userInfoEntity.getSdNation())) {
            paramsMap.put("sdNation", sdNation);
            paramsMap.put("nmNation", tvNationality.getText().toString().trim());
        }

        if (!TextUtils.isEmpty(sdOccu) && !TextUtils.equals(sdOccu, userInfoEntity.getSdOccu())) {
            paramsMap.put("sdOccu", sdOccu);
            paramsMap.put("nmOccu", tvProfession.getText().toString().trim());
        }

        String serviceTeleContpern = etEmergencyPhone.getText().toString().trim();
        // A changed emergency phone must be valid unless it was emptied; an emptied field is sent
        // as an empty string.
        if (!TextUtils.equals(serviceTeleContpern, userInfoEntity.getTeleContpern())) {
            if (!TextUtils.isEmpty(serviceTeleContpern) && !MobileCheckUtil.check(etEmergencyPhone.getText().toString().trim())) {
                showToast("请输入正确的紧急电话");
                return;
            }
            paramsMap.put("teleContpern", serviceTeleContpern);
        }
        String serviceCdRegn = etEmergencyContact.getText().toString().trim();
        // The contact name is sent when it differs and at least one side is non-empty. For
        // example, a null server value and an empty field compare unequal, but both are empty, so
        // nothing is sent.
        if (!TextUtils.equals(serviceCdRegn, userInfoEntity.getComContpern())) {
            if (!TextUtils.isEmpty(serviceCdRegn) || !TextUtils.isEmpty(userInfoEntity.getComContpern())) {
                paramsMap.put("comContpern", serviceCdRegn);
            }
        }
        if (paramsMap.size() < 1) {
            showToast("个人信息无变更");
            return;
        }
        // Section and version values from the loaded profile are added after the emptiness check,
        // so they never count as a change. The contact record's id and version go along only if
        // the profile has one.
        paramsMap.put("sectNo", userInfoEntity.getSectNo_hiSysPern());
        paramsMap.put("verNo", userInfoEntity.getVerNo());
        if (!TextUtils.isEmpty(userInfoEntity.getIdPerncont())) {
            paramsMap.put("idPerncont", userInfoEntity.getIdPerncont());
            paramsMap.put("contVerNo", userInfoEntity.getContVerNo());
        }
        HttpReqHelper.reqHttpResBean(this, UserInfoModel.updateUserInfo(paramsMap), new HttpReqCallback<SaveUserInfoEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(SaveUserInfoEntity entity) {
                dismissDialog();
                showToast("保存成功");
                CommonApplication.userAvator = entity.getAvator();
                EventBus.getDefault().post(new UpdateUserInfoEvent());
                finish();
            }

            @Override
            public void onFailure(String errCode, String errMsg, boolean isNetError) {
                dismissDialog();
                showToast(errMsg);
            }
        });
    }

    /**
     * Creates the record from the whole form. Name, ID and phone always go, the region goes
     * through addAddressParams, and optional fields go only when set. A filled emergency phone
     * must be valid, or nothing is sent.
     */
    private void saveUserInfo() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("nmPern", et_name.getText().toString().trim());
        paramsMap.put("idtno", et_idCard.getText().toString().trim());
        paramsMap.put("comTele", et_phone.getText().toString().trim());
        addAddressParams(paramsMap);
        if (!TextUtils.isEmpty(headerUrl)) {
            paramsMap.put("avator", headerUrl);
        }
        if (!TextUtils.isEmpty(sdMari)) {
            paramsMap.put("nmMari", tvMaritalStatus.getText().toString().trim());
            paramsMap.put("sdMari", sdMari);
        }
        if (!TextUtils.isEmpty(sdNation)) {
            paramsMap.put("nmNation", tvNationality.getText().toString().trim());
            paramsMap.put("sdNation", sdNation);
        }

        if (!TextUtils.isEmpty(sdOccu)) {
            paramsMap.put("nmOccu", tvProfession.getText().toString().trim());
            paramsMap.put("sdOccu", sdOccu);
        }

        String serviceCdRegn = etEmergencyContact.getText().toString().trim();
        if (!TextUtils.isEmpty(serviceCdRegn)) {
            paramsMap.put("comContpern", serviceCdRegn);//紧急联系人
        }

        String serviceTeleContpern = etEmergencyPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(serviceTeleContpern)) {
            if (!MobileCheckUtil.check(etEmergencyPhone.getText().toString().trim())) {
                showToast("请输入正确的紧急电话");
                return;
            }
            paramsMap.put("teleContpern", serviceTeleContpern);
        }

        // The marital pair is written again, overwriting the conditional pair above, so it is sent
        // even without a pick. In that case the code comes from userInfoEntity.
        paramsMap.put("sdMari", sdMari != null ? sdMari : userInfoEntity.getSdMari());
        paramsMap.put("nmMari", tvMaritalStatus.getText().toString().trim());

        HttpReqHelper.reqHttpResBean(this, UserInfoModel.createUserInfo(paramsMap), new HttpReqCallback<SaveUserInfoEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(SaveUserInfoEntity entity) {
                dismissDialog();

                if (entity == null) {
                    showToast("保存失败");
                } else {
                    showToast("保存成功");
                    // The returned person id is stored under Globe.SP_IDPERN before the event is
                    // posted and the page closes.
                    String idPern = entity.getIdPern();
                    SharedPreferenceUtils.putString(Globe.SP_IDPERN, idPern);
                    CommonApplication.userAvator = entity.getAvator();
                    EventBus.getDefault().post(new UpdateUserInfoEvent());
                    finish();
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg, boolean isNetError) {
                dismissDialog();
                // One specific error code opens the ID-in-use prompt that leads to the
                // phone-change dialog; every other failure just shows the server message.
                if (TextUtils.equals(errCode, "0105010026")) {
                    initIdCardUsedDialog();
                } else {
                    showToast(errMsg);
                }
            }
        });
    }

    /**
     * Copies the picked level names into addrProv, addrCity and addrCounty, leaving out missing
     * levels; with no pick at all, only cdRegn is written. cdRegn is always put, even as null,
     * holding either the server's region or the latest pick.
     */
    private void addAddressParams(Map<String, Object> paramsMap) {
        if (addressMap != null && addressMap.get(1) != null) {
            paramsMap.put("addrProv", addressMap.get(1).getName());
        }
        if (addressMap != null && addressMap.get(2) != null) {
            paramsMap.put("addrCity", addressMap.get(2).getName());

        }

        if (addressMap != null && addressMap.get(3) != null) {
            paramsMap.put("addrCounty", addressMap.get(3).getName());
        }

        paramsMap.put("cdRegn", lastCdRegnId);
    }

    /**
     * Uploads the chosen image to Qiniu storage under a path from Upload2QiNiuUtils, then previews
     * it. The URL stays in headerUrl until a later save sends it.
     */
    final void uploadImage(String uriPath) {
        Upload2QiNiuHelper.upload2PubToken(this, uriPath, Upload2QiNiuUtils.createHttpFilePath("0105"), new HttpQiNiuUploadCallback() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSingleSuccess(String fullUrl, String uriPath) {
                headerUrl = fullUrl;
                GlideUtils.loadHeaderImg(UserInfoActivity.this.mContext, headerUrl, UserInfoActivity.this.iv_head);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onComplete(List<String> responses, boolean hasFailed) {
                // The loading dialog closes when the batch finishes, whether or not it succeeded;
                // a failure only adds a toast.
                dismissDialog();
                if (hasFailed) {
                    showToast("上传图片失败");
                }
            }

            @Override
            public void onSingleFail(int code) {

            }
        });
    }

    /**
     * 更换手机号
     */
    private void updatePhone() {
        // Both proof fields are sent, with verifyType telling which one applies. The name and ID
        // from the main form go along with the old phone.
        Map<String, Object> map = new HashMap<>();
        map.put("code", etCode.getText().toString().trim());
        map.put("nmEmp", etDoctor.getText().toString().trim());
        map.put("phoneRgOld", etIphone.getText().toString().trim());
        map.put("verifyType", currentType);
        map.put("idtNo", et_idCard.getText().toString().trim());
        map.put("nmPern", et_name.getText().toString().trim());

        HttpReqHelper.reqHttpResBean(this, UserInfoModel.updatePhone(map), new HttpReqCallback<String>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(String phoneRg) {
                if (updatePhoneDialog != null && updatePhoneDialog.isShowing()) {
                    updatePhoneDialog.disMiss();
                }
                dismissDialog();
                showToast(R.string.replace_success);
                SharedPreferenceUtils.putString(Globe.SP_PHONERG, phoneRg);
                AppUtils.clearCacheApp(UserInfoActivity.this);
                AppUtils.logoutApp(false);
                EventBus.getDefault().post(new LogoutEvent());
                LoginIntent.openLoginActivity();
                finish();
            }

            @Override
            public void onFailure(String errCode, String errMsg, boolean isNetError) {
                dismissDialog();
                showToast(errMsg);
            }
        });
    }

    private void initIdCardUsedDialog() {
        // Asks whether to change the phone number: yes opens the phone-change dialog, no just
        // closes.
        CommonDialog.showIOSAlertDialogDoubleBtn(mContext, "", "原身份证已被占用是否\n更换手机号？", "是", "否",
                R.color.COLOR_BLUE_4A8EF4, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        initUpdatePhoneDialog();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    public void initUpdatePhoneDialog() {
        // The dialog view is inflated and wired only on the first call. Its fields stay null until
        // then, so changeUpdateType and the dialog branches of onClick depend on this having run.
        if (updatePhoneDialog == null) {
            View dialogId = LayoutInflater.from(this).inflate(R.layout.dialog_update_phone, null);
            rlRoot = dialogId.findViewById(R.id.rlRoot);
            rlCode = dialogId.findViewById(R.id.rlCode);
            tvCodeDesc = dialogId.findViewById(R.id.tvCodeDesc);
            codeIndic = dialogId.findViewById(R.id.codeIndic);
            rlDoc = dialogId.findViewById(R.id.rlDoc);
            tvDocDesc = dialogId.findViewById(R.id.tvDocDesc);
            docIndic = dialogId.findViewById(R.id.docIndic);
            etIphone = dialogId.findViewById(R.id.etIphone);
            ivDelPhone = dialogId.findViewById(R.id.ivDelPhone);
            tvCodeAndDoc = dialogId.findViewById(R.id.tvCodeAndDoc);
            llCode = dialogId.findViewById(R.id.llCode);
            etCode = dialogId.findViewById(R.id.etCode);
            ivDelCode = dialogId.findViewById(R.id.ivDelCode);
            tvCode = dialogId.findViewById(R.id.tvCode);
            frameDoc = dialogId.findViewById(R.id.frameDoc);
            etDoctor = dialogId.findViewById(R.id.etDoctor);
            ivDelDoc = dialogId.findViewById(R.id.ivDelDoc);
            tvUpdateCancle = dialogId.findViewById(R.id.tvUpdateCancle);
            tvUpdateConfirm = dialogId.findViewById(R.id.tvUpdateConfirm);
            tvChangeType = dialogId.findViewById(R.id.tvChangeType);

            updatePhoneDialog = new CustomDialog.Builder(this).updatePhoneDialog(dialogId);
            rlCode.setOnClickListener(this);
            rlDoc.setOnClickListener(this);
            ivDelPhone.setOnClickListener(this);
            ivDelCode.setOnClickListener(this);
            tvCode.setOnClickListener(this);
            ivDelDoc.setOnClickListener(this);
            tvUpdateCancle.setOnClickListener(this);
            tvUpdateConfirm.setOnClickListener(this);
            tvChangeType.setOnClickListener(this);

            // Each clear icon shows on focus only if its field has text, and hides on focus loss.
            // The text watcher shows or hides it as the text changes, whatever the focus.
            etIphone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && !TextUtils.isEmpty(etIphone.getText())) {
                        ivDelPhone.setVisibility(View.VISIBLE);
                    } else {
                        ivDelPhone.setVisibility(View.GONE);
                    }
                }
            });

            etIphone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (TextUtils.isEmpty(etIphone.getText().toString())) {
                        ivDelPhone.setVisibility(View.GONE);
                    } else {
                        ivDelPhone.setVisibility(View.VISIBLE);
                    }
                }
            });

            etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && !TextUtils.isEmpty(etCode.getText())) {
                        ivDelCode.setVisibility(View.VISIBLE);
                    } else {
                        ivDelCode.setVisibility(View.GONE);
                    }
                }
            });

            etCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (TextUtils.isEmpty(etCode.getText().toString())) {
                        ivDelCode.setVisibility(View.GONE);
                    } else {
                        ivDelCode.setVisibility(View.VISIBLE);
                    }
                }
            });

            etDoctor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && !TextUtils.isEmpty(etDoctor.getText())) {
                        ivDelDoc.setVisibility(View.VISIBLE);
                    } else {
                        ivDelDoc.setVisibility(View.GONE);
                    }
                }
            });

            etDoctor.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (TextUtils.isEmpty(etDoctor.getText().toString())) {
                        ivDelDoc.setVisibility(View.GONE);
                    } else {
                        ivDelDoc.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // Every opening resets to SMS-code mode with empty fields, so a reopened dialog keeps
        // nothing from the last attempt.
        changeUpdateType(1);
        etIphone.setText("");
        etCode.setText("");
        etDoctor.setText("");
        if (!updatePhoneDialog.isShowing()) {
            updatePhoneDialog.show();
        }
    }

    /**
     * Requests a new image code for the entered phone and passes the raw response to the popup to
     * redraw. It runs from the popup's vCode callback.
     */
    private void getVcode() {
        showDialog();
        String phone = etIphone.getText().toString();
        Map<String, String> pMap = new HashMap<>();
        pMap.put("phone", phone);
        HttpReqHelper.vCode(this, pMap, new VCode() {
            @Override
            public void onError(String errCode, String errMsg) {
                showToast(errMsg);
                dismissDialog();
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                dismissDialog();
                if (codePopWindow != null) {
                    codePopWindow.refresh(responseBody);
                }
            }
        });
    }

    /**
     * Sends the SMS request with an image code, empty on the first try. The result decides between
     * starting the 60-second countdown and showing the image-code popup, whose submit calls
     * getCode again with the typed code.
     */
    private void getCode(String imgCode) throws Exception {
        showDialog();
        String phone = etIphone.getText().toString().trim();
        Map<String, String> pMap = new HashMap<>();
        pMap.put("phone", phone);
        pMap.put("imgcode", imgCode);
        HttpReqHelper.sendCode(this, pMap, new SmsCode() {
            @Override
            public void onError(String errCode, String errMsg) {
                // A failed request re-enables the button with the retry label and closes any
                // visible popup.
                dismissDialog();
                showToast(errMsg);
                tvCode.setEnabled(true);
                if (codePopWindow != null && codePopWindow.isShowing()) {
                    codePopWindow.dismiss();
                }
                tvCode.setText(R.string.reacquire);
            }

            @Override
            public void onSuccess(String code) {
                dismissDialog();
                //请求成功失败的不同操作
                if (TextUtils.isEmpty(code) || !TextUtils.equals("0000000205", code)) {//直接发送
                    tvCode.setEnabled(false);
                    if (codePopWindow != null && codePopWindow.isShowing()) {
                        codePopWindow.dismiss();
                    }
                    getCaptcha();
                } else {//请求验证码图片的
                    tvCode.setEnabled(true);
                    tvCode.setText(R.string.reacquire);
                    // The popup is created once and reused, and its phone is refreshed on every
                    // showing.
                    if (codePopWindow == null) {
                        codePopWindow = new VCodePopWindow(mContext);
                        codePopWindow.setListener(new VCodePopWindow.SendListener() {
                            @Override
                            public void succeed(String imgCode) throws Exception {
                                getCode(imgCode);
                            }

                            @Override
                            public void vCode() {
                                getVcode();
                            }
                        });
                    }
                    codePopWindow.setPhone(etIphone.getText().toString().trim());
                    codePopWindow.showAtLocation(rlRoot, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    private void getCaptcha() {
        // Counts down once per second on the main thread. interval emits 0 to 60 over 61 ticks,
        // mapped to 60 down to 0, so the label reads 60, 59 … 0 followed by the resend text;
        // completion then restores the retry label. The button stays disabled from subscription
        // until completion or error.
        Observable.interval(0, 1, TimeUnit.SECONDS)// 轮询时间
                .take(61).map(aLong -> 60 - aLong)// 设置循环60秒
                .observeOn(AndroidSchedulers.mainThread())// 绑定到主线程即UI线程
                .doOnSubscribe(disposable -> tvCode.setEnabled(false))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvCode.setText(aLong + getString(R.string.resend));
                    }

                    @Override
                    public void onError(Throwable e) {
                        tvCode.setEnabled(true);
                        tvCode.setText(R.string.reacquire);
                    }

                    @Override
                    public void onComplete() {
                        tvCode.setEnabled(true);
                        tvCode.setText(R.string.reacquire);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates tvCode after the page is destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Switches the dialog between mode 1 (SMS code) and mode 2 (former doctor). For example, mType
     * 2 greys and unbolds the code tab, bolds the doctor tab, hides the code row and switch link,
     * and shows the doctor input. The dialog views must already be inflated.
     */
    public void changeUpdateType(int mType) {
        currentType = mType;
        Resources resources = getResources();
        int TXT_UNCHECK = resources.getColor(R.color.COLOR_GRAY_585858);
        int TXT_CHECK = resources.getColor(R.color.COLOR_BLACK_000000);

        tvCodeDesc.setTextColor(mType == 1 ? TXT_CHECK : TXT_UNCHECK);
        tvDocDesc.setTextColor(mType == 2 ? TXT_CHECK : TXT_UNCHECK);
        TextViewUtils.setTextViewBold(mType == 1 ? tvCodeDesc : tvDocDesc);
        TextViewUtils.cancelTextViewBold(mType == 2 ? tvCodeDesc : tvDocDesc);
        codeIndic.setVisibility(mType == 1 ? View.VISIBLE : View.INVISIBLE);
        docIndic.setVisibility(mType == 2 ? View.VISIBLE : View.INVISIBLE);
        tvChangeType.setVisibility(mType == 1 ? View.VISIBLE : View.GONE);
        tvCodeAndDoc.setText(mType == 1 ? "验证码" : "原主管医生");
        llCode.setVisibility(mType == 1 ? View.VISIBLE : View.GONE);
        frameDoc.setVisibility(mType == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Fetches the marital, occupation and nationality dictionaries in one request. The loosely
     * typed map is round-tripped through JSON into MarriageOccupationNationEntity, and each entry
     * list is replaced together with its title list. showLoading only controls the loading dialog;
     * a failure keeps the previous lists, so the pickers show an empty-data toast if nothing ever
     * loaded.
     */
    public void getMarriageOccupationNationDic(final boolean showLoading) {
        HttpReqHelper.getDictionary(this, CommonApiServiceUtils.getRequestBody("MARRIAGE_STATUS",
                "OCCUPATION_TYPE", "NATION_LIST"), new HttpDictionaryCallback() {
            @Override
            public void onStart() {
                if (showLoading) {
                    showDelayCloseDialog();
                }
            }

            @Override
            public void onSuccess(LinkedHashMap<String, Object> result) {
                if (showLoading) {
                    dismissDelayCloseDialog();
                }
                if (result != null) {
                    String dataJson = GsonUtils.getInstance().toJson(result);
                    MarriageOccupationNationEntity entity = GsonUtils.getInstance().formJson(dataJson,
                            MarriageOccupationNationEntity.class);
                    if (entity != null) {

                        marriageStatus = entity.getMARRIAGE_STATUS();
                        marriageStatusTitle = getTitleList(marriageStatus);

                        occupationType = entity.getOCCUPATION_TYPE();
                        occupationTypeTitle = getTitleList(occupationType);

                        nationList = entity.getNATION_LIST();
                        nationListTitle = getTitleList(nationList);

                    }
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg, boolean isNetError) {
                if (showLoading) {
                    dismissDelayCloseDialog();
                }
            }
        });
    }

    /**
     * Maps entries to their display names in order, keeping each index aligned with the source
     * list; a null list gives an empty list.
     */
    private List<String> getTitleList(List<MarriageOccupationNationEntity.DataBean> listDatas) {
        List<String> titles = new ArrayList<>();
        if (listDatas == null) {
            return titles;
        }

        for (MarriageOccupationNationEntity.DataBean data : listDatas) {
            titles.add(data.getNaSdca());
        }
        return titles;
    }

}
