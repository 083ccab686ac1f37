package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' listener. The stand-in interstitial never shows, so nothing
 * calls it.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
