/*
 * Checks the main screen: its four controls and banner, the consent dialog, the camera permission
 * flow into the two call screens, the settings policy link, and which ad app().adProvider selects.
 * Each test builds a fresh MainActivity via start(); tap() clicks a control and returns the intent
 * it started, and the ad tests set the provider before start().
 */
package com.torrera.fakecall.vaniros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

import ads.mediation.common.helper.AdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Must match the app's toast text character for character.
     */
    static final String NO_APP = "There is no app availalbe for this task";
    static final int[] CALL_CONTROLS = {R.id.StartCall, R.id.start_call_video};
    static final Class<? extends Activity>[] CALL_SCREENS = new Class[] {Waiting_Call.class, Waiting_video.class};

    MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns null when nothing started; a returned intent is consumed, so a second read gives the
     * next one.
     */
    Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    void assertStarts(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Taps the policy link: a toast while no app opens https, then the view intent once one does. */
    void assertPolicyOpens(Activity activity, View link) {
        // First tap: the package manager resolves no activity for the link, so only the toast
        // appears.
        link.performClick();
        assertEquals(NO_APP, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        String policy = activity.getString(R.string.privacy_policy);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.View";
        // Registers a fake browser for exactly this ACTION_VIEW and URI, so resolveActivity now
        // finds a match; its package and class name fill the component it resolves to.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(policy)), browser);
        link.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(policy, view.getDataString());
    }

    /** The banner container's one banner, loaded (it holds its blank ad). */
    void assertOneLoadedBanner(ViewGroup container) {
        assertEquals(1, container.getChildCount());
        // The inner child is the blank ad view that loadBanner adds; a destroyed banner has none.
        assertEquals(1, ((IronSourceBannerLayout) container.getChildAt(0)).getChildCount());
    }

    @Test
    public void mainScreenShowsControlsAndBanner() {
        MainActivity main = start();
        for (View control : new View[] {main.StartChat, main.StartCall, main.start_call_video, main.setting}) {
            // isShown needs the view and all its ancestors visible and attached.
            assertTrue(control.isShown());
        }
        // A null container makes loadBanner return at once, so the banner placed by start() must
        // be untouched.
        AdHelper.loadBanner(main, null);
        assertOneLoadedBanner((ViewGroup) main.findViewById(R.id.banner));
    }

    @Test
    public void everyTapReleasesTheBanner() {
        for (int id : new int[] {R.id.StartChat, R.id.StartCall, R.id.start_call_video, R.id.setting}) {
            // A fresh screen per control, so each tap starts with the banner in place and must
            // leave the container empty.
            MainActivity main = start();
            tap(main, id);
            assertEquals(0, ((ViewGroup) main.findViewById(R.id.banner)).getChildCount());
        }
    }

    @Test
    public void consentDialogRecordsYesAndIsNotShownAgain() {
        Dialog dialog = start().consentDialog;
        assertTrue(dialog.isShowing());
        // Back does not close the dialog; only the yes button does.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button_yes).performClick();
        assertFalse(dialog.isShowing());
        // The saved yes answer means a second main screen shows no dialog.
        assertNull(start().consentDialog);
    }

    @Test
    public void consentPolicyLinkToastsOrOpensAndDialogStays() {
        MainActivity main = start();
        assertPolicyOpens(main, main.consentDialog.findViewById(R.id.consent));
        assertTrue(main.consentDialog.isShowing());
    }

    @Test
    public void callsAskForCameraWithTheirCodeAndStartOnGrant() {
        for (int n = 0; n < 2; n++) {
            MainActivity main = start();
            tap(main, CALL_CONTROLS[n]);
            ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
            // The voice call asks with request code 1, the video call with 3.
            assertEquals(n == 0 ? 1 : 3, request.requestCode);
            // The grant is set before the result is delivered; denying it again at the end makes
            // the next iteration's tap ask rather than start directly, as the granted case below
            // does.
            shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
            assertStarts(CALL_SCREENS[n], shadowOf(main).getNextStartedActivity());
            assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
            shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        }
    }

    @Test
    public void deniedCameraToastsAndClosesMainScreen() {
        MainActivity main = start();
        tap(main, R.id.StartCall);
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        // Code 1 is the voice call's request code seen above.
        main.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Opps..Permission Denied", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void grantedCameraStartsCallScreensAndEndCallCloses() {
        // With camera already granted, the tap starts the call screen directly and no request is
        // needed.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        int[] kinds = {R.string.incoming_call, R.string.incoming_video_call};
        for (int n = 0; n < 2; n++) {
            Intent intent = tap(start(), CALL_CONTROLS[n]);
            assertStarts(CALL_SCREENS[n], intent);
            Activity call = Robolectric.buildActivity(CALL_SCREENS[n], intent).setup().get();
            // kinds[n] is the label getCallKind gives each screen.
            assertEquals(call.getString(kinds[n]), ((TextView) call.findViewById(R.id.call_kind)).getText().toString());
            call.findViewById(R.id.end_call).performClick();
            assertTrue(call.isFinishing());
        }
    }

    @Test
    public void settingsOpensPolicyOrToasts() {
        Intent intent = tap(start(), R.id.setting);
        assertStarts(settings.class, intent);
        settings screen = Robolectric.buildActivity(settings.class, intent).setup().get();
        assertPolicyOpens(screen, screen.findViewById(R.id.privacy));
    }

    @Test
    public void facebookNativeAdIsShownAndClickable() {
        app().adProvider = "Facebook";
        MainActivity main = start();
        assertEquals(View.VISIBLE, main.adContainer.getVisibility());
        // registerViewForInteraction sets a click listener on the view, so this proves the ad view
        // was registered after the load.
        assertTrue(main.findViewById(R.id.native_ad_container).hasOnClickListeners());
    }

    @Test
    public void ironSourceNativeAdIsLoadedIntoAdContainer() {
        app().adProvider = "ironsource";
        MainActivity main = start();
        assertTrue(main.adContainer.isShown());
        // The ironsource provider puts one loaded banner into adContainer.
        assertOneLoadedBanner(main.adContainer);
    }

    @Test
    public void admobInterstitialIsLoadedForAppIdAndShown() {
        app().adProvider = "ADMOB";
        app().admobAdId = "ca-app-pub-0000000000000000/1";
        start();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // InterstitialAd.show titles its dialog with the ad unit id, so this shows the id set on
        // the app reached InterstitialAd.load.
        assertEquals("ca-app-pub-0000000000000000/1", shadowOf(ad).getTitle());
    }

    @Test
    public void missingOrUnknownProviderLoadsNothing() {
        // null and an unknown name both fall through: nothing is loaded, adContainer stays hidden,
        // and the only dialog is the consent one.
        for (String provider : new String[] {null, "unity"}) {
            app().adProvider = provider;
            MainActivity main = start();
            assertEquals(0, main.adContainer.getChildCount());
            assertFalse(main.adContainer.isShown());
            assertEquals(main.consentDialog, ShadowDialog.getLatestDialog());
        }
    }
}
