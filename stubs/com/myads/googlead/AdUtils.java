package com.myads.googlead;

import android.content.Context;

import unnamed.AdPreferences;

/**
 * Stand-in for the maker's ad library (not served here): ads are on unless the user is premium.
 */
public class AdUtils {

    public static boolean isAdEnabled(Context context) {
        return !new AdPreferences(context).isPremiumUser();
    }
}
