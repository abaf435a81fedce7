package unnamed;

import android.content.Context;

/**
 * Made by the splash screen and the app-open ad manager with their context; they call nothing on it.
 */
public class AppHelper {

    public AppHelper(Context context) {
    }
}
