package com.google.android.gms.ads;

/**
 * Stand-in for Google's interstitial ad, an ad service that is not rebuilt here: it never loads,
 * so it is never shown.
 */
public class InterstitialAd {

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
