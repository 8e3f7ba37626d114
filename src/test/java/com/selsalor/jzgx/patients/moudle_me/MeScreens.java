package com.selsalor.jzgx.patients.moudle_me;

import static com.selsalor.jzgx.patients.AppTestSupport.settle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.jzgx.PictureSelectorActivity;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the me module's screen tests share: a photo picked from the gallery for the picker the app
 * opened, and waiting for uploads that run on the upload library's own threads.
 */
final class MeScreens {

    private MeScreens() {
    }

    /** Grants what the screens ask before opening the picker. */
    static void grantCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The user picks a photo in the system gallery the app's picker opened; waits until the app
     * has it and the upload it starts has ended (its progress dialog closed).
     */
    static void pickPhotoAndUpload() {
        Application app = RuntimeEnvironment.getApplication();
        // The nanoTime suffix gives each pick its own content Uri, so the stream registered here
        // is the one the app reads for this pick.
        Uri photo = Uri.parse("content://com.example.gallery/photo/" + System.nanoTime());
        shadowOf(app.getContentResolver()).registerInputStream(photo,
                new ByteArrayInputStream("bytes of a small photo".getBytes(StandardCharsets.UTF_8)));
        // The picker's intent must be the next started activity, so nothing may start another
        // screen between opening the picker and this call.
        Intent selector = shadowOf(app).getNextStartedActivity();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, selector).setup().get();
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        // The gallery's answer is handed to the picker by hand, as the picker's own started
        // activity never runs.
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo));
        waitFor(picker::isFinishing);
        // A null latest dialog means none was ever shown, which counts as ended.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    static void waitFor(BooleanSupplier condition) {
        // Waits at most ten seconds; on timeout it returns without failing and leaves the caller's
        // assertions to report.
        long end = System.currentTimeMillis() + 10_000;
        settle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and stops waiting, so the test's own thread still
                // sees the interrupt.
                Thread.currentThread().interrupt();
                return;
            }
            settle();
        }
    }
}
