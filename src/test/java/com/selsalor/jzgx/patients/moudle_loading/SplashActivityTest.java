/*
 * Tests a first launch. SplashActivity is started from the package's launcher intent, and the test
 * waits until its privacy panel shows. Accepting finishes the splash and starts GuideActivity with
 * three pages, and tapping the last page's picture clears the first-launch flag and finishes the
 * guide. Refusing finishes the splash with nothing started and the flag still set. lastPage is
 * public so other tests can reach the end of the guide.
 */
package com.selsalor.jzgx.patients.moudle_loading;

import static com.selsalor.jzgx.patients.AppTestSupport.click;
import static com.selsalor.jzgx.patients.AppTestSupport.settle;
import static com.selsalor.jzgx.patients.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selsalor.jzgx.patients.common.base.BaseWebViewActivity;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A first launch: the launcher screen asks for consent, then shows the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The application is used to resolve the launcher intent and to read the activities that have
     * been started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void consentThenTheGuideWhoseLastPageEndsTheFirstLaunch() throws Exception {
        SplashActivity splash = launchAndWaitForConsent();
        // The first agreement link opens the shared web view screen, whose title extra is checked.
        click(splash.findViewById(R.id.tvAgreement1));
        BaseWebViewActivity agreement = started();
        assertEquals("用户协议", agreement.getIntent().getStringExtra("title"));

        click(splash.findViewById(R.id.tvSubmit));
        // Accepting both closes the splash and starts the guide.
        assertTrue(splash.isFinishing());
        GuideActivity guide = started();
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        assertEquals(3, pages.getAdapter().getCount());
        // Jumps without animation to index 2, the last of the three pages. The settle lets that
        // page be laid out.
        pages.setCurrentItem(2, false);
        settle();
        // Only the last page's picture answers a tap, and tapping it ends the first launch.
        click(lastPage(pages));

        assertFalse(SharedPreferenceUtils.getIsFist());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void refusingClosesTheAppAndAsksAgainNextTime() throws Exception {
        SplashActivity splash = launchAndWaitForConsent();
        click(splash.findViewById(R.id.tvCancel));

        assertTrue(splash.isFinishing());
        // Refusing starts no further screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The first-launch flag stays set, so the consent is asked again on the next launch.
        assertTrue(SharedPreferenceUtils.getIsFist());
    }

    /** The picture of the guide's last page: the one that answers a tap. */
    public static View lastPage(ViewPager pages) {
        // The pager's children are searched for the picture that has a click listener, because the
        // last page is not found by child index.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View picture = pages.getChildAt(i).findViewById(R.id.iv_guide);
            if (picture.hasOnClickListeners()) {
                return picture;
            }
        }
        // Reached when none of the pages laid out has a tappable picture.
        throw new AssertionError("the last page is not shown");
    }

    /** The launcher screen as Android starts it; two seconds on, it asks a new user's consent. */
    private SplashActivity launchAndWaitForConsent() throws InterruptedException {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms that the manifest's launcher is SplashActivity, so the test starts the app the
        // way Android does.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        View privacy = splash.findViewById(R.id.ll_privacy);
        // Polls up to 60 times at 50 ms, about three seconds, settling each time, which covers the
        // two-second delay before the consent panel appears.
        for (int i = 0; i < 60 && privacy.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            settle();
        }
        assertEquals(View.VISIBLE, privacy.getVisibility());
        return splash;
    }
}
