/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), which the registry does not serve in a usable
 * version. It answers as the ad service does when it has no ad to fill: every load reports
 * ERROR_CODE_NO_FILL on the main thread. Only the members the app calls are here.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/** Never made here: no native ad is filled. */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    public abstract void destroy();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
