package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the consent SDK's entry point (not served here): a(context) gives the consent
 * information, b(activity, listener) shows the form when one is required. None is required here,
 * so the listener is told at once, with no error.
 */
public class nf0 {

    private static final za consentInformation = new za();

    public interface OnFormDismissed {
        void onConsentFormDismissed(rj error);
    }

    public static za a(Context context) {
        return consentInformation;
    }

    public static void b(Activity activity, OnFormDismissed listener) {
        listener.onConsentFormDismissed(null);
    }
}
