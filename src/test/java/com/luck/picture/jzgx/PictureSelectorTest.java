/*
 * Robolectric tests that drive PictureSelectorActivity from start to finish. open builds a
 * selection model, takes the Intent the caller started, launches the picker from it and returns
 * the system request the picker made. answer feeds RESULT_OK back and spins the main looper until
 * the callback fills picked. Each test then checks the request's action or extras and the bytes or
 * size of the returned file. open, answer and the test body share picked, answered and picker, so
 * each test must call open before answer.
 */
package com.luck.picture.jzgx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.luck.picture.jzgx.config.PictureMimeType;
import com.luck.utils.CustomOnResultCallback;
import com.luck.utils.GlideEngine;
import com.luck.utils.OnPhotoResultCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The picker as PhotoUtils drives it: the system's picker or camera is opened, and the chosen
 * picture comes back to the app's callback as a file of the app's own.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureSelectorTest {

    /**
     * Arbitrary bytes: the tests only compare them back, so they need not form a real image.
     */
    private static final byte[] PHOTO = "bytes of a small photo".getBytes(StandardCharsets.UTF_8);

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each method, so every test gets a fresh caller and empty
     * results.
     */
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> picked = new ArrayList<>();
    private boolean answered;
    private PictureSelectorActivity picker;

    /**
     * FileProvider keeps each authority's roots in a static map, and every Robolectric test has a
     * data directory of its own.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Cleared before each test so the roots are rebuilt from this test's own paths.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void galleryHandsBackThePickedPictureCopiedIntoTheCache() throws Exception {
        Uri photo = Uri.parse("content://com.example.gallery/photo/7");
        // The shadow content resolver serves these bytes when the picker opens this Uri.
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(PHOTO));
        ShadowActivity.IntentForResult system = open(PictureSelector.create(caller).openGallery(PictureMimeType.ofImage()), 3, false);
        assertEquals(Intent.ACTION_GET_CONTENT, system.intent.getAction());
        // With a maximum of 3, the request must allow multiple choice.
        assertTrue(system.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        answer(system, new Intent().setData(photo));

        assertEquals(1, picked.size());
        File file = new File(picked.get(0));
        // The path must lie under the app cache, which shows the result is a copy and not the
        // gallery Uri.
        assertTrue(file.getPath().startsWith(app.getCacheDir().getPath()));
        assertArrayEquals(PHOTO, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void cameraHandsBackThePhotoWrittenToItsOutput() throws Exception {
        ShadowActivity.IntentForResult system = open(PictureSelector.create(caller).openCamera(PictureMimeType.ofImage()), 1, false);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, system.intent.getAction());
        // The camera writes where the FileProvider Uri points: <cache>/picture/<name>.
        Uri output = system.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(app.getPackageName() + ".fileprovider", output.getAuthority());
        // Writes the photo, as the camera would, to the cache path named by the Uri's path.
        Files.write(new File(app.getCacheDir(), output.getPath()).toPath(), PHOTO);

        // The camera result carries no data, so the picker has to read its own output file.
        answer(system, new Intent());

        assertEquals(1, picked.size());
        assertArrayEquals(PHOTO, Files.readAllBytes(new File(picked.get(0)).toPath()));
    }

    /** Under native graphics, as the start command runs, a picked picture is decoded and cropped square. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureToCropIsCutSquare() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Example: a 60×30 PNG cropped square keeps the shorter side, so 30×30 is expected.
        Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://com.example.gallery/photo/8");
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));

        // A maximum of 1 gives single mode, and crop is on with a 1:1 aspect ratio.
        answer(open(PictureSelector.create(caller).openGallery(PictureMimeType.ofImage()), 1, true), new Intent().setData(photo));

        Bitmap cut = BitmapFactory.decodeFile(picked.get(0));
        assertEquals(30, cut.getWidth());
        assertEquals(30, cut.getHeight());
    }

    /**
     * Sets the model up as PhotoUtils.setParams does and returns what the picker asks the system
     * for.
     */
    private ShadowActivity.IntentForResult open(PictureSelectionModel model, int maxSelectNum, boolean crop) {
        // selectionMode is 1 for a single pick and 2 otherwise; withAspectRatio(1, 1) sets the
        // square crop that the third test expects.
        model.imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectNum).minSelectNum(1)
                .selectionMode(maxSelectNum == 1 ? 1 : 2)
                .isEnableCrop(crop)
                .isCompress(true)
                .withAspectRatio(1, 1)
                .isGif(false).isWebp(false).isBmp(false)
                .minimumCompressSize(100)
                .forResult(new CustomOnResultCallback(new OnPhotoResultCallback() {
                    @Override
                    public void pictureList(List<String> paths) {
                        picked.addAll(paths);
                        answered = true;
                    }
                }));
        // The Intent the caller started is reused to build the picker activity itself.
        Intent selector = shadowOf(caller).getNextStartedActivity();
        picker = Robolectric.buildActivity(PictureSelectorActivity.class, selector).setup().get();
        // Returns what the picker then asks the system for, such as ACTION_GET_CONTENT for the
        // gallery.
        return shadowOf(picker).getNextStartedActivityForResult();
    }

    private void answer(ShadowActivity.IntentForResult system, Intent data) throws InterruptedException {
        shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, data);
        // Idles the main looper every 10 ms until the callback sets answered, for at most 10
        // seconds, so that posted work gets to run.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!answered && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The picker must also have closed itself after delivering the result.
        assertTrue(picker.isFinishing());
    }
}
