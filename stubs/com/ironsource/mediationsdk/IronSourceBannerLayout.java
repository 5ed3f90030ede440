package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

/** Stand-in for IronSource's ad SDK, which needs IronSource's servers: it serves blank ads. */
public class IronSourceBannerLayout extends FrameLayout {
    public final ISBannerSize size;

    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
    }
}
