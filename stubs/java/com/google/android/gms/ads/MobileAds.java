package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' entry point; there is no ad service to start.
 */
public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
