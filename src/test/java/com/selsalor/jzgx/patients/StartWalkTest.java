package com.selsalor.jzgx.patients;

import static com.selsalor.jzgx.patients.AppTestSupport.click;
import static com.selsalor.jzgx.patients.AppTestSupport.settle;
import static com.selsalor.jzgx.patients.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selsalor.jzgx.patients.common.route.module.LoginIntent;
import com.selsalor.jzgx.patients.common.widget.navigation.CustomNavigationBar;
import com.selsalor.jzgx.patients.moudle_loading.GuideActivity;
import com.selsalor.jzgx.patients.moudle_login.LoginActivity;
import com.selsalor.jzgx.patients.moudle_login.R;
import com.selsalor.jzgx.patients.moudle_login.RegisterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): the backend stand-in, then the program as Android starts it (the
 * Application, then the launcher activity of the manifest), walked as a new user does first:
 * privacy consent, the guide, the login screen, registering with the SMS code the backend sent,
 * logging in, the main screen with each of its tabs and the profile screen that the me tab opens
 * for a user with no profile yet. Each screen reached is printed (its visible texts) and saved as
 * a picture under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartWalkTest {
    /**
     * The same phone and password register the account and then log in. The account is looked up
     * by this phone after registering.
     */
    private static final String PHONE = "13912345678";
    private static final String PASSWORD = "start2024";

    private final Application app = RuntimeEnvironment.getApplication();
    private int screens;

    @Test
    public void aNewUserConsentsReadsTheGuideRegistersAndLogsIn() throws Exception {
        Backend backend = AppTestSupport.backend();
        // Pictures of an earlier run are deleted so target/screens holds only this run's numbered
        // files. listFiles gives null while the directory does not exist yet.
        File[] old = new File("target/screens").listFiles();
        for (File file : old == null ? new File[0] : old) {
            file.delete();
        }
        // The walk starts from the manifest's launcher intent, not a named class, as Android
        // starts the app.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher activity", launcher);
        Activity splash = launch(launcher);
        // Two seconds after it opened, the splash asks a new user's consent.
        View privacy = splash.findViewById(R.id.ll_privacy);
        // Up to 60 rounds of 50 ms (about 3 s of real time) for the two-second delay. settle runs
        // whatever has come due between sleeps.
        for (int i = 0; i < 60 && privacy.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            settle();
        }
        assertEquals(View.VISIBLE, privacy.getVisibility());
        show("consent", splash);

        click(splash.findViewById(R.id.tvSubmit));
        // Consenting finishes the splash and starts the guide.
        assertTrue(splash.isFinishing());
        Activity guide = started();
        assertTrue(guide instanceof GuideActivity);
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        for (int page = 0; page < pages.getAdapter().getCount(); page++) {
            // Pages change without the scroll animation, so each picture shows a whole page.
            pages.setCurrentItem(page, false);
            settle();
            show("guide_" + (page + 1), guide);
        }
        // The last guide page's button starts the main screen.
        click(com.selsalor.jzgx.patients.moudle_loading.SplashActivityTest.lastPage(pages));
        Activity home = launch(AppTestSupport.nextStarted());
        show("main", home);
        // A new user logs in from the main screen's "me" tab, which opens the login route.
        LoginIntent.openLoginActivity();
        Activity login = started();
        assertTrue(login instanceof LoginActivity);
        show("login", login);

        // Registering opens from the login screen, which stays open beneath it.
        click(login.findViewById(R.id.tv_regist));
        Activity register = started();
        assertTrue(register instanceof RegisterActivity);
        type(register, R.id.et_iphone, PHONE);
        click(register.findViewById(R.id.tv_code));
        // The code is read from the backend after the tap asked it to send one.
        String code = Backend.smsCode(PHONE);
        assertNotNull("the backend sent an SMS code", code);
        System.out.println("SMS code sent to " + PHONE + ": " + code);
        type(register, R.id.et_code, code);
        type(register, R.id.et_password, PASSWORD);
        show("register", register);
        click(register.findViewById(R.id.btn_regist));
        // The toast is printed before the assertion, so a failed registration shows its message in
        // the output.
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        assertTrue("registered, back to the login screen", register.isFinishing());
        assertNotNull(backend.store.find("accounts", "phoneRg", PHONE));

        // The login screen opened before registering is filled in. After registering, no new
        // instance is started.
        type(login, R.id.et_iphone, PHONE);
        type(login, R.id.et_password, PASSWORD);
        show("login_filled", login);
        click(login.findViewById(R.id.btn_login));
        assertTrue("logged in", login.isFinishing());
        CustomNavigationBar bar = home.findViewById(R.id.navigationBar);
        String[] tabs = {"home", "messages", "news", "me"};
        // The names follow the bar's tab order, 0 to 3.
        for (int tab = 0; tab < tabs.length; tab++) {
            click(bar.getTabList().get(tab));
            show("main_" + tabs[tab], home);
        }
        // A new user has no profile yet: the me tab's header opens the screen to fill it in.
        click(home.findViewById(R.id.ll_halfLogin));
        show("profile", launch(AppTestSupport.nextStarted()));
    }

    /** Starts the activity an intent names, as Android does, and lets it settle. */
    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) throws ClassNotFoundException {
        assertNotNull("a screen was opened", intent);
        // The intent must name its component: the class is loaded by that name, and an intent
        // without one fails here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Prints the visible texts of the screen and saves its picture. */
    private void show(String name, Activity activity) throws IOException {
        settle();
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        screens++;
        // Pictures are numbered in walk order, e.g. the first is 01_consent.png, then
        // 02_guide_1.png.
        String file = String.format("%02d_%s.png", screens, name);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")");
        for (String text : texts) {
            System.out.println("   " + text);
        }
        // The decor view's laid-out size. With w360dp-h640dp-xhdpi that is 720 x 1280 px. Native
        // graphics mode makes the drawing real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens", file);
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped along with everything under it.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (!TextUtils.isEmpty(text.getText())) {
                // Typed text is bracketed like hints, so input and placeholders stand apart from
                // labels in the output.
                texts.add(view instanceof EditText ? "[" + text.getText() + "]" : text.getText().toString());
            } else if (!TextUtils.isEmpty(text.getHint())) {
                texts.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
