package com.google.ads.consent;

/** Stand-in for Google's consent SDK, which needs Google's servers. */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
