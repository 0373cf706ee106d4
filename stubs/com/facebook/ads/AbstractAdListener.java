/* Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: it never has an ad. */
package com.facebook.ads;

public abstract class AbstractAdListener {
    public void onError(Ad ad, AdError error) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
    }
}
