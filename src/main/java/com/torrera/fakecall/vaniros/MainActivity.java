/*
 * Shows the home screen with four buttons: voice call, chat, video call and settings. On creation
 * it checks consent, initialises IronSource and its banner, and then loads a native ad through
 * MyApplication. On Android 6 and later the call and video buttons need the camera permission.
 * When it is missing, the check methods request it and return false, and
 * onRequestPermissionsResult then opens the matching screen by request code (1 for Waiting_Call, 3
 * for Waiting_video). Each button destroys the banner when tapped, and onResume loads it again.
 */
package com.torrera.fakecall.vaniros;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.ironsource.mediationsdk.IronSource;

import ads.mediation.common.helper.AdHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    public ImageView StartChat,StartCall,start_call_video,setting;
    /**
     * Kept in a field so the yes button's listener can close the dialog that showConsentDialog
     * created.
     */
    public AlertDialog consentDialog;

    public NativeAd nativeAd;
    public LinearLayout adContainer;
    public MyApplication app;
    /**
     * Asks the consent SDK for the status of the AdMob publisher id. PERSONALIZED is stored again.
     * UNKNOWN shows the dialog only when the device is in the EEA or its location cannot be
     * determined. Any other status, or a failed update, changes nothing and shows nothing.
     */
    public final void initConsent() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {getString(R.string.Admob_id)};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                switch (consentStatus) {
                    case PERSONALIZED:
                        ConsentInformation.getInstance(getApplicationContext()).setConsentStatus(ConsentStatus.PERSONALIZED);
                        break;
                    case UNKNOWN:
                        boolean isEEA = ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown();
                        if(isEEA)
                            showConsentDialog();
                        break;
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {

            }
        });

    }



    @Override
    public void onPause() {
        IronSource.onPause(this);
        AdHelper.pauseBanner();
        super.onPause();
    }

    public final void initIronSource() {

        // Initialises the four IronSource ad units with the appKey resource before
        // AdHelper.initAds and the first banner request run.
        IronSource.init(this, getString(R.string.appKey), IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        IronSource.setAdaptersDebug(true);
        AdHelper.initAds();
        loadBanner();
    }

    /**
     * Called from each home button; onResume requests a new banner when the user comes back.
     */
    public final void releaseBannerAd() {
        AdHelper.destroyBanner();
    }

    private void loadBanner() {
        RelativeLayout container = findViewById(R.id.banner);
        AdHelper.loadBanner(this, container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // initNativeAd looks up views, so it must follow setContentView. The consent request
        // starts first, but its answer arrives later through the listener.
        initConsent();
        initIronSource();
        initNativeAd();

        StartChat = findViewById(R.id.StartChat);
        StartCall = findViewById(R.id.StartCall);
        start_call_video = findViewById(R.id.start_call_video);
        setting = findViewById(R.id.setting);

        StartCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Below Android 6 permissions are granted at install, so the screen starts without
                // a runtime check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // check version and start activity if it's lower than android 6
                    startActivity(new Intent(getApplicationContext(),Waiting_Call.class));
                }else {
                    // When the permission is missing this returns false and a request is made. The
                    // screen then starts from onRequestPermissionsResult with request code 1, not
                    // here.
                    if(checkCameraPermission()) {
                        startActivity(new Intent(getApplicationContext(), Waiting_Call.class));
                    }
                }
                 // Runs whether or not a screen was started, so the banner is also destroyed while
                 // a permission request is pending, until onResume.
                 releaseBannerAd();
            }
        });
        StartChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, ChatScreenActivity.class);
                intent.putExtra("name", getResources().getString(R.string.NumberPhone));
                startActivity(intent);
                releaseBannerAd();
            }
        });

        start_call_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // check version and start activity if it's lower than android 6
                    startActivity(new Intent(getApplicationContext(), Waiting_video.class));
                }else {
                    // Same flow as the call button but with request code 3, which
                    // onRequestPermissionsResult maps to Waiting_video.
                    if(checkCameraPermissionForVideo()) {
                        startActivity(new Intent(getApplicationContext(), Waiting_video.class));
                    }
                }
                releaseBannerAd();
            }
        });

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, settings.class);
                startActivity(intent);
                releaseBannerAd();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
        loadBanner();
    }




    public void initNativeAd() {
        // The cast needs MyApplication to be the app's Application class. currentActivity is set
        // first because the IronSource branch of loadNativeAd reads that field, not its activity
        // argument.
        app = (MyApplication)getApplicationContext();
        app.currentActivity = this;
        NativeAdLayout adView = findViewById(R.id.native_ad_container);
        adContainer = findViewById(R.id.adContainer);
        app.loadNativeAd(adView, adContainer, nativeAd, this);

    }

    /**
     * The list holds at most the camera permission. If it is non-empty, a request with code 1
     * starts and false is returned; if it is empty, the permission is already held.
     */
    public final boolean checkCameraPermission(){
        int result = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (result != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(MainActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
            return false;
        } else {
            return true;
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant starts the screen that matches the request code. A denial closes the whole main
        // screen. An interrupted request delivers empty arrays and changes nothing.
        if (permissions.length == 0) {
            return;
        }
        // Reads the live state of the first requested permission instead of grantResults. The
        // camera is the only permission this class ever requests, so that is the one checked.
        if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            switch(requestCode){
                case 1:
                    this.startActivity(new Intent(getApplicationContext(), Waiting_Call.class));
                    break;
                // Code 3 comes from checkCameraPermissionForVideo. Any other code still shows the
                // granted toast but starts nothing.
                case 3:
                    this.startActivity(new Intent(getApplicationContext(), Waiting_video.class));
                    break;
            }
            Toast.makeText(MainActivity.this, "Permission granted", Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(MainActivity.this, "Opps..Permission Denied", Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    /**
     * MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are the ones
     * startActivity can launch for an implicit intent. Returns true when at least one exists.
     */
    public boolean isIntentResolvable(Intent i) {
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> apps = packageManager.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
        return  apps.size() > 0;
    }

    public final boolean checkCameraPermissionForVideo(){
        int result = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (result != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(MainActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 3);
            return false;
        } else {
            return true;
        }
    }




    /**
     * Shows a dialog that cannot be cancelled, so the back key and outside taps leave it open;
     * only the yes button closes it, and it records PERSONALIZED consent. Tapping the consent text
     * opens the privacy_policy link in any app that can handle it.
     */
    public void showConsentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.consent_gdpr, null);

        builder.setView(view);
        builder.setCancelable(false);
        consentDialog = builder.create();
        consentDialog.show();

        Button button_oukey = view.findViewById(R.id.button_yes);
        button_oukey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consentDialog.cancel();
                ConsentInformation.getInstance(getApplicationContext()).setConsentStatus(ConsentStatus.PERSONALIZED);
            }
        });

        TextView consent = view.findViewById(R.id.consent);
        consent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy)));
                // Checked first because startActivity throws ActivityNotFoundException when no app
                // can handle the link.
                if (isIntentResolvable(intent)) {
                    startActivity(intent);
                } else {
                    Toast.makeText(MainActivity.this.getApplicationContext(), "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
