/*
 * Stand-in for the Google Mobile Ads SDK's InitializationStatus, which the registries here do not
 * serve: the status handed to OnInitializationCompleteListener, with no members that the app calls.
 */
package com.google.android.gms.ads.initialization;

/**
 * Empty here; the real interface has getAdapterStatusMap().
 */
public interface InitializationStatus {
}
