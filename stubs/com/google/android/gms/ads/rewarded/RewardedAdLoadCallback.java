/*
 * Stand-in for Google Mobile Ads rewarded ads, which are not used here: a plain stand-in that lets
 * the project's code run, with no network and no ad shown.
 */
package com.google.android.gms.ads.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;

/** Told whether RewardedAd.load produced an ad. */
public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
    }

    /**
     * This stub's RewardedAd.load never calls it; the library's calls it when no ad could be
     * loaded.
     */
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }
}
