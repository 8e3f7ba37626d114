/*
 * Shows the account-cancellation page with the stored service hotline, the registered phone
 * inserted into the logout text when one is known, and a button that dials the service line
 * through CallPhoneUtils. initView looks up and fills the views, and loadData and setListener then
 * use them.
 */
package com.selsalor.jzgx.patients.moudle_login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.utils.CallPhoneUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.moudle_login.manager.UserManager;

/**
 * 注销页面
 */
public class LogOutActivity extends BaseActivity {

    private TextView tvLogoutPhone;
    private Button btnPhone;
    private TextView tv_hot_service;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_logout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        btnPhone = (Button) findViewById(R.id.btnPhone);
        tvLogoutPhone = (TextView) findViewById(R.id.tv_logout_phone);
        tv_hot_service = (TextView) findViewById(R.id.tv_hot_service);
        // The hotline is filled in initView, while the title and phone text are filled later in
        // loadData.
        tv_hot_service.setText(SharedPreferenceUtils.getServicePhone());
    }

    @Override
    public void setListener() {
        btnPhone.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.logout));
        String phoneRg = UserManager.getInstence().getPhoneRg();
        // When no registered phone is stored, the text view keeps the text from the layout.
        if (!TextUtils.isEmpty(phoneRg))
            tvLogoutPhone.setText(String.format(getString(R.string.logout_content), phoneRg));
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are ignored so that one press starts only one dial attempt.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.btnPhone) {
            CallPhoneUtils.callServicePhone(this);
        }
    }
}
