package com.ironsource.mediationsdk;

/** Stand-in for IronSource's ad SDK, which needs IronSource's servers: it serves blank ads. */
public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize(320, 50);
    public static final ISBannerSize RECTANGLE = new ISBannerSize(300, 250);
    public final int width, height;

    public ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
