/*
 * Screen for changing the account password, with fields for the current password, the new one and
 * a repeat of it. Each field has a clear icon that shows only while it holds non-blank text, and
 * each field's text watcher re-checks the whole form to switch the confirm button on or off. A
 * confirm click runs a chain of checks, then changePassword encrypts the current and new values
 * and hands them to the presenter. The presenter is created in loadData and detached in onDestroy.
 * Its results come back through modifyPasswordResult and updateErrorState, which re-enable the
 * button and dismiss the progress dialog.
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
import com.selsalor.jzgx.patients.common.route.module.LoginIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.DesUtil;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.selsalor.jzgx.patients.moudle_login.presenter.ModifyPasswordPresenter;
import com.selsalor.jzgx.patients.moudle_login.view.IModifyPasswordView;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordActivity extends BaseActivity implements IModifyPasswordView {

    /**
     * Clear icons, one per EditText in the same order; clicking one empties its field, which fires
     * that field's text watcher.
     */
    private ImageView iv_delete_password_unix, iv_delete_password_new, iv_delete_password_new_2;
    private EditText et_password_unix, et_password_new, et_password_new_2;
    private Button btnConfirm;
    /**
     * Null until loadData runs, so changePassword depends on loadData having run before the first
     * confirm click.
     */
    private ModifyPasswordPresenter modifyPasswordPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_modify_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        et_password_unix = (EditText) findViewById(R.id.et_password_unix);
        iv_delete_password_unix = (ImageView) findViewById(R.id.iv_delete_password_unix);
        et_password_new = (EditText) findViewById(R.id.et_password_new);
        iv_delete_password_new = (ImageView) findViewById(R.id.iv_delete_password_new);
        et_password_new_2 = (EditText) findViewById(R.id.et_password_new_2);
        // The layout id is iv_delete_password_new2, not new_2, and onClick tests the same id, so a
        // rename must change both.
        iv_delete_password_new_2 = (ImageView) findViewById(R.id.iv_delete_password_new2);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    public void setListener() {
        // The activity itself handles these clicks; onClick tells the three icons apart by view
        // id.
        iv_delete_password_unix.setOnClickListener(this);
        iv_delete_password_new.setOnClickListener(this);
        iv_delete_password_new_2.setOnClickListener(this);

        // Focus decides the icon only at the moment of the change: gaining focus with text shows
        // it, and losing focus hides it even if text remains.
        et_password_unix.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(et_password_unix.getText().toString().trim())) {
                    iv_delete_password_unix.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_password_unix.setVisibility(View.GONE);
                }
            }
        });

        et_password_unix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // All three fields are read again rather than using s, so checkInput always judges
                // the whole form whichever field changed.
                String pwd = et_password_unix.getText().toString().trim();
                String pwd_1 = et_password_new.getText().toString().trim();
                String pwd_2 = et_password_new_2.getText().toString().trim();
                checkInput(pwd, pwd_1, pwd_2);
                // Unlike the focus listener, this sets the icon from text alone, so typing into a
                // field shows its icon again.
                if (TextUtils.isEmpty(pwd))
                    iv_delete_password_unix.setVisibility(View.GONE);
                else
                    iv_delete_password_unix.setVisibility(View.VISIBLE);
            }
        });

        et_password_new.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(et_password_new.getText().toString().trim())) {
                    iv_delete_password_new.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_password_new.setVisibility(View.GONE);
                }
            }
        });
        // Same pattern as the current-password watcher; only the icon it toggles differs.
        et_password_new.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = et_password_unix.getText().toString().trim();
                String pwd_1 = et_password_new.getText().toString().trim();
                String pwd_2 = et_password_new_2.getText().toString().trim();
                checkInput(pwd, pwd_1, pwd_2);
                if (TextUtils.isEmpty(pwd_1))
                    iv_delete_password_new.setVisibility(View.GONE);
                else
                    iv_delete_password_new.setVisibility(View.VISIBLE);
            }
        });
        et_password_new_2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(et_password_new_2.getText().toString().trim())) {
                    iv_delete_password_new_2.setVisibility(View.VISIBLE);
                } else {
                    iv_delete_password_new_2.setVisibility(View.GONE);
                }
            }
        });
        // Same pattern again, toggling the repeat field's icon.
        et_password_new_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String pwd = et_password_unix.getText().toString().trim();
                String pwd_1 = et_password_new.getText().toString().trim();
                String pwd_2 = et_password_new_2.getText().toString().trim();
                checkInput(pwd, pwd_1, pwd_2);
                if (TextUtils.isEmpty(pwd_2))
                    iv_delete_password_new_2.setVisibility(View.GONE);
                else
                    iv_delete_password_new_2.setVisibility(View.VISIBLE);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These values are not trimmed, unlike in the watchers and changePassword, so
                // leading and trailing spaces count in the checks below but are stripped before
                // sending.
                String pwd = et_password_unix.getText().toString();
                String pwd_1 = et_password_new.getText().toString();
                String pwd_2 = et_password_new_2.getText().toString();

                // The checks run in order, and only the first failure shows a toast; for example,
                // a 7-character new password that passes matchPassWrod stops at the length check
                // with pwd_right_notice.
                if (!AppUtils.matchPassWrod(pwd_1) || !AppUtils.matchPassWrod(pwd_2)) {
                    ToastUtils.showShort(ModifyPasswordActivity.this, R.string.pwd_right_notice);
                } else if (pwd_1.length() < 8 || pwd_2.length() < 8) {
                    ToastUtils.showShort(ModifyPasswordActivity.this, R.string.pwd_right_notice);
                } else if (!pwd_1.equals(pwd_2)) {
                    ToastUtils.showShort(ModifyPasswordActivity.this, R.string.double_pwd_error);
                } else if (pwd.equals(pwd_1)) {
                    ToastUtils.showShort(ModifyPasswordActivity.this, R.string.old_new_pwd_error);
                } else {
                    changePassword();
                }

            }
        });
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.replace_pwd));
        setRightVisiable(View.INVISIBLE);
        modifyPasswordPresenter = new ModifyPasswordPresenter(this);
    }

    /**
     * Only the repeat field's length is tested here; for example "x", "abc", "abcdefgh" enables
     * the button, and the click then fails on the new password's length. The else branch does not
     * clear clickable.
     */
    private void checkInput(String pwd, String pwd_1, String pwd_2) {
        if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(pwd_1)
                && !TextUtils.isEmpty(pwd_2) && pwd_2.length() >= 8) {
            btnConfirm.setEnabled(true);
            btnConfirm.setClickable(true);
        } else {
            btnConfirm.setEnabled(false);
        }
    }


    private void changePassword() {
        // The dialog stays up until updateErrorState dismisses it, which happens when the
        // presenter reports back.
        showDialog();
        try {
            Map<String, String> requestMap = new HashMap<String, String>();
            // Only the trimmed current and new passwords are sent, each through
            // DesUtil.encryptDES; the repeat is used only for the local match check.
            requestMap.put("originPsd", DesUtil.encryptDES(et_password_unix.getText().toString().trim()));
            requestMap.put("newPsd", DesUtil.encryptDES(et_password_new.getText().toString().trim()));
            modifyPasswordPresenter.modifyPassword(this, requestMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // This fast-click guard covers only the clear icons, since the confirm button has its own
        // listener and never reaches this method.
        if(OneClickUtils.isFastClick()){
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_delete_password_unix) {
            et_password_unix.setText("");
        } else if (id == R.id.iv_delete_password_new) {
            et_password_new.setText("");
        } else if (id == R.id.iv_delete_password_new2) {
            et_password_new_2.setText("");
        }
    }

    @Override
    public void modifyPasswordResult(Boolean response) {
        updateErrorState();
        if (response != null && response) {
            ToastUtils.showShort(this, R.string.modify_pwd_success);
            // On success the login screen is opened and this activity is finished, so back does
            // not return here.
            LoginIntent.openLoginActivity();
            finish();
        } else {
            ToastUtils.showShort(this, R.string.modify_pwd_fail);
        }
    }

    @Override
    public void updateErrorState() {
        // Null check covers a call that arrives before initView has bound the button.
        if (btnConfirm != null) {
            btnConfirm.setEnabled(true);
            btnConfirm.setClickable(true);
        }
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check covers destruction before loadData created the presenter.
        if (modifyPasswordPresenter != null)
            modifyPasswordPresenter.onDetachedView();
    }
}
