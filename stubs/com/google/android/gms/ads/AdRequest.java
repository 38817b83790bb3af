/*
 * Stand-in for Google Mobile Ads rewarded ads, which are not used here: a plain stand-in that lets
 * the project's code run, with no network and no ad shown.
 */
package com.google.android.gms.ads;

/** An ad request; the stand-in carries no targeting. */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
