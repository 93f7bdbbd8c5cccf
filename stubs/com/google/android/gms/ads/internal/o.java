// Stand-in for the AdMob SDK's clock holder: j() gives a clock whose a() is the wall time in ms.
package com.google.android.gms.ads.internal;

public final class o {
    public static o j() {
        return new o();
    }

    public long a() {
        return System.currentTimeMillis();
    }
}
