/*
 * Resets a forgotten password by phone and SMS code. Each edit re-checks all three fields to
 * enable the confirm button, and each field shows a clear icon while it has text. Tapping the code
 * label validates the phone and requests an SMS code; the reply either starts a 60-second
 * countdown or opens a popup that asks for a picture code and resends the request with it. Confirm
 * validates again, encrypts the new password and passes the request to ForgetPasswordPresenter,
 * which answers through forgetPasswordResult or updateErrorState. onDestroy stops the countdown
 * and detaches the presenter.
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
import com.selsalor.jzgx.patients.common.utils.StatuBarUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.selsalor.jzgx.patients.common.widget.popup.VCodePopWindow;
import com.selsalor.jzgx.patients.moudle_login.presenter.ForgetPasswordPresenter;
import com.selsalor.jzgx.patients.moudle_login.view.IForgetPasswordView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements IForgetPasswordView {

    private EditText et_iphone, et_password, et_code;
    private TextView tv_code;
    private Button btn_confirm;
    /**
     * Subscription of the running countdown, kept so onDestroy can stop the ticks from updating
     * views after the activity is gone.
     */
    private Disposable mDisposable;
    private Observable<Long> mObservable;
    private LinearLayout rl_root;
    private ImageView iv_delete_code, iv_delete_phone, iv_delete_password;
    /**
     * Created on the first picture-code prompt and reused after that; it is null until then, so
     * every caller checks it first.
     */
    private VCodePopWindow codePopWindow;
    /**
     * Created in loadData, so it is null before that point; onDestroy checks it before detaching.
     */
    private ForgetPasswordPresenter forgetPasswordPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_forgetpassword;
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
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    public void setListener() {
        // Back taps share this activity's click handler; onClick finishes the page when it sees
        // R.id.rl_back_icon.
        backRootLayout.setOnClickListener(this);
        iv_delete_phone.setOnClickListener(this);
        iv_delete_code.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        iv_delete_password.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        // While the field has focus, the clear icon shows only if there is text; on losing focus
        // it is hidden even if text remains.
        et_iphone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(et_iphone.getText())) {
                    iv_delete_phone.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_phone.setVisibility(View.GONE);
                }
            }
        });
        et_iphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // All three fields are read, not only the edited one, because the button state
                // depends on every field together.
                String iphone = et_iphone.getText().toString();
                String code = et_code.getText().toString();
                String password = et_password.getText().toString();
                checkRegister(iphone, code, password);
                // The text watcher shows the icon whenever there is text, whatever the focus; only
                // the focus listener hides it on blur.
                if (TextUtils.isEmpty(iphone)) {
                    iv_delete_phone.setVisibility(View.GONE);
                } else {
                    iv_delete_phone.setVisibility(View.VISIBLE);
                }
            }
        });
        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(et_code.getText())) {
                    iv_delete_code.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_code.setVisibility(View.GONE);
                }
            }
        });
        // The code and password watchers repeat the phone watcher, each toggling its own clear
        // icon.
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String iphone = et_iphone.getText().toString();
                String code = et_code.getText().toString();
                String password = et_password.getText().toString();
                checkRegister(iphone, code, password);
                if (TextUtils.isEmpty(code)) {
                    iv_delete_code.setVisibility(View.GONE);
                } else {

                    iv_delete_code.setVisibility(View.VISIBLE);
                }
            }
        });
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(et_password.getText())) {
                    iv_delete_password.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_password.setVisibility(View.GONE);
                }
            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String iphone = et_iphone.getText().toString();
                String code = et_code.getText().toString();
                String password = et_password.getText().toString();
                checkRegister(iphone, code, password);
                if (TextUtils.isEmpty(password)) {
                    iv_delete_password.setVisibility(View.GONE);
                } else {

                    iv_delete_password.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void loadData() {
        StatuBarUtils.barActivity(this, R.color.COLOR_WHITE_FFFFFF);
        setPageTitle(getString(R.string.forget));

        forgetPasswordPresenter = new ForgetPasswordPresenter(this);
    }

    /**
     * 检查输入
     */
    private void checkRegister(String iphone, String code, String password) {
        // The button is enabled only when all three fields are non-empty and the password has at
        // least 8 characters. A 7-character password keeps it disabled. Phone format and password
        // rules are checked only when confirm is tapped.
        if (!TextUtils.isEmpty(iphone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password) && password.length() >= 8) {
            btn_confirm.setEnabled(true);
            btn_confirm.setClickable(true);
        } else {
            btn_confirm.setEnabled(false);
        }
    }

    /**
     * 获取图形验证码
     */
    private void getVcode() {
        // Fetches a picture captcha for the current phone. On success the response body is handed
        // to the popup; on error only a toast is shown.
        showDialog();
        String phone = et_iphone.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        HttpReqHelper.vCode(ForgetPasswordActivity.this, map, new VCode() {
            @Override
            public void onError(String errorType, String errorMsg) {
                showToast(errorMsg);
                dismissDialog();
            }

            @Override
            public void onSuccess(ResponseBody body) {
                dismissDialog();
                // The popup renders the body itself; if no popup exists yet, the image is
                // discarded.
                if (codePopWindow != null) codePopWindow.refresh(body);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_back_icon) {
            finish();
        } else if (id == R.id.iv_delete_phone) {
            et_iphone.setText("");
        } else if (id == R.id.iv_delete_code) {
            et_code.setText("");
        } else if (id == R.id.iv_delete_password) {
            et_password.setText("");
        } else if (id == R.id.tv_code) {
            // Pins the label to its current pixel width so that later text, the countdown digits
            // or the reacquire text, does not resize it.
            tv_code.setWidth(tv_code.getWidth());
            String tel = et_iphone.getText().toString().trim();
            if (TextUtils.isEmpty(tel)) {
                ToastUtils.showShort(this, R.string.phone_num_empty);
                return;
            }
            if (!AppUtils.matchPhone(tel)) {
                ToastUtils.showShort(this, R.string.please_sure_phone_num);
                return;
            }
            try {
                // The first request sends an empty picture code; the popup's succeed callback
                // later calls getCode again with the code the user typed.
                getCode("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btn_confirm) {
            // Confirm re-runs every check because the enable rule does not cover phone format or
            // password rules; the first failing check decides which toast appears.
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
            if (TextUtils.isEmpty(et_code.getText().toString())) {
                ToastUtils.showShort(this, R.string.please_sure_code);
                return;
            }
            String password = et_password.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showShort(this, R.string.hint_input_password);
                return;
            }
            // A short password and one rejected by AppUtils.isValidPassword both show the same
            // pwd_right_notice message.
            if (password.length() < 8) {
                ToastUtils.showShort(this, R.string.pwd_right_notice);
                return;
            }
            if (!AppUtils.isValidPassword(password)) {
                ToastUtils.showShort(this, R.string.pwd_right_notice);
                return;
            }
            try {
                forgetPassword();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the dialog and disables confirm so that a second submit cannot start. Both are undone
     * in updateErrorState, which forgetPasswordResult also calls.
     */
    private void forgetPassword() throws Exception {
        showDialog();
        btn_confirm.setEnabled(false);

        Map<String, String> map = new HashMap<>();
        map.put("phone", et_iphone.getText().toString().trim());
        map.put("code", et_code.getText().toString().trim());
        // The password is trimmed before DES encryption, which matches the trimmed value the
        // length check used.
        map.put("pwd", DesUtil.encryptDES(et_password.getText().toString().trim()));
        forgetPasswordPresenter.forgetPassword(ForgetPasswordActivity.this, map);
    }

    /**
     * 获取验证码
     */
    private void getCode(String imgCode) throws Exception {
        // Sends the phone and picture code. The empty string is used for the first attempt, and
        // the popup's entry is used on retries.
        showDialog();
        String phone = et_iphone.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("imgcode", imgCode);
        HttpReqHelper.sendCode(ForgetPasswordActivity.this, map, new SmsCode() {
            @Override
            public void onError(String errorType, String errorMsg) {
                // On failure, re-enables the label, closes any open popup and shows the reacquire
                // text so the user can try again.
                dismissDialog();
                showToast(errorMsg);
                tv_code.setEnabled(true);
                if (codePopWindow != null && codePopWindow.isShowing()) {
                    codePopWindow.dismiss();
                }
                tv_code.setText(R.string.reacquire);
            }

            @Override
            public void onSuccess(String data) {
                dismissDialog();
                // Any reply other than that exact string, including an empty one, counts as a code
                // sent: the popup closes and the countdown starts. Only the exact match opens the
                // picture-code popup.
                if (TextUtils.isEmpty(data) || (!TextUtils.equals("0000000205", data))) {
                    tv_code.setEnabled(false);
                    if (codePopWindow != null && codePopWindow.isShowing()) {
                        codePopWindow.dismiss();
                    }
                    getCaptcha();
                } else {
                    tv_code.setEnabled(true);
                    tv_code.setText(R.string.reacquire);
                    // The popup's succeed callback re-enters getCode with the typed picture code,
                    // and its vCode callback loads a fresh image through getVcode.
                    if (null == codePopWindow) {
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
                    // The phone is copied on every showing because the user may have edited the
                    // field since the popup was built.
                    codePopWindow.setPhone(et_iphone.getText().toString().trim());
                    codePopWindow.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                }
            }
        });


    }

    /**
     * 计算倒计时
     **/
    private void getCaptcha() {
        // interval emits 0, 1, 2 and so on each second, starting at once. take(61) keeps ticks 0
        // to 60, and the map turns them into 60 down to 0. For example, tick 0 shows 60 and tick
        // 60 shows 0, and then the stream completes.
        mObservable = Observable.interval(0, 1, TimeUnit.SECONDS);
        mObservable.take(61).map(new Function<Long, Long>() {
            @Override
            public Long apply(@NonNull Long aLong) throws Exception {
                return 60 - aLong;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // The label is disabled as soon as the countdown subscribes, so no new
                        // code request can start mid-count.
                        tv_code.setEnabled(false);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // The label shows the remaining seconds followed by the resend text, for
                        // example 42 and then the resend string.
                        tv_code.setText(aLong + getString(R.string.resend));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        tv_code.setEnabled(true);
                        tv_code.setText(R.string.reacquire);
                    }

                    @Override
                    public void onComplete() {
                        // After the last tick (0), the label becomes tappable again with the
                        // reacquire text.
                        tv_code.setEnabled(true);
                        tv_code.setText(R.string.reacquire);
                    }
                });
    }

    @Override
    public void forgetPasswordResult(Boolean result) {
        // The button and dialog are always restored first. A null or false result counts as
        // failure; true shows success and closes the page.
        updateErrorState();
        if (result == null || !result) {
            ToastUtils.showShort(this, R.string.modify_pwd_fail);
        } else {
            ToastUtils.showShort(this, R.string.modify_pwd_success);
            finish();
        }
    }

    @Override
    public void updateErrorState() {
        // The null check lets this callback run even if the views are not bound.
        if (null != btn_confirm) btn_confirm.setEnabled(true);
        dismissDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the countdown's pending ticks, and detaching the presenter keeps it from
        // calling back into this destroyed view.
        if (null != mDisposable) mDisposable.dispose();
        if (null != forgetPasswordPresenter) forgetPasswordPresenter.onDetachedView();
    }
}
