/*
 * Stand-in for Google Mobile Ads rewarded ads, which no registry here serves and which are not
 * rebuilt: a plain stand-in that lets the project's code run, with no network and no ad shown.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * A rewarded ad. load() always succeeds, on the main looper, without any network; show() runs the
 * shown, reward and dismissed callbacks in that order at once.
 */
public class RewardedAd {

    @NonNull
    private final String adUnitId;
    @NonNull
    private final RewardItem rewardItem;
    @Nullable
    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd(@NonNull String adUnitId) {
        this.adUnitId = adUnitId;
        this.rewardItem = new RewardItem("reward", 1);
    }

    /** Posts to the main looper a call of callback.onAdLoaded with a newly loaded ad. */
    public static void load(@NonNull Context context, @NonNull final String adUnitId,
            @NonNull AdRequest adRequest, @NonNull final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new RewardedAd(adUnitId));
            }
        });
    }

    @NonNull
    public String getAdUnitId() {
        return adUnitId;
    }

    @NonNull
    public RewardItem getRewardItem() {
        return rewardItem;
    }

    @Nullable
    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(@Nullable FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * "Shows" the ad: tells the content callback it was shown, grants the reward, and tells the
     * content callback it was dismissed, each only when set.
     */
    public void show(@NonNull Activity activity, @Nullable OnUserEarnedRewardListener listener) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        if (listener != null) {
            listener.onUserEarnedReward(rewardItem);
        }
        callback = fullScreenContentCallback;
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
