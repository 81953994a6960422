package com.facebook.ads;

/** Stand-in for the Facebook audience network's error type; the stand-in ads never fail. */
public class AdError {
}
