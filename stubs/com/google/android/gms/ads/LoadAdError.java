/*
 * Stand-in for Google Mobile Ads rewarded ads, which no registry here serves and which are not
 * rebuilt: a plain stand-in that lets the project's code run, with no network and no ad shown.
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/** An error met while loading an ad. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, @NonNull String message, @NonNull String domain) {
        super(code, message, domain);
    }
}
