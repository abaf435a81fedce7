/*
 * Looks up the views of activity_seq_number_detail once and exposes them as final fields. These
 * are the back, name, edit and share text views, the current number with its swipe area, the
 * numbers text and content layout, a toggle image with an expandable section holding min, max and
 * count, and the generate button. The constructor is private, so callers obtain an instance
 * through inflate and read the root from getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.continuum.random.number.generator.R;
import com.myads.googlead.GoogleNativeAdView;

/**
 * View binding of R.layout.activity_seq_number_detail, written as the generated ones are.
 */
public final class SeqNumberDetailBinding {

    private final View rootView;
    public final GoogleNativeAdView adView;
    public final TextView backButton;
    public final TextView nameText;
    public final TextView editButton;
    public final TextView shareButton;
    public final TextView currentNumberText;
    /**
     * swipeArea, contentLayout and expandableLayout are typed as LinearLayout. Their views in the
     * layout must be LinearLayouts, or the assignment throws ClassCastException.
     */
    public final LinearLayout swipeArea;
    public final TextView numbersText;
    public final LinearLayout contentLayout;
    /**
     * toggleButton is an ImageView, unlike the TextView buttons of this binding.
     */
    public final ImageView toggleButton;
    public final LinearLayout expandableLayout;
    public final TextView minText;
    public final TextView maxText;
    public final TextView countText;
    public final TextView generateButton;

    private SeqNumberDetailBinding(View rootView) {
        this.rootView = rootView;
        adView = rootView.findViewById(R.id.adView);
        backButton = rootView.findViewById(R.id.backButton);
        nameText = rootView.findViewById(R.id.nameText);
        editButton = rootView.findViewById(R.id.editButton);
        shareButton = rootView.findViewById(R.id.shareButton);
        currentNumberText = rootView.findViewById(R.id.currentNumberText);
        swipeArea = rootView.findViewById(R.id.swipeArea);
        numbersText = rootView.findViewById(R.id.numbersText);
        contentLayout = rootView.findViewById(R.id.contentLayout);
        toggleButton = rootView.findViewById(R.id.toggleButton);
        expandableLayout = rootView.findViewById(R.id.expandableLayout);
        minText = rootView.findViewById(R.id.minText);
        maxText = rootView.findViewById(R.id.maxText);
        countText = rootView.findViewById(R.id.countText);
        generateButton = rootView.findViewById(R.id.generateButton);
    }

    public static SeqNumberDetailBinding inflate(LayoutInflater inflater) {
        // Inflated detached, with no parent; the caller attaches the root by setting it as
        // content.
        return new SeqNumberDetailBinding(inflater.inflate(R.layout.activity_seq_number_detail, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
