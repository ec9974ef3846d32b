package com.startapp.android.publish;

import android.content.Context;

/** Stand-in for the ad network's interstitial: it has no ad, so showAd() shows nothing. */
public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void showAd() {
    }
}
