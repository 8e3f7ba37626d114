package com.selsalor.jzgx.patients;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.JsonObject;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.route.module.MainIntent;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.widget.navigation.CustomNavigationBar;
import com.selsalor.jzgx.patients.moudle_login.R;
import com.selsalor.jzgx.patients.moudle_login.bean.LoginBean;
import com.selsalor.jzgx.patients.moudle_login.manager.UserManager;
import com.selsalor.jzgx.patients.moudle_login.model.LoginModel;
import com.selsalor.jzgx.patients.moudle_login.model.RegistModel;
import com.selsalor.jzgx.patients.moudle_home.step.service.StepService;
import com.velvoza.http.LifeHttp;
import com.velvoza.http.bean.ResBean;
import com.velvoza.http.helper.RxPartMapUtils;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests of the screens share: the backend stand-in, a logged-in user and a way to let
 * the app's background work and the main looper run.
 */
public final class AppTestSupport {
    /**
     * A failed registration answer with this code is accepted, so registering a phone that already
     * has an account does not throw.
     */
    private static final String REGISTERED = "0105010043";
    /**
     * Time of the last tap in ms; it starts at 0, so the first tap in a JVM never waits.
     */
    private static long lastClick;
    /** The test's Application whose step counter service answers binding (one service each). */
    private static Application serviceBoundFor;
    /** The RxJava tasks running now (requests on the io threads, among others). */
    private static final AtomicInteger running = new AtomicInteger();

    static {
        // Every RxJava task runs through this wrapper, so `running` counts the tasks under way and
        // settle() can wait for it to reach zero. The finally keeps the count right when a task
        // throws.
        RxJavaPlugins.setScheduleHandler(task -> () -> {
            running.incrementAndGet();
            try {
                task.run();
            } finally {
                running.decrementAndGet();
            }
        });
    }

    private AppTestSupport() {
    }

    /**
     * The backend stand-in at the patients.server setting, started once per JVM. When another
     * build on this machine holds that port, it starts on a free one and the setting (which each
     * test's Application reads) follows it. Binding the step counter service answers with the
     * service's binder, as Android does (Robolectric answers no binder unless told).
     */
    public static Backend backend() {
        Application app = RuntimeEnvironment.getApplication();
        // Each test gets its own Application, compared here by identity, so the binding is set up
        // once per test and not on every call.
        if (app != serviceBoundFor) {
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class),
                    Robolectric.setupService(StepService.class).onBind(new Intent()));
            serviceBoundFor = app;
        }
        // With no patients.server setting, port 18081 on the local host is used.
        String server = System.getProperty("patients.server", "http://127.0.0.1:18081/");
        Backend backend;
        try {
            backend = Backend.start(server);
        } catch (IllegalStateException taken) {
            try (ServerSocket free = new ServerSocket(0)) {
                server = "http://127.0.0.1:" + free.getLocalPort() + "/";
            } catch (IOException e) {
                // With no free port found, the first failure is thrown.
                throw taken;
            }
            backend = Backend.start(server);
            // The setting changes only after the start succeeds, so later calls and later
            // Applications use the working address.
            System.setProperty("patients.server", server);
        }
        // Set on every call so that LifeHttp requests go to whichever port is in use.
        LifeHttp.getInstance().setBaseUrl(server);
        // Qiniu's upload server is the backend stand-in's too.
        System.setProperty("patients.upload", server);
        return backend;
    }

    /** Registers the phone through the backend (with the SMS code it sent) unless it is registered. */
    public static void register(String phone, String password) {
        // Starts the backend and sets the base URL before the first request.
        backend();
        Map<String, String> sms = new HashMap<>();
        sms.put("phone", phone);
        sms.put("imgcode", "");
        CommonApiServiceUtils.createService().sendCode(sms).blockingFirst();
        Map<String, String> account = new HashMap<>();
        account.put("phone", phone);
        // The backend holds the code only after sendCode has answered, so sendCode must run first.
        account.put("code", Backend.smsCode(phone));
        account.put("pwd", password);
        ResBean<Object> registered = new RegistModel().register(RxPartMapUtils.toRequestBody(account)).blockingFirst();
        // Any other failed answer stops the test here, not later at login.
        if (!registered.isSuccess() && !REGISTERED.equals(registered.getCode())) {
            throw new IllegalStateException("register " + phone + ": " + registered.getMsg());
        }
    }

    /**
     * Logs in a user who has created their profile before (the backend gave the account its person
     * id then; the name and ID number stay unfilled), then logs in as {@link #loginNew} does.
     */
    public static LoginBean login(String phone, String password) {
        register(phone, password);
        JsonObject account = backend().store.find("accounts", "phoneRg", phone);
        // An existing idPern is kept, so logging in twice with one phone keeps the same person id.
        if (!account.has("idPern")) {
            account.addProperty("idPern", backend().store.newId());
        }
        return loginNew(phone, password);
    }

    /**
     * Registers the phone if needed and logs in through the backend, then stores the user, the
     * keys, the token and the login flag as the login screen does on success, so that screens
     * behind the login work.
     */
    public static LoginBean loginNew(String phone, String password) {
        register(phone, password);
        Map<String, String> account = new HashMap<>();
        account.put("phone", phone);
        account.put("pwd", password);
        // blockingFirst waits on the calling thread for the answer.
        ResBean<LoginBean> answer = new LoginModel().login(RxPartMapUtils.toRequestBody(account)).blockingFirst();
        if (!answer.isSuccess()) {
            throw new IllegalStateException("login " + phone + ": " + answer.getMsg());
        }
        LoginBean user = answer.getData();
        // These four writes mirror what the login screen stores on success.
        UserManager.getInstence().updateUserInfo(user);
        SharedPreferenceUtils.putPhoneNum(user.getPhoneRg());
        SharedPreferenceUtils.putBoolean("fgIdtstatus", user.realNameStatus());
        SharedPreferenceUtils.putBoolean(Globe.SP_ISLOGIN, true);
        return user;
    }

    /**
     * Lets the app's background work finish and its callbacks run: idles the main looper until no
     * RxJava task runs and the looper stays empty (at most ten seconds). Timers that are not due
     * yet are not waited for.
     */
    public static void settle() {
        // Three quiet rounds in a row, 20 ms apart, end the wait. A single quiet check could fall
        // between one task ending and the next being scheduled.
        long end = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // The interrupt flag is restored and the wait ends without settling.
                return;
            }
            // A busy round starts the count over from 0.
            quiet = running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
    }

    /**
     * Taps a view as a user does, a moment after the previous tap (the screens drop taps that come
     * within 500 ms of another), then settles.
     */
    public static void click(View view) {
        // 600 ms keeps clear of the 500 ms window. Example: last tap at 1000 and now 1300 gives a
        // wait of 300 ms.
        long wait = lastClick + 600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                // After an interrupt the flag is restored and the tap still happens.
                Thread.currentThread().interrupt();
            }
        }
        lastClick = System.currentTimeMillis();
        view.performClick();
        settle();
    }

    /**
     * The screen the app started last (through a route or an intent), created as Android creates
     * it and settled; fails when the app started none.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started() {
        Intent intent = nextStarted();
        // An intent with no component fails here as well.
        if (intent == null || intent.getComponent() == null) {
            throw new AssertionError("no screen was started: " + intent);
        }
        try {
            // The cast is unchecked: a T that does not match the started class fails with a
            // ClassCastException at the caller.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The main screen as the login opens it, shown at one of its tabs (3 is "me"); that tab's page. */
    public static View mainTab(int tab) {
        MainIntent.openMainActivity();
        HomeActivity main = started();
        CustomNavigationBar bar = main.findViewById(R.id.navigationBar);
        // Tabs are numbered from 0; the page is the adapter's item at the same index.
        click(bar.getTabList().get(tab));
        return ((FragmentPagerAdapter) bar.getmViewPager().getAdapter()).getItem(tab).getView();
    }

    /**
     * The screen the last navigation started, of this type, created as Android does. As on a
     * device, the screen is laid out before the network answers: the backend, which answers one
     * call at a time, is held until the first frame has been drawn.
     */
    public static <T extends Activity> T startedDrawnFirst(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Unlike started(), a permission request is not skipped here. The next started intent must
        // be of this type.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + type.getName() + ", but " + intent);
        }
        T activity;
        // While this monitor is held, the backend cannot answer. Setup and 100 ms of looper time
        // therefore run before any reply.
        synchronized (backend()) {
            activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Settling happens outside the lock. Inside it, requests waiting on the backend would keep
        // `running` above zero until the ten-second limit.
        settle();
        return activity;
    }

    /**
     * The next screen the app started, not yet created, or null; the system's permission request
     * is none.
     */
    public static Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips any number of permission requests in a row.
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /**
     * As on a device, the system reports the app's task with this screen on top (Robolectric
     * keeps no tasks).
     */
    public static void onTop(Activity screen) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = screen.getComponentName();
        // Replaces the whole task list with this single task.
        shadowOf((ActivityManager) screen.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }
}
