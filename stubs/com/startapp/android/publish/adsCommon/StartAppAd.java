package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for the StartApp ad SDK's StartAppAd: there is no splash ad to disable, so this does
 * nothing.
 */
public class StartAppAd {
    public static void disableSplash() {
    }
}
