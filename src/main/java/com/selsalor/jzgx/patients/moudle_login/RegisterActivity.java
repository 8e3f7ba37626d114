/*
 * Registers a new account with phone number, SMS code and password. The code button checks the
 * phone and asks for an SMS with an empty image code; when the server answers that an image code
 * is needed, a VCodePopWindow is shown, which loads the picture through getVcode and resends
 * through getCode with what the user typed. Any other successful answer starts a 60-second
 * countdown on the button. The register button checks all fields, encrypts the password and hands
 * the form to the presenter, whose outcome arrives at registerResult or updateErrorState.
 * onDestroy disposes the countdown and detaches the presenter.
 */
package com.selsalor.jzgx.patients.moudle_login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.sms.SmsCode;
import com.selsalor.jzgx.patients.common.http.sms.VCode;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.DesUtil;
import com.selsalor.jzgx.patients.common.utils.KeyBoardUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.selsalor.jzgx.patients.common.widget.popup.VCodePopWindow;
import com.selsalor.jzgx.patients.moudle_login.presenter.RegistPresenter;
import com.selsalor.jzgx.patients.moudle_login.view.IRegisterView;
import com.velvoza.http.helper.RxPartMapUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

/**
 * 注册：手机号、短信验证码（需要时先填图形验证码）和密码
 */
public class RegisterActivity extends BaseActivity implements IRegisterView {

    private LinearLayout rl_root;
    private EditText et_iphone, et_code, et_password;
    private ImageView iv_delete_phone, iv_delete_code, iv_delete_password;
    private TextView tv_code, tv_login;
    private Button btn_regist;
    /**
     * Created on first need and reused for later prompts, so its listener is set only once.
     */
    private VCodePopWindow codePopWindow;
    /**
     * Holds the latest countdown's subscription so onDestroy can dispose it.
     */
    private Disposable mDisposable;
    /**
     * Created in loadData; updateErrorState uses it to show the sign-in prompt.
     */
    private RegistPresenter registPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_regist;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rl_root = (LinearLayout) findViewById(R.id.rl_root);
        et_iphone = (EditText) findViewById(R.id.et_iphone);
        iv_delete_phone = (ImageView) findViewById(R.id.iv_delete_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        iv_delete_code = (ImageView) findViewById(R.id.iv_delete_code);
        tv_code = (TextView) findViewById(R.id.tv_code);
        et_password = (EditText) findViewById(R.id.et_password);
        iv_delete_password = (ImageView) findViewById(R.id.iv_delete_password);
        btn_regist = (Button) findViewById(R.id.btn_regist);
        tv_login = (TextView) findViewById(R.id.tv_login);
    }

    @Override
    public void setListener() {
        iv_delete_phone.setOnClickListener(this);
        iv_delete_code.setOnClickListener(this);
        iv_delete_password.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        btn_regist.setOnClickListener(this);
        tv_login.setOnClickListener(this);

        // One watcher serves all three fields and recomputes every clear icon from the current
        // text, so it does not matter which field changed.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                iv_delete_phone.setVisibility(TextUtils.isEmpty(et_iphone.getText()) ? View.GONE : View.VISIBLE);
                iv_delete_code.setVisibility(TextUtils.isEmpty(et_code.getText()) ? View.GONE : View.VISIBLE);
                iv_delete_password.setVisibility(TextUtils.isEmpty(et_password.getText()) ? View.GONE : View.VISIBLE);
            }
        };
        et_iphone.addTextChangedListener(watcher);
        et_code.addTextChangedListener(watcher);
        et_password.addTextChangedListener(watcher);
    }

    @Override
    public void loadData() {
        setPageTitle("注册");
        registPresenter = new RegistPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Any click for which isFastClick returns true is dropped, whichever view was tapped.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_delete_phone) {
            et_iphone.setText("");
        } else if (id == R.id.iv_delete_code) {
            et_code.setText("");
        } else if (id == R.id.iv_delete_password) {
            et_password.setText("");
        } else if (id == R.id.tv_login) {
            toLogin(0);
        } else if (id == R.id.tv_code) {
            // Only the phone is needed to request a code; the code and password fields are not
            // checked on this path.
            String phone = et_iphone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort(this, R.string.phone_num_empty);
                return;
            }
            if (!AppUtils.matchPhone(phone)) {
                ToastUtils.showShort(this, R.string.please_sure_phone_num);
                return;
            }
            // The first request goes without an image code; the popup calls getCode again with the
            // one the user typed.
            getCode("");
        } else if (id == R.id.btn_regist) {
            KeyBoardUtils.hideKeyboard(this);
            String phone = et_iphone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort(this, R.string.phone_num_empty);
                return;
            }
            if (!AppUtils.matchPhone(phone)) {
                ToastUtils.showShort(this, R.string.please_sure_phone_num);
                return;
            }
            // The SMS code is only checked for being empty after trimming; no length or digit rule
            // is applied here.
            if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                ToastUtils.showShort(this, R.string.please_sure_code);
                return;
            }
            String password = et_password.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort(this, R.string.hint_input_password);
                return;
            }
            // Both AppUtils checks must pass, and the same message covers a failure of either one.
            if (!AppUtils.isValidPassword(password) || !AppUtils.matchPassWrod(password)) {
                ToastUtils.showShort(this, R.string.pwd_right_notice);
                return;
            }
            try {
                // Any exception thrown by register is printed and nothing is shown to the user.
                register();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void register() throws Exception {
        // The dialog and the disabled button block repeat submits until updateErrorState restores
        // them.
        showDialog();
        btn_regist.setEnabled(false);

        Map<String, String> map = new HashMap<>();
        map.put("phone", et_iphone.getText().toString().trim());
        map.put("code", et_code.getText().toString().trim());
        // Phone and code go as trimmed text; the password is passed through DesUtil.encryptDES, as
        // on the login screen.
        map.put("pwd", DesUtil.encryptDES(et_password.getText().toString().trim()));
        registPresenter.register(this, RxPartMapUtils.toRequestBody(map));
    }

    /**
     * 发送短信验证码
     *
     * @param imgCode 图形验证码，首次发送为空
     */
    private void getCode(String imgCode) {
        // The dialog is dismissed in both callbacks, so it never outlives the request.
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("phone", et_iphone.getText().toString().trim());
        // Empty on the first try; the popup passes the user's entry on later tries.
        map.put("imgcode", imgCode);
        HttpReqHelper.sendCode(this, map, new SmsCode() {
            @Override
            public void onSuccess(String data) {
                dismissDialog();
                // An open popup is closed first, so after a resend with an image code it goes away
                // whatever the answer is.
                if (codePopWindow != null && codePopWindow.isShowing()) {
                    codePopWindow.dismiss();
                }
                // "0000000205"：需要先填图形验证码
                if (!TextUtils.equals("0000000205", data)) {
                    // Every answer other than the one checked above is taken as sent and starts
                    // the countdown.
                    countDown();
                    return;
                }
                // Built once; its callbacks call back into this activity, getVcode to load a new
                // picture and getCode to resend with the typed code.
                if (codePopWindow == null) {
                    codePopWindow = new VCodePopWindow(mContext);
                    codePopWindow.setListener(new VCodePopWindow.SendListener() {
                        @Override
                        public void vCode() {
                            getVcode();
                        }

                        @Override
                        public void succeed(String vCode) {
                            getCode(vCode);
                        }
                    });
                }
                // The phone is set each time the popup opens, so it matches the field even if the
                // user edited it in between.
                codePopWindow.setPhone(et_iphone.getText().toString().trim());
                // Shown centered over the root layout.
                codePopWindow.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
            }

            @Override
            public void onError(String code, String msg) {
                // On failure the server's message is shown and any popup is closed, so the user
                // taps the code button again to retry.
                dismissDialog();
                showToast(msg);
                if (codePopWindow != null && codePopWindow.isShowing()) {
                    codePopWindow.dismiss();
                }
            }
        });
    }

    /**
     * 获取图形验证码
     */
    private void getVcode() {
        // Only the phone is sent; the picture comes back as a raw ResponseBody for the popup to
        // show.
        Map<String, String> map = new HashMap<>();
        map.put("phone", et_iphone.getText().toString().trim());
        HttpReqHelper.vCode(this, map, new VCode() {
            @Override
            public void onSuccess(ResponseBody body) {
                // Skipped when the popup was never created, since there is nothing to show the
                // picture in.
                if (codePopWindow != null) codePopWindow.refresh(body);
            }

            @Override
            public void onError(String code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 60 秒后可重新获取
     */
    private void countDown() {
        // interval(0, 1s) emits 0, 1, 2 and so on starting at once; take(61) keeps 0 to 60 and map
        // turns them into 60 down to 0, so the button counts from 60 to 0 over about a minute
        // before onComplete enables it again.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> 60 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can stop the ticks; the button is disabled as soon as
                        // the countdown is subscribed, before the first value arrives.
                        mDisposable = d;
                        tv_code.setEnabled(false);
                    }

                    @Override
                    public void onNext(Long value) {
                        // The remaining seconds are followed by the resend text, for example 42
                        // and then that string.
                        tv_code.setText(value + getString(R.string.resend));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the countdown the same way as normal completion, enabling
                        // the button again.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        // Runs on the main thread because of observeOn above, like onNext, so the
                        // TextView may be touched here.
                        tv_code.setEnabled(true);
                        tv_code.setText(R.string.reacquire);
                    }
                });
    }

    @Override
    public void registerResult(Object o) {
        // An empty message restores the button and dialog without the sign-in prompt.
        updateErrorState("");
        showToast("注册成功，请登录");
        // The argument 1 makes no difference here, as toLogin only finishes.
        toLogin(1);
    }

    /**
     * 回到登录页（注册页由登录页打开）
     */
    @Override
    public void toLogin(int regType) {
        // regType is not read; both callers end the same way, in finish().
        finish();
    }

    /**
     * @param msg 失败的错误码；已注册时问是否直接登录
     */
    @Override
    public void updateErrorState(String msg) {
        // Guarded because btn_regist is null until initView has run.
        if (btn_regist != null) {
            btn_regist.setEnabled(true);
        }
        dismissDialog();
        // Only this exact error code opens the prompt with the entered phone; any other value,
        // empty included, only resets the button and dialog.
        if (TextUtils.equals("0105010043", msg)) {
            registPresenter.init2LoginDialog(this, et_iphone.getText().toString().trim());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            // Stops the countdown so no tick touches tv_code after the activity is destroyed.
            mDisposable.dispose();
        }
        if (registPresenter != null) {
            // Detached only when loadData has created the presenter.
            registPresenter.onDetachedView();
        }
    }
}
