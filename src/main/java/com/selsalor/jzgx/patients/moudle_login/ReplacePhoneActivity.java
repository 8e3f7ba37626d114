/*
 * Replaces the user's phone number. The user enters a new number, an SMS code and a password, then
 * confirms. Text watchers on the three fields keep the confirm button enabled only while they pass
 * basic length checks, and onClick re-validates before passing the fields, with the password
 * DES-encrypted, to ReplacePhonePresenter. Requesting an SMS code goes through
 * HttpReqHelper.sendCode, and the reply either starts a 60-second countdown on tv_code or opens
 * VCodePopWindow, whose callbacks fetch an image captcha and resend the request with it. The
 * presenter reports back through replacePhoneResult or updateErrorState, which re-enable the
 * button and close the loading dialog.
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
import com.selsalor.jzgx.patients.common.entity.HomeUserInfoEvent;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.sms.SmsCode;
import com.selsalor.jzgx.patients.common.http.sms.VCode;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.DesUtil;
import com.selsalor.jzgx.patients.common.utils.KeyBoardUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.StatuBarUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.selsalor.jzgx.patients.common.widget.popup.VCodePopWindow;
import com.selsalor.jzgx.patients.moudle_login.manager.UserManager;
import com.selsalor.jzgx.patients.moudle_login.presenter.ReplacePhonePresenter;
import com.selsalor.jzgx.patients.moudle_login.view.IReplacePhoneView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 更换手机号
 */
public class ReplacePhoneActivity extends BaseActivity implements IReplacePhoneView {
    private EditText et_iphone;
    private ImageView iv_delete_phone;
    private EditText et_code;
    private ImageView iv_delete_code;
    private TextView tv_code;
    private EditText et_password;
    private ImageView iv_delete_password;
    private Button btn_confirm;
    /**
     * Image-captcha popup. It stays null until a sendCode reply asks for an image code, is built
     * once at that point and then reused, so each use checks it for null first.
     */
    private VCodePopWindow codePopWindow;
    private LinearLayout rl_root;
    /**
     * False while countdown ticks are arriving, and set back to true when the countdown completes
     * or fails.
     */
    private boolean finish = true;
    /**
     * Timer source for the resend countdown. mDisposable holds its subscription so onDestroy can
     * stop the ticks.
     */
    private Observable<Long> mObservable;
    private Disposable mDisposable;
    /**
     * Created in loadData, so any click path that submits relies on loadData having run first.
     */
    private ReplacePhonePresenter replacePhonePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_replacephone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rl_root = findViewById(R.id.rl_root);
        et_iphone = findViewById(R.id.et_iphone);
        iv_delete_phone = findViewById(R.id.iv_delete_phone);
        et_code = findViewById(R.id.et_code);
        iv_delete_code = findViewById(R.id.iv_delete_code);
        tv_code = findViewById(R.id.tv_code);
        et_password = findViewById(R.id.et_password);
        iv_delete_password = findViewById(R.id.iv_delete_password);
        btn_confirm = findViewById(R.id.btn_confirm);
    }

    @Override
    public void setListener() {
        backRootLayout.setOnClickListener(this);
        iv_delete_phone.setOnClickListener(this);
        iv_delete_code.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        iv_delete_password.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);

        // The delete icon shows only while the field both has focus and holds text, so leaving the
        // field hides it even if text remains. The code and password fields below follow the same
        // rule.
        et_iphone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus
                        && !TextUtils.isEmpty(et_iphone.getText())) {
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

            // A change to any one field re-runs checkRegister with the current text of all three,
            // so the button reflects the whole form rather than just the edited field.
            @Override
            public void afterTextChanged(Editable s) {
                String phone = et_iphone.getText().toString();
                String code = et_code.getText().toString();
                String password = et_password.getText().toString();
                checkRegister(phone, code, password);
                if (TextUtils.isEmpty(phone)) {
                    iv_delete_phone.setVisibility(View.GONE);
                } else {
                    iv_delete_phone.setVisibility(View.VISIBLE);
                }
            }
        });

        et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus
                        && !TextUtils.isEmpty(et_code.getText())) {
                    iv_delete_code.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_code.setVisibility(View.GONE);
                }
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = et_iphone.getText().toString();
                String code = et_code.getText().toString();
                String password = et_password.getText().toString();
                checkRegister(phone, code, password);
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
                if (hasFocus
                        && !TextUtils.isEmpty(et_password.getText())) {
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
                String phone = et_iphone.getText().toString();
                String code = et_code.getText().toString();
                String password = et_password.getText().toString();
                checkRegister(phone, code, password);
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
        setPageTitle(getString(R.string.replace_phone));
        replacePhonePresenter = new ReplacePhonePresenter(this);
    }

    /**
     * Enables confirm only when all three fields are non-empty and the untrimmed password has at
     * least 8 characters. For example, "abcd123" (7 characters) disables it and "abcd1234" (8)
     * enables it.
     */
    private void checkRegister(String phone, String code, String password) {
        if (TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(code)
                || TextUtils.isEmpty(password)
                || (!TextUtils.isEmpty(password) && password.length() < 8)
        ) {
            btn_confirm.setEnabled(false);
        } else {
            btn_confirm.setEnabled(true);
            btn_confirm.setClickable(true);
        }
    }


    /**
     * 获取图形验证码
     */
    private void getVcode() {

        // Requests an image captcha for the typed number. On success the raw response body is
        // handed to the popup to redraw, and on error the message is shown. Its only caller is the
        // popup's vCode callback.
        showDialog();
        String phone = et_iphone.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);

        HttpReqHelper.vCode(this, params, new VCode() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                showToast(errorMsg);
                dismissDialog();
            }

            @Override
            public void onSuccess(ResponseBody response) {
                dismissDialog();
                if (codePopWindow != null) {
                    codePopWindow.refresh(response);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // When OneClickUtils reports a fast repeat tap, the click is dropped, so a double tap
        // cannot fire two requests.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        // The back icon closes the screen without submitting anything.
        if (id == R.id.rl_back_icon) {
            finish();
        } else if (id == R.id.iv_delete_phone) {
            et_iphone.setText("");
        } else if (id == R.id.iv_delete_code) {
            et_code.setText("");
        } else if (id == R.id.iv_delete_password) {
            et_password.setText("");
        } else if (id == R.id.tv_code) {
            // Pins the view at its current pixel width, so the changing countdown text cannot
            // resize it.
            tv_code.setWidth(tv_code.getWidth());
            String mPhoneNum = et_iphone.getText().toString().trim();
            if (TextUtils.isEmpty(mPhoneNum)) {
                ToastUtils.showShort(this, R.string.phone_num_empty);
                return;
            }
            // The number must be present and pass AppUtils.matchPhone before any SMS request is
            // made.
            if (!AppUtils.matchPhone(mPhoneNum)) {
                ToastUtils.showShort(this, R.string.please_sure_phone_num);
                return;
            }

            try {
                // Starts with an empty image code. The popup's succeed callback later calls
                // getCode again with the user's entry.
                getCode("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btn_confirm) {
            // The button state from checkRegister used untrimmed text and no format rules, so
            // fields are checked again in order: phone present and well-formed, code present,
            // password present, at least 8 characters after trimming, and accepted by
            // AppUtils.isValidPassword. The first failure shows its toast and stops.
            KeyBoardUtils.hideKeyboard(this);
            String mPhoneNum = et_iphone.getText().toString().trim();
            if (TextUtils.isEmpty(mPhoneNum)) {
                ToastUtils.showShort(this, R.string.phone_num_empty);
                return;
            }
            if (!AppUtils.matchPhone(mPhoneNum)) {
                ToastUtils.showShort(this, R.string.please_sure_phone_num);
                return;
            }
            String mVCode = et_code.getText().toString();
            if (TextUtils.isEmpty(mVCode)) {
                ToastUtils.showShort(this, R.string.please_sure_code);
                return;
            }
            String betwwenPwd = et_password.getText().toString().trim();
            if (TextUtils.isEmpty(betwwenPwd)) {
                ToastUtils.showShort(this, R.string.hint_input_password);
                return;
            }
            if (betwwenPwd.length() < 8) {
                ToastUtils.showShort(this, R.string.pwd_right_notice);
                return;
            }
            if (!AppUtils.isValidPassword(betwwenPwd)) {
                ToastUtils.showShort(this, R.string.pwd_right_notice);
                return;
            }

            try {
                // replacePhone is declared to throw Exception. A throw here is only printed, and
                // nothing is shown to the user.
                replacePhone();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 修改手机号
     */
    private void replacePhone() throws Exception {
        // The dialog and the disabled button stay until the presenter calls updateErrorState or
        // replacePhoneResult, which blocks a second submission in the meantime.
        showDialog();
        btn_confirm.setEnabled(false);

        Map<String, String> params = new HashMap<>();
        params.put("phone", et_iphone.getText().toString().trim());
        params.put("code", et_code.getText().toString().trim());
        // Only the password goes through DesUtil.encryptDES. Phone and code are sent as trimmed
        // plain strings.
        params.put("pwd", DesUtil.encryptDES(et_password.getText().toString().trim()));
        replacePhonePresenter.replacePhone(this,params);
    }

    /**
     * 发送验证码
     * @param code 图形验证码，首次发送为空
     */
    private void getCode(String code) throws Exception {
        showDialog();

        String phone = et_iphone.getText().toString().trim();//编辑框的号码
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // When reached from the popup's succeed callback, this carries the text the user typed
        // into the popup.
        params.put("imgcode", code);
        HttpReqHelper.sendCode(this, params, new SmsCode() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                // On failure the send button is re-enabled with the reacquire label and any open
                // popup is closed, so the user can start over.
                dismissDialog();
                showToast(errorMsg);
                tv_code.setEnabled(true);
                if (codePopWindow != null) {
                    if (codePopWindow.isShowing()) {
                        codePopWindow.dismiss();
                    }
                }
                tv_code.setText(R.string.reacquire);
            }

            @Override
            public void onSuccess(String response) {
                dismissDialog();

                // "0000000205" means an image code is required first
                if (TextUtils.isEmpty(response)
                        || !TextUtils.equals("0000000205", response)) {
                    // Any other reply, empty included, counts as sent: the button is locked, a
                    // leftover popup is closed and the countdown starts.
                    tv_code.setEnabled(false);
                    if (codePopWindow != null) {
                        if (codePopWindow.isShowing()) {
                            codePopWindow.dismiss();
                        }
                    }
                    getCaptcha();

                } else {
                    // For the image-code reply the button stays usable and the popup is shown
                    // centred over rl_root. Later replies only update its phone and show it again.
                    tv_code.setEnabled(true);
                    tv_code.setText(R.string.reacquire);
                    if (codePopWindow == null) {
                        codePopWindow = new VCodePopWindow(mContext);
                        codePopWindow.setListener(new VCodePopWindow.SendListener() {
                            @Override
                            public void succeed(String code) throws Exception {
                                // Resends the SMS request with the captcha text. If the server
                                // asks for an image code again, this same popup reopens.
                                getCode(code);
                            }

                            @Override
                            public void vCode() {
                                // Fetches a fresh captcha image through getVcode, which passes it
                                // to refresh.
                                getVcode();
                            }
                        });
                    }
                    codePopWindow.setPhone(et_iphone.getText().toString().trim());
                    codePopWindow.showAtLocation(rl_root, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    /**
     * 60秒倒计时，结束后可重新获取
     */
    private void getCaptcha() {
        // Emits 0, 1, 2, … one second apart, starting at once. take(61) keeps 61 ticks and the map
        // turns them into 60 down to 0: tick 0 shows 60, tick 45 shows 15, and tick 60 shows 0
        // just before onComplete.
        mObservable = Observable.interval(0, 1, TimeUnit.SECONDS);
        // observeOn moves ticks from interval's background scheduler onto the main thread, which
        // is needed because each tick sets TextView text.
        mObservable
                .take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Locks the send button as soon as the countdown is subscribed, before the
                        // first tick arrives.
                        tv_code.setEnabled(false);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose the timer. A later countdown overwrites
                        // this handle.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        finish = false;
                        // The label is the remaining seconds followed by the resend string, e.g.
                        // 42 then that text.
                        tv_code.setText(value + getString(R.string.resend));
                    }

                    @Override
                    public void onError(Throwable e) {
                        finish = true;
                        tv_code.setEnabled(true);
                        tv_code.setText(R.string.reacquire);
                    }

                    @Override
                    public void onComplete() {
                        // Completion after the 0 tick and an error both restore the same state:
                        // button enabled and the reacquire label.
                        finish = true;
                        tv_code.setEnabled(true);
                        tv_code.setText(R.string.reacquire);
                    }
                });
    }




    @Override
    public void replacePhoneResult(String phone) {
        // Re-enables the button and closes the dialog first. It then stores the returned phone in
        // UserManager and the field's trimmed text in SharedPreferences before closing the screen.
        updateErrorState();
        ToastUtils.showShort(this, R.string.replace_success);
        UserManager.getInstence().setPhoneRg(phone);
        SharedPreferenceUtils.putPhoneNum(et_iphone.getText().toString().trim());
        finish();

        // finish() only schedules closing, so this event is still posted to HomeUserInfoEvent
        // subscribers.
        EventBus.getDefault().post(new HomeUserInfoEvent());
    }

    @Override
    public void updateErrorState() {
        // The guard avoids a NullPointerException if btn_confirm has not been bound yet.
        if (btn_confirm!=null){
            btn_confirm.setEnabled(true);
        }
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running countdown so no tick updates tv_code after the activity is destroyed.
        if(mDisposable != null){
            mDisposable.dispose();
        }

        if(replacePhonePresenter != null){
            // Detaches this activity from the presenter as the screen goes away.
            replacePhonePresenter.onDetachedView();
        }
    }
}
