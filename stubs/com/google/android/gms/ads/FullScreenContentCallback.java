package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here): told when a full-screen ad shows and
 * goes away.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
