package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Google's consent SDK, which needs Google's servers. It keeps the status that the
 * app sets in the app's preferences, so every instance for one app answers alike.
 */
public class ConsentInformation {
    public final SharedPreferences preferences;

    public ConsentInformation(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        if (publisherIds == null || publisherIds.length == 0) {
            listener.onFailedToUpdateConsentInfo("No publisher id");
            return;
        }
        for (String publisherId : publisherIds) {
            if (publisherId == null || publisherId.trim().isEmpty()) {
                listener.onFailedToUpdateConsentInfo("Blank publisher id");
                return;
            }
        }
        listener.onConsentInfoUpdated(ConsentStatus.valueOf(preferences.getString("status", ConsentStatus.UNKNOWN.name())));
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString("status", status.name()).apply();
    }

    /** Whether the request location is in the EEA or unknown; with no location service here it is unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }
}
