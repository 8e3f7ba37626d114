/*
 * setUp starts a MockWebServer and configures AppUpdateUtils with notifications off and the MD5
 * check on. update() queues the package and registers listeners that record events in order. It
 * then calls checkUpdate, creates the requested UpdateService by hand and clicks the offer
 * dialog's positive button. Finally it pumps the main looper until a complete or fail event
 * arrives or ten seconds pass. The tests then compare the event list, the saved file and the
 * activity started for installing.
 */
package com.velvoza.update.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;
import com.velvoza.update.interfaces.AppDownloadListener;
import com.velvoza.update.interfaces.MD5CheckListener;
import com.velvoza.update.model.DownloadInfo;
import com.velvoza.update.model.UpdateConfig;
import com.velvoza.update.service.UpdateService;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The update as AppUtils.versinUpdate runs it: a newer version is offered, the user accepts, the
 * package is downloaded from a server on a loopback port, checked against its MD5 and handed to
 * the installer, or dropped when the MD5 does not match.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateUtilsTest {

    /**
     * Body of the download. Its MD5 from md5() is the value the passing test expects.
     */
    private static final byte[] APK = "package bytes of version 2.0.9".getBytes(StandardCharsets.UTF_8);

    private final MockWebServer server = new MockWebServer();
    /**
     * Filled in call order by the listeners, so the assertions also check ordering.
     */
    private final List<String> events = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        server.start();
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Robolectric.buildActivity(Activity.class).setup();
        // The mismatch test depends on the MD5 check being enabled here.
        AppUpdateUtils.init(app, new UpdateConfig().setShowNotification(false).setNeedFileMD5Check(true), null);
    }

    /**
     * FileProvider keeps each authority's roots in a static map, and every Robolectric test has a
     * data directory of its own.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() throws Exception {
        // setUp starts a new server for each test, so each one is shut down here.
        server.shutdown();
    }

    @Test
    public void packageWithTheRightMd5IsHandedToTheInstaller() throws Exception {
        String path = update(md5(APK));

        assertEquals(List.of("start", "md5 ok", "complete"), events);
        assertArrayEquals(APK, Files.readAllBytes(new File(path).toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install URI must come from the provider declared with the package name plus
        // ".fileprovider".
        assertEquals(app.getPackageName() + ".fileprovider", install.getData().getAuthority());
        // takeRequest returns the first request the server received. Its path is the one given as
        // the apk URL.
        assertEquals("/app-2.0.9.apk", server.takeRequest().getPath());
    }

    @Test
    public void packageWithAnotherMd5IsNotInstalled() throws Exception {
        update("0123456789abcdef0123456789abcdef");

        // The fail listener gets the expected MD5 first and the computed one second.
        assertEquals(List.of("start", "md5 fail 0123456789abcdef0123456789abcdef " + md5(APK), "fail"), events);
        assertNull(shadowOf(app).getNextStartedActivity());
        // A failed check must leave no package behind. The file name carries the version code 209.
        assertFalse(new File(app.getCacheDir(), "update/update_209.apk").exists());
    }

    /**
     * Offers version 209 over the manifest's 208, accepts it and waits for the download's end.
     */
    private String update(String md5) throws Exception {
        // One response is queued per update() call.
        server.enqueue(new MockResponse().setBody(new Buffer().write(APK)));
        // One-element array so the anonymous listener can hand the path out.
        String[] path = new String[1];
        AppUpdateUtils.getInstance().clearAllData();
        AppUpdateUtils.getInstance()
                .addAppDownloadListener(new AppDownloadListener() {
                    @Override
                    public void downloadStart() {
                        events.add("start");
                    }

                    @Override
                    public void downloading(int fraction) {
                    }

                    @Override
                    public void downloadFail(String msg) {
                        events.add("fail");
                    }

                    @Override
                    public void downloadComplete(String p) {
                        path[0] = p;
                        events.add("complete");
                    }

                    @Override
                    public void pause() {
                        events.add("pause");
                    }

                    @Override
                    public void reDownload() {
                    }
                })
                .addMd5CheckListener(new MD5CheckListener() {
                    @Override
                    public void fileMd5CheckFail(String originMD5, String localMD5) {
                        events.add("md5 fail " + originMD5 + " " + localMD5);
                    }

                    @Override
                    public void fileMd5CheckSuccess() {
                        events.add("md5 ok");
                    }
                })
                .checkUpdate(new DownloadInfo()
                        .setApkUrl(server.url("/app-2.0.9.apk").toString())
                        .setFileSize(APK.length)
                        .setProdVersionCode(209)
                        .setProdVersionName("2.0.9")
                        .setMd5Check(md5)
                        .setForceUpdateFlag(0)
                        .setUpdateLog("修复已知问题"));
        // Android creates the service it was asked to start; Robolectric leaves that to the test.
        Intent service = shadowOf(app).getNextStartedService();
        // checkUpdate must have asked to start UpdateService.
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        // create() runs only the service's onCreate, not onStartCommand.
        Robolectric.buildService(UpdateService.class, service).create();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting the offer starts the download.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait is capped at ten seconds, so a stalled download ends the loop instead of
        // hanging the test.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!events.contains("complete") && !events.contains("fail") && System.currentTimeMillis() < deadline) {
            // Idling runs what has been posted to the main looper, so listener calls delivered
            // there get to run. The sleep gives the download time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Null when the download failed or the deadline passed.
        return path[0];
    }

    private static String md5(byte[] bytes) throws Exception {
        // Lowercase hex, 32 characters. For example, an MD5 of the bytes 0x01 0xAB gives "01ab…".
        return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
    }
}
