package com.garrivio.dslrphoto;

import com.google.android.gms.ads.InterstitialAd;

/**
 * In the larger program, the menu screen that loads the interstitial ad shared with Swipe. Swipe
 * reads only that ad, so only it stands here; it stays null until a menu screen loads one.
 */
public class Menuclass {
    public static InterstitialAd mInterstitialAd;
}
