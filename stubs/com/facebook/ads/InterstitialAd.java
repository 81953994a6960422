package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook audience network's interstitial, an ad service that is not rebuilt
 * here: loadAd loads an ad with nothing in it, at once and with no network, and tells the
 * listener; show shows nothing; destroy drops the ad.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        loaded = false;
    }
}
