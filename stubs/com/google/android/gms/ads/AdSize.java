// Stand-in for the AdMob ad size: only the banner size, which the stand-in banner ignores.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
