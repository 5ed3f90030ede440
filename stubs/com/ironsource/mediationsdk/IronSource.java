/*
 * Unlike IronSource's SDK, init and lifecycle calls do nothing here, and loadBanner fills the
 * banner at once with a plain view, not a network ad.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for IronSource's ad SDK, which needs IronSource's servers: it serves blank ads. */
public class IronSource {
    public enum AD_UNIT { OFFERWALL, INTERSTITIAL, REWARDED_VIDEO, BANNER }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setAdaptersDebug(boolean enabled) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    /** Fills the banner with one blank ad of its size. */
    public static void loadBanner(IronSourceBannerLayout banner) {
        float density = banner.getResources().getDisplayMetrics().density;
        View ad = new View(banner.getContext());
        ad.setBackgroundColor(Color.LTGRAY);
        banner.removeAllViews();
        banner.addView(ad, new FrameLayout.LayoutParams((int) (banner.size.width * density), (int) (banner.size.height * density)));
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.removeAllViews();
    }
}
