/*
 * Finds the views of activity_rand_number_list once, from the inflated root, and keeps them in
 * final fields. Callers get typed access to its back, title, share and total text views, the list
 * and the empty view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.continuum.random.number.generator.R;
import com.myads.googlead.GoogleNativeAdView;

/**
 * View binding of R.layout.activity_rand_number_list, written as the generated ones are.
 */
public final class RandNumberListBinding {

    private final View rootView;
    public final GoogleNativeAdView adView;
    public final TextView backButton;
    public final TextView titleText;
    public final TextView shareButton;
    public final TextView totalText;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    private RandNumberListBinding(View rootView) {
        this.rootView = rootView;
        // Each lookup runs only once, here. A view the layout lacks leaves its field null.
        adView = rootView.findViewById(R.id.adView);
        backButton = rootView.findViewById(R.id.backButton);
        titleText = rootView.findViewById(R.id.titleText);
        shareButton = rootView.findViewById(R.id.shareButton);
        totalText = rootView.findViewById(R.id.totalText);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyView = rootView.findViewById(R.id.emptyView);
    }

    public static RandNumberListBinding inflate(LayoutInflater inflater) {
        // No parent and attachToRoot false, so the root comes back detached, for the caller to set
        // as content.
        return new RandNumberListBinding(inflater.inflate(R.layout.activity_rand_number_list, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
