/*
 * Stand-in for Google Mobile Ads rewarded ads, which no registry here serves and which are not
 * rebuilt: a plain stand-in that lets the project's code run, with no network and no ad shown.
 */
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/** An error code, message and domain. */
public class AdError {
    private final int code;
    @NonNull
    private final String message;
    @NonNull
    private final String domain;

    public AdError(int code, @NonNull String message, @NonNull String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public String getDomain() {
        return domain;
    }

    @NonNull
    @Override
    public String toString() {
        return domain + " error " + code + ": " + message;
    }
}
