/*
 * Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener, which the registries
 * here do not serve: called by MobileAds.initialize when initialisation is done.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
