package com.google.android.gms.ads;

/** Stand-in for Google's banner ad view, an ad service that is not rebuilt here; Swipe only declares one. */
public class AdView {
}
