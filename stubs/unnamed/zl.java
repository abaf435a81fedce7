package unnamed;

import android.content.Context;

/**
 * Stand-in for the ads SDK's start-up (not served here), under the name ApplicationClass calls:
 * b() gives the one instance, d(context) starts the SDK.
 */
public class zl {

    private static final zl instance = new zl();

    private boolean started;

    public static zl b() {
        return instance;
    }

    public void d(Context context) {
        started = true;
    }
}
