package com.google.android.gms.ads.interstitial;

/** Stand-in for Google's AdMob SDK, which needs Google's servers: it serves blank ads. */
public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd interstitialAd);
}
