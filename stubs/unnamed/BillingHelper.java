package unnamed;

import android.content.Context;

/**
 * Stand-in for Play billing (not served here). Each refresh asks the store for the premium
 * purchase and records the answer where the ad code reads it. This store answers unpaid; only a
 * test's own call to setPurchasedForTest makes it answer paid.
 */
public class BillingHelper {

    private static boolean purchased;

    private final AdPreferences adPreferences;

    public BillingHelper(Context context) {
        adPreferences = new AdPreferences(context);
        refresh();
    }

    public static void setPurchasedForTest(boolean value) {
        purchased = value;
    }

    public void refresh() {
        adPreferences.editor.putBoolean("premiumUser", purchased);
        adPreferences.editor.commit();
    }
}
