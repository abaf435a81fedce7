package com.google.android.ump;

import android.app.Activity;

/**
 * Stand-in for the consent SDK's consent information (not served here). Here no consent form is
 * required: an update succeeds at once and ads may be requested, unless a test has set an error.
 */
public class ConsentInformation {

    /** Set by a test alone: updates fail with this error, and ads may not be requested. */
    public static FormError errorForTest;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        if (errorForTest != null) {
            onFailure.onConsentInfoUpdateFailure(errorForTest);
        } else {
            onSuccess.onConsentInfoUpdateSuccess();
        }
    }

    public boolean canRequestAds() {
        return errorForTest == null;
    }
}
