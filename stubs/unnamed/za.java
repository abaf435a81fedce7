package unnamed;

import android.app.Activity;

/**
 * Stand-in for the consent SDK's consent information (not served here). Here no consent form is
 * required: an update succeeds at once and ads may be requested, unless a test has set an error.
 */
public class za {

    /** Set by a test alone: updates fail with this error, and ads may not be requested. */
    public static rj errorForTest;

    public interface OnSuccess {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnFailure {
        void onConsentInfoUpdateFailure(rj error);
    }

    /** Requests a consent information update. */
    public void a(Activity activity, ab params, OnSuccess onSuccess, OnFailure onFailure) {
        if (errorForTest != null) {
            onFailure.onConsentInfoUpdateFailure(errorForTest);
        } else {
            onSuccess.onConsentInfoUpdateSuccess();
        }
    }

    /** Whether ads may be requested. */
    public boolean b() {
        return errorForTest == null;
    }
}
