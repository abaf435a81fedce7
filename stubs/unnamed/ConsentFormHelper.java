package unnamed;

import android.app.Activity;

/**
 * Stand-in for the consent form of the consent SDK (not served here). No form is needed: load
 * reports it loaded, and show reports it dismissed.
 */
public class ConsentFormHelper {

    private Runnable onLoaded;

    public ConsentFormHelper(Activity activity, Runnable onLoaded) {
        this.onLoaded = onLoaded;
    }

    public void load() {
        if (onLoaded != null) {
            onLoaded.run();
        }
    }

    public void show(Activity activity, Runnable onDismissed) {
        onDismissed.run();
    }

    public void dispose() {
        onLoaded = null;
    }
}
