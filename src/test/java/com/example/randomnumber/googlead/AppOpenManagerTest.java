/*
 * Tests the app-open ad manager, billing state and ad preferences through the application object.
 * returnTo sends the app to the background and back, and shows counts "Will show ad." log lines.
 * The main test is one sequence in which each step depends on the manager state the previous step
 * left behind.
 */
package com.example.randomnumber.googlead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.example.randomnumber.activity.MainActivity;
import com.example.randomnumber.splashactivity.SplashScreenActivity;
import com.example.randomnumber.utils.ApplicationClass;
import com.myads.googlead.AdUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

import unnamed.AdPreferences;
import unnamed.BillingHelper;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    private final ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The purchased flag is static, so it is cleared for the next test.
        BillingHelper.setPurchasedForTest(false);
    }

    private static long shows() {
        return ShadowLog.getLogsForTag("AppOpenManager").stream().filter(l -> l.msg.equals("Will show ad.")).count();
    }

    /** The app goes to the background and comes back on the activity of the controller. */
    private static void returnTo(ActivityController<?> controller) {
        controller.pause().stop();
        // The wait passes ProcessLifecycleOwner's delay before it dispatches the process stop, so
        // the return counts as coming back from the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().resume();
    }

    @Test
    public void appOpenAdShowsOnReturnUnlessPremiumSkippedExpiredOrOnTheSplash() throws Exception {
        // Installs the initializer so that ProcessLifecycleOwner tracks this test's activities.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        BillingHelper.setPurchasedForTest(true);
        // Calling getBillingHelper after changing the flag is what makes the new premium state
        // take effect, as the billing test also shows.
        app.getBillingHelper();
        AppOpenManager manager = app.getAppOpenManager();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        returnTo(main);
        // A premium user gets no ad loaded.
        assertFalse(manager.isAdAvailable());

        BillingHelper.setPurchasedForTest(false);
        app.getBillingHelper();
        returnTo(main);
        assertTrue(manager.isAdAvailable());
        // The first unpaid return only loads an ad; nothing is shown yet.
        assertEquals(0, shows());

        returnTo(main);
        assertEquals(1, shows());
        // The second return shows the loaded ad, and a new one is available afterwards.
        assertTrue(manager.isAdAvailable());

        AppOpenManager.skipNextAd = true;
        returnTo(main);
        assertEquals(1, shows());
        // The skip flag suppresses exactly one show and is cleared by it.
        assertFalse(AppOpenManager.skipNextAd);

        Field loadTime = AppOpenManager.class.getDeclaredField("loadTime");
        loadTime.setAccessible(true);
        // Sets the load time five hours back; that ad is then not shown, but a new ad is available
        // afterwards.
        loadTime.setLong(manager, System.currentTimeMillis() - 5 * 3600000L);
        returnTo(main);
        assertEquals(1, shows());
        assertTrue(manager.isAdAvailable());

        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(SplashScreenActivity.class).create().start();
        // Coming to the foreground on the splash screen shows no ad.
        assertEquals(1, shows());
    }

    @Test
    public void billingIsMadeOnceAndAnswersUnpaidUntilATestPays() {
        BillingHelper billing = app.getBillingHelper();
        // Repeated calls return the same billing instance.
        assertSame(billing, app.getBillingHelper());
        assertTrue(AdUtils.isAdEnabled(app));

        BillingHelper.setPurchasedForTest(true);
        app.getBillingHelper();
        assertTrue(new AdPreferences(app).isPremiumUser());
        assertFalse(AdUtils.isAdEnabled(app));
    }

    @Test
    public void adPreferencesKeepIntsAndReadMissingOnesAsZero() {
        new AdPreferences(app).setInt("shown", 4);
        // A new instance reads the value written by another, so the preferences are stored
        // persistently, not per object.
        assertEquals(4, (int) new AdPreferences(app).getInt("shown"));
        assertEquals(0, (int) new AdPreferences(app).getInt("missing"));
    }
}
