/*
 * Stand-in for Google Mobile Ads rewarded ads, which no registry here serves and which are not
 * rebuilt: a plain stand-in that lets the project's code run, with no network and no ad shown.
 */
package com.google.android.gms.ads.rewarded;

import androidx.annotation.NonNull;

/** The reward granted for watching a rewarded ad: a type and an amount. */
public class RewardItem {
    @NonNull
    private final String type;
    private final int amount;

    public RewardItem(@NonNull String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @NonNull
    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
