/*
 * Stand-in for the Audience Network SDK, which no registry here serves: no ad service is reached.
 * Unless a test calls AdSettings.setTestMode(true), every load answers onError with AdError.NO_FILL.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
