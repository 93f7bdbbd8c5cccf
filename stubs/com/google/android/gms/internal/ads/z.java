// Stand-in for the AdMob SDK's flag list: W2 is how long ll's busy state lasts, in ms.
package com.google.android.gms.internal.ads;

public final class z {
    public static final n<Long> W2 = new n<>(60000L);
}
