/*
 * The settings screen: it binds its rows and the logout button, sends every tap through onClick
 * and routes the user to other screens. Some taps are held back until the user is logged in, and
 * some also until the profile is complete. Logout runs as confirmation dialog, then logout(), then
 * LogoutPresenter, with the result coming back through logoutResult or updateErrorState.
 * UpdatePresenter reports the version check through updateTip. The logout and check-update taps
 * both rely on loadData having created the two presenters first.
 */
package com.selsalor.jzgx.patients.moudle_login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.base.BaseWebViewActivity;
import com.selsalor.jzgx.patients.common.entity.LogoutEvent;
import com.selsalor.jzgx.patients.common.http.HttpInterface;
import com.selsalor.jzgx.patients.common.http.update.presenter.UpdatePresenter;
import com.selsalor.jzgx.patients.common.http.update.view.IUpdateView;
import com.selsalor.jzgx.patients.common.route.module.LoginIntent;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.widget.dialog.CustomDialog;
import com.selsalor.jzgx.patients.moudle_login.presenter.LogoutPresenter;
import com.selsalor.jzgx.patients.moudle_login.view.ILogoutView;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements ILogoutView, IUpdateView {

    private RelativeLayout replacePhone;
    private RelativeLayout rlFixPwd;
    private RelativeLayout rlAbout;
    private RelativeLayout rlLogout;
    private Button btnLogout;
    private CustomDialog loginOutDialog;
    private LogoutPresenter logoutPresenter;
    private TextView tvVerTip;
    private RelativeLayout rlCheck;
    private TextView tvVerName;
    private RelativeLayout rlAddressSetting;
    private RelativeLayout rlClause;
    private UpdatePresenter updatePresenter;

    @Override
    public int getLayoutId() {

        // As a side effect of supplying the layout, this passes the page's code to
        // AppUtils.mobclickAgent, so it runs whenever the base class asks for the layout.
        AppUtils.mobclickAgent("hmtc_hzapp_40008");
        return R.layout.login_activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        replacePhone = findViewById(R.id.rl_replace_phone);
        rlAddressSetting = findViewById(R.id.rl_address_setting);
        rlFixPwd = findViewById(R.id.rl_fix_pwd);
        rlAbout = findViewById(R.id.rl_about);
        rlLogout = findViewById(R.id.rl_logout);
        rlClause = findViewById(R.id.rl_clause1);
        btnLogout = findViewById(R.id.btn_loginout);
        rlCheck = findViewById(R.id.rl_check);
        tvVerTip = findViewById(R.id.tv_ver_tip);
        tvVerName = findViewById(R.id.tv_ver_name);
        //未登录
        if (!isLogin()) {
            // Login state is only read here to hide the button; nothing in this class makes it
            // visible again.
            btnLogout.setVisibility(View.GONE);
        }
    }


    @Override
    public void setListener() {
        // Every row and the button share this activity as their listener, so all routing happens
        // in onClick by view id.
        replacePhone.setOnClickListener(this);
        rlFixPwd.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        rlLogout.setOnClickListener(this);
        rlClause.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        rlCheck.setOnClickListener(this);
        rlAddressSetting.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.setting));

        // These presenters stay null until this runs; onClick's logout and rl_check paths and
        // onDestroy all use them.
        logoutPresenter = new LogoutPresenter(this);
        updatePresenter = new UpdatePresenter(this, this);

        // This is the check made on load. Its answer arrives in updateTip, while the rl_check row
        // triggers a second check with different flags.
        updatePresenter.checkUpdate(true, true, false);

    }

    @Override
    public void onClick(View v) {
        // Taps that OneClickUtils.isFastClick flags are dropped before any routing or gate runs.
        if (OneClickUtils.isFastClick())
            return;
        int i = v.getId();
        // First gate, for login. For example, a logged-out tap on rl_fix_pwd opens login and
        // returns here, so the profile check below never runs. The about, clause and check rows
        // skip this gate.
        if (i == R.id.rl_address_setting || i == R.id.rl_replace_phone || i == R.id.rl_fix_pwd || i == R.id.btn_loginout || i == R.id.rl_logout) {
            if (!isLogin()) {
                LoginIntent.openLoginActivity();
                return;
            }

        }

        // Second gate, for a complete profile. It covers only address, phone and password, so a
        // logged-in user with an incomplete profile can still log out.
        if (i == R.id.rl_address_setting || i == R.id.rl_replace_phone || i == R.id.rl_fix_pwd) {
            if (!isCompleteBody()) {
                MeIntent.openUserInfoActivity();
                return;
            }
        }

        if (i == R.id.rl_replace_phone) {
            LoginIntent.openReplacePhoneActivity();
            AppUtils.mobclickAgent("hmtc_hzapp_400081");
        } else if (i == R.id.rl_fix_pwd) {
            LoginIntent.openModifyPasswordActivity();
            AppUtils.mobclickAgent("hmtc_hzapp_400082");
        } else if (i == R.id.rl_about) {
            LoginIntent.openAboutActivity();
            AppUtils.mobclickAgent("hmtc_hzapp_400083");
        } else if (i == R.id.rl_logout) {
            LoginIntent.openLogOutActivity();
            AppUtils.mobclickAgent("hmtc_hzapp_400084");
        } else if (i == R.id.rl_clause1) {
            Intent intent = new Intent(this, BaseWebViewActivity.class);
            // The web view receives its URL and page title under the extra keys web_url and title.
            intent.putExtra("web_url", HttpInterface.getProtoUrl("A006"));
            intent.putExtra("title", getString(R.string.protection_clause1));
            startActivity(intent);
            AppUtils.mobclickAgent("hmtc_hzapp_400085");
        } else if (i == R.id.btn_loginout) {
            // The dialog is built once and kept in the field; both button listeners dismiss
            // through that same field.
            if (loginOutDialog == null) {
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                loginOutDialog = builder.titleDoubleBtn(getString(R.string.tip), getString(R.string.confirm_logout));
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before logout() shows its own progress dialog.
                        loginOutDialog.disMiss();
                        logout();
                    }
                });

                builder.setNegativeButton("取消", (dialog, which) -> loginOutDialog.disMiss());

            }
            // This stops a tap on an already open dialog from showing it a second time.
            if (!loginOutDialog.isShowing()) {
                loginOutDialog.show();
            }

        } else if (i == R.id.rl_check) {
            //检查更新
            updatePresenter.checkUpdate(true, false, true);
        } else if (i == R.id.rl_address_setting) {
            // The address list opens with false as its second argument; this line is reached only
            // after both gates pass.
            startActivity(MeIntent.openAddressListActivityForCreateIntent(mContext, false));
        }
    }

    /**
     * A progress dialog is shown before the request, and both logoutResult and updateErrorState
     * dismiss it.
     */
    private void logout() {
        showDialog();
        logoutPresenter.logout(mContext);
    }


    @Override
    public void logoutResult(Object dto) {
        // Success reuses updateErrorState only to dismiss the progress dialog. Then it clears
        // local cache and user data, posts LogoutEvent, and finishes the screen last.
        updateErrorState();
        //清除本地数据
        AppUtils.clearCacheApp(this);
        //  清除用户信息
        AppUtils.logoutApp(false);
        //发送退出登录事件
        EventBus.getDefault().post(new LogoutEvent());
        finish();
    }

    @Override
    public void updateErrorState() {
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is still null if loadData never assigned it.
        if (logoutPresenter != null) {
            //清空持有的Activity（避免内存泄露）
            logoutPresenter.onDetachedView();
        }
    }

    @Override
    public void updateTip(boolean hasNewUpdate, String versionStr) {
        // A false result leaves both views as they were; this method only ever shows them, filling
        // the newest string with versionStr.
        if (hasNewUpdate) {
            tvVerTip.setVisibility(View.VISIBLE);
            tvVerName.setVisibility(View.VISIBLE);
            tvVerName.setText(String.format(getString(R.string.newest), versionStr));
        }
    }

}
