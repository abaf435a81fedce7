package unnamed;

import android.app.Activity;

/**
 * Stand-in for the consent SDK's consent information (not served here). Here no consent form is
 * required: an update succeeds at once and ads may be requested.
 */
public class za {

    public interface OnSuccess {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnFailure {
        void onConsentInfoUpdateFailure(rj error);
    }

    /** Requests a consent information update. */
    public void a(Activity activity, ab params, OnSuccess onSuccess, OnFailure onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }

    /** Whether ads may be requested. */
    public boolean b() {
        return true;
    }
}
