package com.facebook.ads;

/** Stand-in for Facebook Audience Network's SDK, which needs Facebook's servers: it serves blank ads. */
public interface NativeAdListener {
    void onAdLoaded(Ad ad);
}
