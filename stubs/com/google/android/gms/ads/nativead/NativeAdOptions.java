/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), which the registry does not serve in a usable
 * version. It answers as the ad service does when it has no ad to fill: every load reports
 * ERROR_CODE_NO_FILL on the main thread. Only the members the app calls are here.
 */
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int ADCHOICES_TOP_RIGHT = 1;
    public static final int ADCHOICES_BOTTOM_RIGHT = 2;
    public static final int ADCHOICES_BOTTOM_LEFT = 3;

    private NativeAdOptions() {}

    public static final class Builder {
        public Builder setVideoOptions(VideoOptions options) { return this; }

        public Builder setRequestMultipleImages(boolean value) { return this; }

        public Builder setReturnUrlsForImageAssets(boolean value) { return this; }

        public Builder setAdChoicesPlacement(int placement) { return this; }

        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
