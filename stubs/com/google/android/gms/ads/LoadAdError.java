/*
 * Stand-in for Google Mobile Ads rewarded ads, which are not used here: a plain stand-in that lets
 * the project's code run, with no network and no ad shown.
 */
package com.google.android.gms.ads;

/**
 * Carries no code, message or response info, unlike the library's LoadAdError.
 */
public class LoadAdError extends AdError {
}
