package com.selsalor.jzgx.patients;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric runs every test in one process, each with a new Application; on a device each start
 * of the app is a new process. Before each test's Application is created, what the app and its
 * libraries keep for the whole process is dropped as a new process would not have it: ARouter's
 * initialisation (it would keep the first test's Application and start every routed screen
 * there), EventBus's subscribers, the app's stack of open screens, its user cache, its Bluetooth
 * manager (with its connection to a meter) and the preferences it holds (the first test's, which
 * Robolectric empties for each test).
 */
public class NewProcessPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // Classes are looked up through the test thread's context loader, the one Robolectric
        // loads the app with, so the statics reset here are the ones the test's Application will
        // see.
        ClassLoader app = Thread.currentThread().getContextClassLoader();
        try {
            set(app, "com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            set(app, "com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            set(app, "com.alibaba.android.arouter.launcher._ARouter", "interceptorService", null);
            // Emptying ARouter's route tables as well lets the next init load them again for the
            // new Application. The method may be non-public, hence setAccessible.
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse", true, app).getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            set(app, "org.greenrobot.eventbus.EventBus", "defaultInstance", null);
            // getField takes public fields only. The list is emptied in place, so the field keeps
            // the same object.
            Object stack = Class.forName("com.selsalor.jzgx.patients.common.utils.ActivityUtils", true, app)
                    .getField("onLineActivityList").get(null);
            ((java.util.Collection<?>) stack).clear();
            set(app, "com.selsalor.jzgx.patients.moudle_login.manager.UserManager", "mUserManage", null);
            set(app, "com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils", "settings", null);
            set(app, "com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils", "editor", null);
            set(app, "com.selsalor.jzgx.patients.common.ble.manager.AustrieeBleManager", "instance", null);
        } catch (ReflectiveOperationException e) {
            // A class or field that cannot be found stops the test at setup rather than let it run
            // with the last test's state.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only static fields, set on a null receiver. The class is initialised first, so its static
     * initialiser cannot later overwrite the value set here.
     */
    private static void set(ClassLoader loader, String type, String name, Object value) throws ReflectiveOperationException {
        Field field = Class.forName(type, true, loader).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
