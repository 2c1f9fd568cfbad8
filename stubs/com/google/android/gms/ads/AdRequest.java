/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest, which the registries here do not serve: an
 * empty request made by its Builder.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        /**
         * Only build() exists here; the real Builder also has setters such as addKeyword.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
