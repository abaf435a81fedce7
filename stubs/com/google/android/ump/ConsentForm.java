package com.google.android.ump;

/** Stand-in for the consent SDK's consent form (not served here): only its dismissal listener. */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
