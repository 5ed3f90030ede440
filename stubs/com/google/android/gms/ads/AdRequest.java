package com.google.android.gms.ads;

/** Stand-in for Google's AdMob SDK, which needs Google's servers: it serves blank ads. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
