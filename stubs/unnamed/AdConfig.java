package unnamed;

/**
 * Stand-in for the maker's ad library settings (not served here): the ad theme, and whether the
 * app was closed.
 */
public class AdConfig {

    private static final AdConfig instance = new AdConfig();

    private boolean appClosed;

    public static AdConfig getInstance() {
        return instance;
    }

    public int getTheme() {
        return 0;
    }

    public void setAppClosed(boolean appClosed) {
        this.appClosed = appClosed;
    }
}
