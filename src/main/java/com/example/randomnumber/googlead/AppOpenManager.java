/*
 * Loads and shows a full-screen app-open ad each time the whole app comes back to the foreground.
 * The constructor registers for per-activity callbacks, which keep currentActivity on the activity
 * last started or resumed. It also observes process lifecycle events, whose ON_START calls
 * onStart. onStart chooses, based on that activity, whether to call showAdIfAvailable, which shows
 * the cached ad or starts a load. The dismissal callback clears the ad and loads the next one.
 * Premium users never load or see an ad, because both loadAd and showAdIfAvailable return early
 * for them.
 */
package com.example.randomnumber.googlead;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.continuum.random.number.generator.R;
import com.example.randomnumber.activity.MainActivity;
import com.example.randomnumber.activity.RandNumberListActivity;
import com.example.randomnumber.activity.SeqNumberDetailActivity;
import com.example.randomnumber.activity.SettingActivity;
import com.example.randomnumber.splashactivity.SplashScreenActivity;
import com.example.randomnumber.utils.ApplicationClass;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import unnamed.AdPreferences;
import unnamed.AppHelper;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks{

    /**
     * When true, the next foreground return into one of the four activities listed in onStart
     * shows no ad and resets this flag to false.
     */
    public static boolean skipNextAd = false;
    private static final String TAG = "AppOpenManager";

    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    protected Activity currentActivity;

    private final ApplicationClass application;
    /**
     * Static and set only once an ad is on screen, so a second onStart cannot show another ad over
     * it until dismissal clears the flag.
     */
    private static boolean isShowingAd = false;

    private AdPreferences adPreferences;

    public AppOpenManager(ApplicationClass application) {
        this.adPreferences = new AdPreferences(application);
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** Request an ad */
    public void loadAd() {
        // Do not load an ad for premium users or while an unused ad is still available.
        if (adPreferences.isPremiumUser() || isAdAvailable()) {
            // A cached ad still within its four hours would be overwritten by a new load, so
            // loading is skipped.
            return;
        }

        // The callback stores the ad and stamps loadTime, which starts the four-hour window
        // checked by isAdAvailable.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure appOpenAd stays null, so the next showAdIfAvailable call
                        // falls into its else branch and tries loading again.
                        super.onAdFailedToLoad(loadAdError);
                    }
                };
        AdRequest request = createAdRequest();

        appHelper = new AppHelper(application);

        // The ad unit id comes from the string resource app_open, and ads are requested in
        // portrait orientation only.
        AppOpenAd.load(
                application, application.getString(R.string.app_open), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    private long loadTime = 0;

    private boolean isLoadedWithinHours(long numberOfHours) {
        // Example: an ad loaded 3.5 hours ago gives 12,600,000 ms, below 4 × 3,600,000 =
        // 14,400,000, so it counts as fresh; at exactly 4 hours the strict comparison makes it
        // stale.
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numberOfHours));
    }

    private AppHelper appHelper;

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Shows the ad if one isn't already showing. */
    public void showAdIfAvailable() {

        if (adPreferences.isPremiumUser()) {
            return;
        }

        // If an ad is already showing, or none is cached, the else branch calls loadAd, which
        // itself returns when a fresh ad is still held.
        if (!isShowingAd && isAdAvailable()) {

            Log.d(TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // The ad must be cleared before loadAd, since loadAd refuses to load
                            // while isAdAvailable still sees the dismissed ad.
                            appOpenAd = null;
                            isShowingAd = false;
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // The ad that failed is dropped, so a fresh one is loaded.
                            appOpenAd = null;
                            loadAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // The ad is shown over currentActivity, the activity last reported as started or
            // resumed.
            appOpenAd.show(currentActivity);

        } else {
            loadAd();
        }
    }

    /** Checks that an ad is loaded and was loaded less than four hours ago. */
    public boolean isAdAvailable() {
        return appOpenAd != null && isLoadedWithinHours(4);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The four listed activities honour skipNextAd, the splash screen never triggers an ad,
        // and every other activity always tries to show one.
        if (currentActivity instanceof MainActivity ||
                currentActivity instanceof SettingActivity ||
                currentActivity instanceof SeqNumberDetailActivity ||
                currentActivity instanceof RandNumberListActivity) {
            if (skipNextAd) {
                skipNextAd = false;
                return;
            }

            showAdIfAvailable();

        } else if (!(currentActivity instanceof SplashScreenActivity)) {
            showAdIfAvailable();
        }
    }

    /** ActivityLifecycleCallback methods. */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared whichever activity is destroyed, not only when it matches
        // currentActivity.
        currentActivity = null;
    }

}
