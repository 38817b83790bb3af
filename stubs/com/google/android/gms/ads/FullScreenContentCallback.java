/*
 * Stand-in for Google Mobile Ads rewarded ads, which are not used here: a plain stand-in that lets
 * the project's code run, with no network and no ad shown.
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/** Hears a full-screen ad being shown, failing to show, and being dismissed. */
public abstract class FullScreenContentCallback {
    /**
     * Lacks the library's onAdClicked and onAdImpression callbacks.
     */
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
