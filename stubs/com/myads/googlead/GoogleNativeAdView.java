package com.myads.googlead;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the maker's native ad view (its ad library is not served here). It takes its
 * set-up and margins; no ad fills, so a load leaves it hidden.
 */
public class GoogleNativeAdView extends FrameLayout {

    public GoogleNativeAdView(Context context) {
        super(context);
    }

    public GoogleNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Activity activity, int theme, int type) {
    }

    public void setAdMargins(int left, int top, int right, int bottom) {
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).setMargins(left, top, right, bottom);
        }
    }

    public void loadAd() {
        setVisibility(GONE);
    }
}
