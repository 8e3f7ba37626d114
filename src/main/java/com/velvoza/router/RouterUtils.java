package com.velvoza.router;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class RouterUtils {

    private static final String TAG = "RouterUtils";
    private static final String ROUTES_DIR = "com/alibaba/android/arouter/routes";
    private static final String ROOT_PREFIX = "ARouter$$Root$$";

    /**
     * 初始化ARouter
     *
     * @param isDebug     调试模式
     * @param application application
     */
    public static void initRouter(boolean isDebug, Application application) {
        // Debug logging, debug mode and stack-trace printing are only switched on before init,
        // because ARouter reads these flags when it initialises.
        if (isDebug) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();    // 开启调试模式
            ARouter.printStackTrace();
        }
        registerRouteTables(application.getClassLoader());
        ARouter.init(application);
    }

    /**
     * ARouter finds its generated tables by scanning the APK's dex files or through its Gradle
     * plugin; where neither exists (classes on a plain class path) it knows no route. The
     * ARouter$$Root$$* tables found on the class path (the modules' and arouter-api's own, which
     * routes the autowired and interceptor services) hand each group they list to
     * LogisticsCenter.addRouteGroupDynamic, which loads its routes. A table whose classes are not
     * in the build fails to load and is skipped.
     */
    private static void registerRouteTables(ClassLoader loader) {
        for (String name : findRouteRoots(loader)) {
            try {
                IRouteRoot root = (IRouteRoot) Class.forName(name, true, loader).getConstructor().newInstance();
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                root.loadInto(groups);
                for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                    LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
                }
            } catch (Exception | LinkageError e) {
                Log.w(TAG, "Route table " + name + " skipped: " + e);
            }
        }
    }

    private static Set<String> findRouteRoots(ClassLoader loader) {
        Set<String> names = new TreeSet<>();
        try {
            Enumeration<URL> dirs = loader.getResources(ROUTES_DIR);
            while (dirs.hasMoreElements()) {
                URL dir = dirs.nextElement();
                if ("file".equals(dir.getProtocol())) {
                    String[] files = new File(dir.toURI()).list();
                    for (String file : files == null ? new String[0] : files) {
                        addRoot(names, file);
                    }
                } else if ("jar".equals(dir.getProtocol())) {
                    JarFile jar = ((JarURLConnection) dir.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(ROUTES_DIR + "/")) {
                            addRoot(names, entry.substring(ROUTES_DIR.length() + 1));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            Log.w(TAG, "Route tables not readable: " + e);
        }
        return names;
    }

    private static void addRoot(Set<String> names, String file) {
        if (file.startsWith(ROOT_PREFIX) && file.endsWith(".class")) {
            names.add(ROUTES_DIR.replace('/', '.') + "." + file.substring(0, file.length() - ".class".length()));
        }
    }
}
