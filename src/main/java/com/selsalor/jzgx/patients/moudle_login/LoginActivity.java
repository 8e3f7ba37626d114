/*
 * Signs a user in with phone number and password. initView binds the views, setListener wires
 * clicks and the clear icons, and loadData creates the presenter that sends the request. onClick
 * checks the inputs on the device before login builds and sends the form, and the reply arrives
 * through this activity's ILoginView methods, loginResult or updateErrorState. A successful reply
 * stores the user data; an account whose password is not set is first sent to SetPasswordActivity,
 * and the sign-in only finishes there when that screen returns 1, opening the main page if needed
 * and returning 1 to the caller.
 */
package com.selsalor.jzgx.patients.moudle_login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.entity.LoginEvent;
import com.selsalor.jzgx.patients.common.route.module.LoginIntent;
import com.selsalor.jzgx.patients.common.route.module.MainIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.DesUtil;
import com.selsalor.jzgx.patients.common.utils.KeyBoardUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.selsalor.jzgx.patients.moudle_login.bean.LoginBean;
import com.selsalor.jzgx.patients.moudle_login.manager.UserManager;
import com.selsalor.jzgx.patients.moudle_login.presenter.LoginPresenter;
import com.selsalor.jzgx.patients.moudle_login.view.ILoginView;
import com.velvoza.http.helper.RxPartMapUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录：手机号和密码
 */
public class LoginActivity extends BaseActivity implements ILoginView {
    /**
     * 未设置密码的账号先去设置密码，设置成功返回 1
     */
    private static final int SET_PASSWORD_REQUEST_CODE = 0x11;

    private EditText et_iphone, et_password;
    private ImageView iv_delete_phone, iv_delete_password;
    private Button btn_login;
    private TextView tv_regist, tv_forget;
    /**
     * Created in loadData; null before that, which onDestroy checks for.
     */
    private LoginPresenter loginPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        et_iphone = (EditText) findViewById(R.id.et_iphone);
        iv_delete_phone = (ImageView) findViewById(R.id.iv_delete_phone);
        et_password = (EditText) findViewById(R.id.et_password);
        iv_delete_password = (ImageView) findViewById(R.id.iv_delete_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        tv_regist = (TextView) findViewById(R.id.tv_regist);
        tv_forget = (TextView) findViewById(R.id.tv_forget);
    }

    @Override
    public void setListener() {
        iv_delete_phone.setOnClickListener(this);
        iv_delete_password.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_regist.setOnClickListener(this);
        tv_forget.setOnClickListener(this);

        // One watcher serves both fields and recomputes both clear icons from the current text, so
        // it does not matter which field changed.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An icon is hidden while its field is empty, since there is nothing to clear.
                iv_delete_phone.setVisibility(TextUtils.isEmpty(et_iphone.getText()) ? View.GONE : View.VISIBLE);
                iv_delete_password.setVisibility(TextUtils.isEmpty(et_password.getText()) ? View.GONE : View.VISIBLE);
            }
        };
        et_iphone.addTextChangedListener(watcher);
        et_password.addTextChangedListener(watcher);
    }

    @Override
    public void loadData() {
        setPageTitle("登录");
        loginPresenter = new LoginPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Any click for which isFastClick returns true is dropped, whichever view was tapped, the
        // clear icons included.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_delete_phone) {
            et_iphone.setText("");
        } else if (id == R.id.iv_delete_password) {
            et_password.setText("");
        } else if (id == R.id.tv_regist) {
            LoginIntent.openRegistActivity();
        } else if (id == R.id.tv_forget) {
            LoginIntent.openForgetPasswordActivity();
        } else if (id == R.id.btn_login) {
            KeyBoardUtils.hideKeyboard(this);
            // The phone is trimmed before the checks and trimmed again in login, so the text sent
            // is the text checked.
            String phone = et_iphone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort(this, R.string.phone_num_empty);
                return;
            }
            if (!AppUtils.matchPhone(phone)) {
                ToastUtils.showShort(this, R.string.please_sure_phone_num);
                return;
            }
            // Only emptiness after trimming is checked here; the format rules that
            // RegisterActivity applies are not repeated at sign-in.
            if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
                ToastUtils.showShort(this, R.string.hint_input_password);
                return;
            }
            try {
                // Any exception thrown by login is printed and nothing is shown to the user.
                login();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void login() throws Exception {
        // The dialog and the disabled button block repeat submits until updateErrorState restores
        // them.
        showDialog();
        btn_login.setEnabled(false);

        Map<String, String> map = new HashMap<>();
        map.put("phone", et_iphone.getText().toString().trim());
        // The trimmed password is passed through DesUtil.encryptDES before it goes into the form,
        // so leading or trailing spaces are never part of it.
        map.put("pwd", DesUtil.encryptDES(et_password.getText().toString().trim()));
        // The map is turned into a request body by RxPartMapUtils, and the presenter gets this
        // activity to report back to.
        loginPresenter.login(this, RxPartMapUtils.toRequestBody(map));
    }

    @Override
    public void loginResult(LoginBean result) {
        // The button and dialog are reset first, so both branches below leave the screen usable.
        updateErrorState();
        //用户信息、token 和密钥
        UserManager.getInstence().updateUserInfo(result);
        // The phone and the real-name status are stored for other screens to read.
        SharedPreferenceUtils.putPhoneNum(result.getPhoneRg());
        SharedPreferenceUtils.putBoolean("fgIdtstatus", result.realNameStatus());

        // Any pwdStatus other than the string 1, null included, counts as no password set.
        if (!TextUtils.equals("1", result.getPwdStatus())) {
            //未设置密码：设置成功后才算登录
            startActivityForResult(new Intent(this, SetPasswordActivity.class), SET_PASSWORD_REQUEST_CODE);
            // On this path the logged-in flag and the LoginEvent below are skipped.
            return;
        }
        // The flag is written before the event is posted, so a listener that reads it sees true.
        SharedPreferenceUtils.putBoolean(Globe.SP_ISLOGIN, true);
        EventBus.getDefault().post(new LoginEvent());
        loginFinish();
    }

    /**
     * 登录完成：主页还没打开时打开主页，并告诉打开登录的页面（结果 1）
     */
    private void loginFinish() {
        // The flag reads as false when it was never stored, and the main page is opened in that
        // case.
        if (!SharedPreferenceUtils.getBoolean("gxyMainActivity_Create", false)) {
            MainIntent.openMainActivity();
        }
        // The caller gets result code 1 and no data.
        setResult(1);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as RESULT_CANCELED (0) after backing out, leaves the user on this
        // screen to try again.
        if (requestCode == SET_PASSWORD_REQUEST_CODE && resultCode == 1) {
            loginFinish();
        }
    }

    @Override
    public void updateErrorState() {
        // Guarded because btn_login is null until initView has run.
        if (btn_login != null) {
            btn_login.setEnabled(true);
        }
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginPresenter != null) {
            // Detached only when loadData has created the presenter.
            loginPresenter.onDetachedView();
        }
    }
}
