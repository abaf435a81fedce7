/*
 * Tests the three paths the splash screen can take to MainActivity. processObservers counts
 * observers of the process lifecycle: a count one higher means ad setup registered an app-open
 * manager, and an unchanged count means ads were never started. Static consent and network stubs
 * are set before the splash is built, because they are read while the splash is being set up.
 */
package com.example.randomnumber.splashactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.randomnumber.LaunchApp;
import com.example.randomnumber.activity.MainActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private static int processObservers() {
        return ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount();
    }

    @Test
    public void launcherAsksConsentStartsAdsOnceAndEndsOnMainActivity() throws Exception {
        int observers = processObservers();
        Activity activity = LaunchApp.launch();
        assertTrue(activity instanceof MainActivity);
        // initAds ran once: one app-open manager now observes the process lifecycle.
        assertEquals(observers + 1, processObservers());
        // Its native ad view was set up and loaded; no ad fills it.
        assertEquals(View.GONE, ((MainActivity) activity).binding.adView.getVisibility());
    }

    @Test
    public void whenConsentFailsAndAdsMayNotBeRequestedTheSplashGoesToMainWithoutAds() {
        // The static error makes the consent request fail; it is cleared right after setup so that
        // later tests are unaffected.
        ConsentInformation.errorForTest = new FormError(1, "offline");
        int observers = processObservers();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ConsentInformation.errorForTest = null;
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The observer count is unchanged, so no app-open manager was registered.
        assertEquals(observers, processObservers());
    }

    @Test
    public void withoutANetworkTheSplashGoesStraightToMain() {
        // A null active network means there is no connection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        int observers = processObservers();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(observers, processObservers());
    }
}
