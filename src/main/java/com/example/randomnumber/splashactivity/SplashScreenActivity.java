/*
 * Shows a full-screen splash, gathers user consent through the User Messaging Platform when a
 * network is available, then starts ads and moves to MainActivity. Offline, it initializes
 * services and goes straight to MainActivity. Online, requestConsentInfo asks for a consent
 * update. The update's success runs checkConsentForm, which shows the form if required, and then
 * onConsentUpdated either starts ads or skips them. initAds can be reached from several of these
 * paths, so initStarted lets it run once. goToMain finishes the splash and disposes any remaining
 * consent helper.
 */
package com.example.randomnumber.splashactivity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.continuum.random.number.generator.R;
import com.example.randomnumber.activity.MainActivity;
import com.example.randomnumber.googlead.AppOpenManager;
import com.example.randomnumber.utils.ApplicationClass;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppHelper;
import unnamed.AppUtils;
import unnamed.ConsentFormHelper;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * getAndSet(true) returns false only for the first caller, so services and the consent helper
     * are set up once even if both requestConsentInfo and onConsentUpdated reach initAds.
     */
    private final AtomicBoolean initStarted = new AtomicBoolean(false);
    ConsentFormHelper consentForm;
    ConsentInformation consentInformation;
    private AppOpenManager appOpenManager;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Back ends the whole process, not just this activity.
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        appHelper = new AppHelper(this);

        hideSystemUi();
        // Any time the system bars reappear, the listener hides them again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> onSystemUiChanged(visibility));

        // From API 28 the window may lay out beyond the screen limits and into the short-edge
        // display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().setFlags(LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        }

        // Without a network the consent request is skipped entirely.
        if (AppUtils.isNetworkAvailable(SplashScreenActivity.this)) {
            requestConsentInfo();
        } else {
            ((ApplicationClass) getApplicationContext()).initServices();
            goToMain();
        }
    }

    private void onSystemUiChanged(int visibility) {
        // Hide the system bars again once they become visible.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            hideSystemUi();
        }
    }

    private void hideSystemUi() {
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.hide();
        }

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }


    private void initAds() {
        if (initStarted.getAndSet(true)) {
            return;
        }

        ((ApplicationClass)getApplicationContext()).initServices();

        // On its first call getAppOpenManager constructs the manager, which registers its
        // lifecycle observers; later calls make it load an ad.
        appOpenManager = ((ApplicationClass)getApplicationContext()).getAppOpenManager();

        // The helper's load callback calls show, whose completion calls showConsentOrMain, which
        // shows it again with goToMain as the completion.
        consentForm = new ConsentFormHelper(SplashScreenActivity.this,
                this::loadConsentForm);
        consentForm.load();
    }

    private void loadConsentForm() {
        consentForm.show(this, this::showConsentOrMain);
    }

    private void showConsentOrMain() {
        if (consentForm != null) {
            consentForm.show(SplashScreenActivity.this, () -> goToMain());
        } else {
            goToMain();
        }
    }

    public void disposeConsentForm() {
        if (consentForm != null) {
            consentForm.dispose();
            consentForm = null;
        }
    }

    private void requestConsentInfo() {
        try {
            // Users are declared not under the age of consent.
            ConsentRequestParameters params =
                    new ConsentRequestParameters.Builder()
                            .setTagForUnderAgeOfConsent(false)
                            .build();

            consentInformation = UserMessagingPlatform.getConsentInformation(this);
            consentInformation
                    .requestConsentInfoUpdate(
                            SplashScreenActivity.this,
                            params,
                            () -> checkConsentForm(),
                            requestConsentError -> onConsentUpdated(requestConsentError));

            // If canRequestAds() is already true, ads initialize now. Otherwise onConsentUpdated
            // decides, after the update or its failure.
            if (consentInformation.canRequestAds()) {
                initAds();
            }

        } catch (Exception e) {
            // If requesting consent throws, ads are started anyway.
            initAds();
        }

    }

    private void checkConsentForm() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                SplashScreenActivity.this,
                formError -> onConsentUpdated(formError));
    }

    private void onConsentUpdated(FormError formError) {
        if (formError != null) {
            logError(formError);
        }

        // A null formError means the form step succeeded; either way the decision rests only on
        // canRequestAds.
        if (consentInformation.canRequestAds()) {
            initAds();
        } else {
            // Ads may not be requested: the app goes on without them.
            goToMain();
        }
    }

    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // The splash is finished before the helper is disposed and consentForm is set to null.
        finish();
        disposeConsentForm();

    }

    private AppHelper appHelper;

    /**
     * Logs the form error's code and message as a warning under the literal tag "TAG".
     */
    public static void logError(FormError error) {
        Log.w(
                "TAG",
                String.format("%s: %s", error.getErrorCode(), error.getMessage()));
    }
}
