/*
 * Holds app-wide ad settings (provider name and ad ids) and loads a native ad through AdHelper
 * from whichever network adProvider names.
 */
package com.torrera.fakecall.vaniros;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import ads.mediation.common.helper.AdHelper;

public class MyApplication extends Application {
    public String admobAdId;
    public String facebookAdId;
    public String adProvider;
    /**
     * These names are compared case-insensitively with adProvider, so "AdMob" also selects the
     * admob branch.
     */
    public String admobName = "admob", facebookName = "facebook", ironSourceName = "ironsource";
    public IronSourceBannerLayout ironSourceBanner;
    /**
     * Set by MainActivity.initNativeAd. The ironsource branch uses this field instead of its
     * activity argument.
     */
    public Activity currentActivity;

    public final void logDebug(String msg) {
        Log.d("myAd", msg);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logDebug( "OnCreate");
    }

    public void loadNativeAd(NativeAdLayout adView, LinearLayout adContainer, NativeAd nativeAd, Activity activity)
    {
        // If adProvider is null or matches none of the three names, nothing is loaded and nothing
        // is logged.
        if(adProvider != null) {
            if (adProvider.equalsIgnoreCase(admobName)) {
                AdHelper adHelper = new AdHelper(activity);
                adHelper.loadAdmob(true,activity,admobAdId);
            } else if (adProvider.equalsIgnoreCase(facebookName)) {
                AdHelper adHelper = new AdHelper(activity);
                adHelper.loadFacebook(adView,adContainer,nativeAd,activity,facebookAdId);

            } else if (adProvider.equalsIgnoreCase(ironSourceName)) {
                AdHelper adHelper = new AdHelper(activity);
                adHelper.loadIronSource(adContainer, ironSourceBanner, currentActivity);
            }
        }
    }
}
