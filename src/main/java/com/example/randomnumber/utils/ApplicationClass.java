/*
 * Application subclass that keeps process-wide references and lazily creates the billing helper
 * and the app-open ad manager. initServices starts Mobile Ads and the billing helper.
 */
package com.example.randomnumber.utils;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.example.randomnumber.googlead.AppOpenManager;
import com.google.android.gms.ads.MobileAds;

import unnamed.BillingHelper;

public class ApplicationClass extends Application {

    public static ApplicationClass instance = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        // baseApplication is set here, before onCreate runs, while instance is set only later in
        // onCreate.
        baseApplication = this;
    }

    public static Application baseApplication = null;

    BillingHelper billingHelper;

    public void initServices() {
        MobileAds.initialize(this);
        getBillingHelper();
    }

    public BillingHelper getBillingHelper() {
        // The first call creates the helper, and each later call refreshes the existing one
        // instead.
        if (billingHelper == null)
            billingHelper = new BillingHelper(this);
        else
            billingHelper.refresh();
        return billingHelper;
    }

    private static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
    }

    public AppOpenManager getAppOpenManager() {
        // The first call only constructs the manager and loads nothing; each later call triggers
        // loadAd.
        if (appOpenManager == null) {
            appOpenManager = new AppOpenManager(this);
        } else {
            appOpenManager.loadAd();
        }
        return appOpenManager;
    }

}
