/* Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: it never has an ad. */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
