package com.facebook.ads;

/** Stand-in for the Facebook audience network's ad type: ads are a service, not rebuilt here. */
public interface Ad {
}
