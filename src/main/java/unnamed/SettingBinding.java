/*
 * Looks up the views of activity_setting once and keeps them in final fields. Min and max each
 * have a LinearLayout and a TextView. Repeat, vibrate, sound and shake each have a LinearLayout
 * and a SwitchCompat. Privacy policy, feedback, rate, share and more apps are single TextViews.
 * Callers get an instance through inflate and use getRoot.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import com.continuum.random.number.generator.R;
import com.myads.googlead.GoogleNativeAdView;

/**
 * View binding of R.layout.activity_setting, written as the generated ones are.
 */
public final class SettingBinding {

    private final View rootView;
    public final GoogleNativeAdView adView;
    public final TextView backButton;
    public final LinearLayout minNumberLayout;
    public final TextView minNumberText;
    public final LinearLayout maxNumberLayout;
    public final TextView maxNumberText;
    public final LinearLayout repeatLayout;
    /**
     * The four switches are AppCompat SwitchCompat widgets, so the layout must use that class for
     * these ids, or the assignment throws ClassCastException.
     */
    public final SwitchCompat repeatSwitch;
    public final LinearLayout vibrateLayout;
    public final SwitchCompat vibrateSwitch;
    public final LinearLayout soundLayout;
    public final SwitchCompat soundSwitch;
    public final LinearLayout shakeLayout;
    public final SwitchCompat shakeSwitch;
    /**
     * These five fields are TextViews despite the Layout suffix in their names. Casting them to
     * LinearLayout would fail.
     */
    public final TextView privacyPolicyLayout;
    public final TextView feedbackLayout;
    public final TextView rateLayout;
    public final TextView shareLayout;
    public final TextView moreAppsLayout;

    private SettingBinding(View rootView) {
        this.rootView = rootView;
        adView = rootView.findViewById(R.id.adView);
        backButton = rootView.findViewById(R.id.backButton);
        minNumberLayout = rootView.findViewById(R.id.minNumberLayout);
        minNumberText = rootView.findViewById(R.id.minNumberText);
        maxNumberLayout = rootView.findViewById(R.id.maxNumberLayout);
        maxNumberText = rootView.findViewById(R.id.maxNumberText);
        repeatLayout = rootView.findViewById(R.id.repeatLayout);
        repeatSwitch = rootView.findViewById(R.id.repeatSwitch);
        vibrateLayout = rootView.findViewById(R.id.vibrateLayout);
        vibrateSwitch = rootView.findViewById(R.id.vibrateSwitch);
        soundLayout = rootView.findViewById(R.id.soundLayout);
        soundSwitch = rootView.findViewById(R.id.soundSwitch);
        shakeLayout = rootView.findViewById(R.id.shakeLayout);
        shakeSwitch = rootView.findViewById(R.id.shakeSwitch);
        privacyPolicyLayout = rootView.findViewById(R.id.privacyPolicyLayout);
        feedbackLayout = rootView.findViewById(R.id.feedbackLayout);
        rateLayout = rootView.findViewById(R.id.rateLayout);
        shareLayout = rootView.findViewById(R.id.shareLayout);
        moreAppsLayout = rootView.findViewById(R.id.moreAppsLayout);
    }

    public static SettingBinding inflate(LayoutInflater inflater) {
        // The root is returned detached, because there is no parent and attachToRoot is false.
        return new SettingBinding(inflater.inflate(R.layout.activity_setting, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
