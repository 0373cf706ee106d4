/* Stand-in for the AdMob SDK, an ad service that is not rebuilt here: it never has an ad. */
package com.google.android.gms.ads;

import android.content.Context;

/** loadAd finds no ad and calls no listener (a failure callback would reload at once), so isLoaded stays false. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * AdMob throws IllegalStateException when no ad unit id is set, but this accepts any call.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
