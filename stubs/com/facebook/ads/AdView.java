/* Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: it never has an ad. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner view: loadAd finds no ad and calls no listener. */
public class AdView extends View implements Ad {
    /**
     * Placement id and size are ignored.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AbstractAdListener listener) {
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
