/*
 * Stand-in for the Google Mobile Ads SDK's AdView, which the registries here do not serve: a plain
 * view that inflates from the layout and accepts a request. No ad service is reached or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty body: nothing loads, unlike the real AdView, which requests and shows an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
