package com.selsalor.jzgx.patients.moudle_login;

import static com.selsalor.jzgx.patients.AppTestSupport.click;
import static com.selsalor.jzgx.patients.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.selsalor.jzgx.patients.AppTestSupport;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.entity.LoginEvent;
import com.selsalor.jzgx.patients.common.route.module.LoginIntent;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The account screens as the app opens them (their routes), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(LoginEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void loginStoresTheUserAndItsKeysAndSaysSo() {
        AppTestSupport.register("13700000001", "abc12345");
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
        assertTrue(LifeHttp.getInstance().getToken().contains(token));
        assertEquals(1, events.size());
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

        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferenceUtils.getBoolean(Globe.SP_ISLOGIN, false));
        assertFalse(login.isFinishing());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
