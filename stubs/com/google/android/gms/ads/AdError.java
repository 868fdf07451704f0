// Stand-in for Google's ads SDK, which no registry here serves: what went wrong with an ad.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Gives only the message, unlike the SDK, whose string is JSON.
        return message;
    }
}
