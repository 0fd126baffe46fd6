package com.cozyread.app;

/**
 * The build's constants that the code reads (an Android build generates this class; this Maven
 * build does not): the deep-link host of the app's navigation links, as in the manifest, and the
 * payment platforms the store offers.
 */
public final class BuildConfig {
    public static final String ROUTER = "navigator";
    public static final String[] PAYMENT_PLATFORMS = {"googleplay"};

    private BuildConfig() {
    }
}
