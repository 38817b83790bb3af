/*
 * Stand-in for Google Mobile Ads rewarded ads, which are not used here: a plain stand-in that lets
 * the project's code run, with no network and no ad shown.
 */
package com.google.android.gms.ads.rewarded;

/** The reward granted for watching a rewarded ad. */
public class RewardItem {
}
