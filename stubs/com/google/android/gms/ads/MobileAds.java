package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK's start-up (not served here): initialize starts nothing.
 */
public class MobileAds {

    public static void initialize(Context context) {
    }
}
