package com.google.ads.consent;

/** Stand-in for Google's consent SDK, which needs Google's servers. */
public enum ConsentStatus { PERSONALIZED, NON_PERSONALIZED, UNKNOWN }
