/* Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: it never has an ad. */
package com.facebook.ads;

import android.content.Context;

/** loadAd finds no ad and calls no listener, so isAdLoaded stays false. */
public class InterstitialAd implements Ad {
    /**
     * The placement id is ignored.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
