/*
 * Loads banner, native and interstitial ads through three SDKs. The screen banner lives in static
 * fields: initAds must run first, loadBanner moves the banner into whichever container asks,
 * pauseBanner hides it in place and destroyBanner drops it. The instance methods each fill a
 * caller's view and touch no static state.
 */
package ads.mediation.common.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

/**
 * Loads the app's ads. IronSource keeps one banner at a time, so the screen banner is shared by
 * all screens: a screen that loads it takes it over from the one before.
 */
public class AdHelper {
    /**
     * Set only by initAds and never cleared, so once true every later loadBanner proceeds.
     */
    public static boolean adsReady;
    public static IronSourceBannerLayout banner;
    public Activity activity;

    public AdHelper(Activity activity) {
        this.activity = activity;
    }

    /** Called once IronSource is initialised; banners load only after it. */
    public static void initAds() {
        adsReady = true;
    }

    /** Puts the banner into the screen's container and loads it; the same container keeps its banner. */
    public static void loadBanner(Activity activity, RelativeLayout container) {
        if (container == null || !adsReady) {
            return;
        }
        // Reused only in its own container: after screen A loads, then B, the banner sits in B, so
        // A's next loadBanner destroys it and builds a new one in A.
        if (banner == null || banner.getParent() != container) {
            destroyBanner();
            banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
            container.addView(banner);
        }
        // Undoes pauseBanner, which only hid the reused banner.
        banner.setVisibility(View.VISIBLE);
        IronSource.loadBanner(banner);
    }

    public static void pauseBanner() {
        if (banner != null) {
            // Hidden rather than removed, so a later loadBanner with the same container reuses it.
            banner.setVisibility(View.GONE);
        }
    }

    public static void destroyBanner() {
        if (banner == null) {
            return;
        }
        IronSource.destroyBanner(banner);
        // Removing it from its parent empties the old container; setting null afterwards lets the
        // next loadBanner create a fresh one.
        if (banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
    }

    public void loadAdmob(final boolean show, final Activity activity, String adUnitId) {
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                if (show) {
                    interstitialAd.show(activity);
                }
            }
        });
    }

    public void loadFacebook(final NativeAdLayout adView, final LinearLayout adContainer, NativeAd nativeAd, Activity activity, String placementId) {
        final NativeAd ad = nativeAd != null ? nativeAd : new NativeAd(activity, placementId);
        // The listener is set before loadAd so the load result reaches it; the container becomes
        // visible only once an ad arrives.
        ad.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad loaded) {
                adContainer.setVisibility(View.VISIBLE);
                ad.registerViewForInteraction(adView);
            }
        });
        ad.loadAd();
    }

    public void loadIronSource(LinearLayout adContainer, IronSourceBannerLayout banner, Activity activity) {
        // A banner made here is not kept in the static field, so destroyBanner never reaches it.
        IronSourceBannerLayout layout = banner != null ? banner : IronSource.createBanner(activity, ISBannerSize.RECTANGLE);
        adContainer.addView(layout);
        adContainer.setVisibility(View.VISIBLE);
        IronSource.loadBanner(layout);
    }
}
