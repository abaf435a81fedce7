/*
 * Looks up the main screen's views once, from a freshly inflated activity_main layout, and keeps
 * them in final public fields. Callers get an instance only through inflate and place getRoot() on
 * screen.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.continuum.random.number.generator.R;
import com.myads.googlead.GoogleNativeAdView;

/**
 * View binding of R.layout.activity_main, written as the generated ones are.
 */
public final class MainActivityBinding {

    private final View rootView;
    public final GoogleNativeAdView adView;
    public final TextView emptyView;
    public final RecyclerView recyclerView;
    public final TextView addButton;
    public final TextView generateButton;
    public final TextView settingsButton;

    private MainActivityBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null when the layout has no view with that id. Each field is
        // therefore only as present as the layout makes it.
        adView = rootView.findViewById(R.id.adView);
        emptyView = rootView.findViewById(R.id.emptyView);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        addButton = rootView.findViewById(R.id.addButton);
        generateButton = rootView.findViewById(R.id.generateButton);
        settingsButton = rootView.findViewById(R.id.settingsButton);
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached root. Its layout params come
        // into effect only once it is attached.
        return new MainActivityBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
