/*
 * Tests the account screens as their LoginIntent and MainIntent routes open them, against the
 * backend held by AppTestSupport. The cases cover login success and failure, registration with the
 * SMS code read back from the backend, a forgotten password that needs a picture code, setting and
 * changing the password, moving the account to a new phone, logging out, and the settings' about
 * and account-closing screens. Several tests end by logging in again with the new credentials
 * through AppTestSupport.login. Only the login test registers this instance on the default
 * EventBus to count LoginEvents, and tearDown removes it.
 */
package com.selsalor.jzgx.patients.moudle_login;

import static com.selsalor.jzgx.patients.AppTestSupport.click;
import static com.selsalor.jzgx.patients.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selsalor.jzgx.patients.AppTestSupport;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.entity.LoginEvent;
import com.selsalor.jzgx.patients.common.route.module.LoginIntent;
import com.selsalor.jzgx.patients.common.route.module.MainIntent;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.moudle_login.manager.UserManager;
import com.velvoza.http.LifeHttp;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account screens as the app opens them (their routes), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Collects the LoginEvents received while this instance is registered.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(LoginEvent event) {
        // Runs for each LoginEvent posted to the default bus, so the test can count them.
        events.add(event);
    }

    @After
    public void tearDown() {
        // Only the login test registers, so the check keeps the other tests' teardown to a no-op
        // and keeps this instance off the bus for later tests.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void loginStoresTheUserAndItsKeysAndSaysSo() {
        AppTestSupport.register("13700000001", "abc12345");
        // Registers after the account is created, so the count below covers only the screen's own
        // login.
        EventBus.getDefault().register(this);

        LoginIntent.openLoginActivity();
        LoginActivity login = started();
        type(login, R.id.et_iphone, "13700000001");
        type(login, R.id.et_password, "abc12345");
        click(login.findViewById(R.id.btn_login));

        assertTrue(SharedPreferenceUtils.getBoolean(Globe.SP_ISLOGIN, false));
        assertEquals("13700000001", UserManager.getInstence().getPhoneRg());
        String token = SharedPreferenceUtils.getString(Globe.SP_TOKEN, "");
        assertFalse(token.isEmpty());
        // The token the HTTP layer sends must contain the saved token.
        assertTrue(LifeHttp.getInstance().getToken().contains(token));
        assertEquals(1, events.size());
        // The login screen returns result code 1 to its caller.
        assertEquals(1, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() {
        AppTestSupport.register("13700000002", "abc12345");

        LoginIntent.openLoginActivity();
        LoginActivity login = started();
        type(login, R.id.et_iphone, "13700000002");
        type(login, R.id.et_password, "wrong1234");
        click(login.findViewById(R.id.btn_login));

        // The server's error message is shown as it is.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferenceUtils.getBoolean(Globe.SP_ISLOGIN, false));
        // After a failed login the screen stays open so the user can retry.
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerWithTheSmsCodeTheBackendSent() {
        LoginIntent.openLoginActivity();
        LoginActivity login = started();
        click(login.findViewById(R.id.tv_regist));
        RegisterActivity register = started();
        type(register, R.id.et_iphone, "13700000003");
        // Tapping tv_code makes the backend issue a code, which Backend.smsCode then reads back
        // for this number.
        click(register.findViewById(R.id.tv_code));
        type(register, R.id.et_code, Backend.smsCode("13700000003"));
        type(register, R.id.et_password, "abc12345");
        // The account is created and then confirmed by logging in with it.
        click(register.findViewById(R.id.btn_regist));

        assertNotNull(AppTestSupport.backend().store.find("accounts", "phoneRg", "13700000003"));
        assertTrue(register.isFinishing());
        AppTestSupport.login("13700000003", "abc12345");
    }

    @Test
    public void anEmptySmsCodeIsRefusedBeforeAnythingIsSent() {
        AppTestSupport.backend();
        LoginIntent.openRegistActivity();
        RegisterActivity register = started();
        type(register, R.id.et_iphone, "13700000004");
        type(register, R.id.et_password, "abc12345");
        // The registration is submitted without a code.
        click(register.findViewById(R.id.btn_regist));

        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // No account was created for the number.
        assertNull(AppTestSupport.backend().store.find("accounts", "phoneRg", "13700000004"));
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgottenPasswordIsSetAgainWithAnSmsCodeAskedForWithThePictureCode() {
        // Registering sent an SMS a moment ago: the next one asks for the picture code first.
        AppTestSupport.register("13700000005", "abc12345");
        LoginIntent.openLoginActivity();
        LoginActivity login = started();
        click(login.findViewById(R.id.tv_forget));
        ForgetPasswordActivity forget = started();
        type(forget, R.id.et_iphone, "13700000005");
        // The first code, from registration, is kept to show that a new one is issued.
        String firstCode = Backend.smsCode("13700000005");
        click(forget.findViewById(R.id.tv_code));
        // Because an SMS was sent a moment ago, asking again shows the picture-code popup instead
        // of sending at once.
        PopupWindow picture = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picture.isShowing());
        ((EditText) picture.getContentView().findViewById(R.id.etCode)).setText(Backend.imageCode("13700000005"));
        click(picture.getContentView().findViewById(R.id.tvSubmit));
        assertFalse(picture.isShowing());
        // After a correct picture code, a fresh SMS code replaces the first one.
        assertNotEquals(firstCode, Backend.smsCode("13700000005"));

        type(forget, R.id.et_code, Backend.smsCode("13700000005"));
        type(forget, R.id.et_password, "new12345");
        click(forget.findViewById(R.id.btn_confirm));

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());
        AppTestSupport.login("13700000005", "new12345");
    }

    @Test
    public void setPasswordLogsInWithTheNewPassword() {
        AppTestSupport.login("13700000006", "abc12345");
        LoginIntent.openSetPasswordActivity();
        SetPasswordActivity set = started();
        type(set, R.id.et_password, "set12345");
        click(set.findViewById(R.id.btn_confirm));

        // The set-password screen also returns result code 1, and the user stays logged in.
        assertEquals(1, shadowOf(set).getResultCode());
        assertTrue(SharedPreferenceUtils.getBoolean(Globe.SP_ISLOGIN, false));
        AppTestSupport.login("13700000006", "set12345");
    }

    @Test
    public void modifyPasswordAsksForTheOldOneAndThenTheLogin() {
        AppTestSupport.login("13700000007", "abc12345");
        LoginIntent.openModifyPasswordActivity();
        ModifyPasswordActivity modify = started();
        type(modify, R.id.et_password_unix, "abc12345");
        type(modify, R.id.et_password_new, "mod12345");
        type(modify, R.id.et_password_new_2, "mod12345");
        click(modify.findViewById(R.id.btn_confirm));

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // After a successful change, the next screen started is the login screen.
        assertTrue(started() instanceof LoginActivity);
        AppTestSupport.login("13700000007", "mod12345");
    }

    @Test
    public void replacePhoneMovesTheAccountToTheNewPhone() {
        AppTestSupport.login("13700000008", "abc12345");
        LoginIntent.openReplacePhoneActivity();
        ReplacePhoneActivity replace = started();
        type(replace, R.id.et_iphone, "13700000009");
        click(replace.findViewById(R.id.tv_code));
        type(replace, R.id.et_code, Backend.smsCode("13700000009"));
        type(replace, R.id.et_password, "abc12345");
        click(replace.findViewById(R.id.btn_confirm));

        assertTrue(replace.isFinishing());
        assertEquals("13700000009", UserManager.getInstence().getPhoneRg());
        // The account is now found under the new phone and no longer under the old one, so it was
        // moved, not copied.
        assertNotNull(AppTestSupport.backend().store.find("accounts", "phoneRg", "13700000009"));
        assertNull(AppTestSupport.backend().store.find("accounts", "phoneRg", "13700000008"));
    }

    @Test
    public void logOutFromTheSettingsForgetsTheUser() {
        AppTestSupport.login("13700000010", "abc12345");
        LoginIntent.openSettingActivity();
        SettingActivity setting = started();
        click(setting.findViewById(R.id.btn_loginout));
        // Logging out asks for confirmation in a dialog first.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        assertTrue(setting.isFinishing());
        assertFalse(SharedPreferenceUtils.getBoolean(Globe.SP_ISLOGIN, false));
        // The saved token is cleared to an empty string.
        assertEquals("", SharedPreferenceUtils.getString(Globe.SP_TOKEN, ""));
    }

    @Test
    public void settingsOpenAboutAndClosingTheAccount() {
        AppTestSupport.login("13700000011", "abc12345");
        // The main screen's home tab fetches the service phone.
        MainIntent.openMainActivity();
        started();
        LoginIntent.openSettingActivity();
        SettingActivity setting = started();
        click(setting.findViewById(R.id.rl_about));
        AboutActivity about = started();
        // The about screen shows the app's version text.
        assertEquals("当前版本 V2.0.8", ((TextView) about.findViewById(R.id.tv_current_version)).getText().toString());

        click(setting.findViewById(R.id.rl_logout));
        LogOutActivity logOut = started();
        // The account-closing screen names the logged-in phone number.
        assertEquals("将注销手机号13700000011绑定的账号",
                ((TextView) logOut.findViewById(R.id.tv_logout_phone)).getText().toString());
        // These are the permissions granted before the call button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        click(logOut.findViewById(R.id.btnPhone));
        // The call button asks for confirmation, and the confirmation starts ACTION_DIAL with the
        // service phone that the home tab fetched.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Intent dial = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
