package com.facebook.ads;

/** Stand-in for the Facebook audience network's settings: test devices are noted and unused. */
public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
