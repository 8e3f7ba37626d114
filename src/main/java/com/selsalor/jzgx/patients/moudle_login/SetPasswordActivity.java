/*
 * Lets the user set a password. A text watcher enables confirm once the trimmed entry has at least
 * 8 characters, and onClick re-checks length and AppUtils.matchPassWrod before sending the
 * DES-encrypted password through SetPasswordPresenter. The presenter answers through
 * setPasswordResult or updateErrorState. On success the password status is recorded, the login
 * flag is saved, LoginEvent is posted and the screen finishes with result code 1.
 */
package com.selsalor.jzgx.patients.moudle_login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.entity.LoginEvent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.DesUtil;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.selsalor.jzgx.patients.moudle_login.manager.UserManager;
import com.selsalor.jzgx.patients.moudle_login.presenter.SetPasswordPresenter;
import com.selsalor.jzgx.patients.moudle_login.view.ISetPasswordView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置密码
 */
public class SetPasswordActivity extends BaseActivity implements ISetPasswordView, View.OnClickListener {
    private EditText etPassword;
    private ImageView ivClear;
    private Button btnConfirm;
    /**
     * Created in loadData, which must run before any confirm tap can reach setPassword.
     */
    private SetPasswordPresenter setPasswordPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_setpassword;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etPassword = (EditText) findViewById(R.id.et_password);
        ivClear = (ImageView) findViewById(R.id.iv_clear);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    public void setListener() {
        etPassword.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        ivClear.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Text is trimmed first, so a field holding only spaces keeps the clear icon
                // hidden.
                if (hasFocus
                        && !TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is counted after trimming. For example, "  abcd1234 " counts 8 and
                // enables the button, while "abcd123" counts 7 and disables it.
                String betwwenPwd = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(betwwenPwd)
                        || (!TextUtils.isEmpty(betwwenPwd) && betwwenPwd.length() < 8)
                ) {
                    btnConfirm.setEnabled(false);
                } else {
                    btnConfirm.setEnabled(true);
                    btnConfirm.setClickable(true);
                }

                if (TextUtils.isEmpty(betwwenPwd)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.set_pwd));
        setPasswordPresenter = new SetPasswordPresenter(this);
    }

    /**
     * 提交密码
     */
    private void setPassword() {
        // The dialog stays until the presenter calls updateErrorState or setPasswordResult. An
        // exception from encryption or the presenter call is only printed.
        showDialog();
        try {
            Map<String, String> params = new HashMap<>();
            // The trimmed password is DES-encrypted with DesUtil and sent under the key "pwd".
            params.put("pwd", DesUtil.encryptDES(etPassword.getText().toString().trim()));
            setPasswordPresenter.setPassword(this,params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.iv_clear) {
            etPassword.setText("");
        } else if (id == R.id.btn_confirm) {
            String betwwenPwd = etPassword.getText().toString().trim();
            // An empty entry fails this length check too. matchPassWrod then adds the format rule,
            // and both failures show the same notice.
            if (betwwenPwd.length() < 8) {
                ToastUtils.showShort(this, R.string.pwd_right_notice);
                return;
            }
            if (!AppUtils.matchPassWrod(betwwenPwd)) {
                ToastUtils.showShort(this, R.string.pwd_right_notice);
                return;
            }

            setPassword();
        }
    }

    @Override
    public void setPasswordResult(Boolean success) {
        updateErrorState();

        // success may be null, and null and false both lead to the failure toast.
        if(success!=null && success){
            UserManager.getInstence().setPwdStatus("1");
            showToast("保存成功");

            // Saves the logged-in flag and notifies LoginEvent subscribers. setResult(1) then
            // returns code 1 to a caller that started this screen for a result.
            SharedPreferenceUtils.putBoolean(Globe.SP_ISLOGIN, true);
            EventBus.getDefault().post(new LoginEvent());

            setResult(1);
            finish();
        }else{
            showToast("保存失败");
        }
    }

    @Override
    public void updateErrorState() {
        // Restores both enabled and clickable so the user can retry after a failure.
        if(btnConfirm!=null){
            btnConfirm.setEnabled(true);
            btnConfirm.setClickable(true);
        }
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter as the screen is destroyed.
        if(setPasswordPresenter!=null){
            setPasswordPresenter.onDetachedView();
        }
    }
}
