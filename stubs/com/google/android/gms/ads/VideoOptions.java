/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), which the registry does not serve in a usable
 * version. It answers as the ad service does when it has no ad to fill: every load reports
 * ERROR_CODE_NO_FILL on the main thread. Only the members the app calls are here.
 */
package com.google.android.gms.ads;

public final class VideoOptions {
    private final boolean startMuted;

    private VideoOptions(boolean startMuted) { this.startMuted = startMuted; }

    public boolean getStartMuted() { return startMuted; }

    public static final class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() { return new VideoOptions(startMuted); }
    }
}
