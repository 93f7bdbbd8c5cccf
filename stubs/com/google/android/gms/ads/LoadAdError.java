// Stand-in for the AdMob load error: only a message, as the stand-ins fail for lack of an ad network.
package com.google.android.gms.ads;

public final class LoadAdError {
    public final String message;

    public LoadAdError(String message) {
        this.message = message;
    }
}
