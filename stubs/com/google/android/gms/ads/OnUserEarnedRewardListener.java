/*
 * Stand-in for Google Mobile Ads rewarded ads, which are not used here: a plain stand-in that lets
 * the project's code run, with no network and no ad shown.
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Told when the user has earned the reward of a rewarded ad. */
public interface OnUserEarnedRewardListener {
    /**
     * The RewardItem given here has no getAmount or getType, which the library's reward item
     * offers.
     */
    void onUserEarnedReward(@NonNull RewardItem rewardItem);
}
