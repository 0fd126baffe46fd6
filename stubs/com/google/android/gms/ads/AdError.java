/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), which the registry does not serve in a usable
 * version. It answers as the ad service does when it has no ad to fill: every load reports
 * ERROR_CODE_NO_FILL on the main thread. Only the members the app calls are here.
 */
package com.google.android.gms.ads;

public class AdError {
    public static final String UNDEFINED_DOMAIN = "undefined";
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    public String getDomain() { return domain; }

    @Override
    public String toString() { return "{ Code: " + code + ", Message: " + message + ", Domain: " + domain + " }"; }
}
