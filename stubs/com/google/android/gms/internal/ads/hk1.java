// Stand-in for an AdMob SDK set of int values that oo0 maps; a() lists them.
package com.google.android.gms.internal.ads;

public final class hk1 {
    public static final int a = 1;
    public static final int b = 2;
    public static final int c = 3;

    public static int[] a() {
        return new int[]{a, b, c};
    }
}
