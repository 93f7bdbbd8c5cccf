// Stand-in for the AdMob SDK's ll states: a is the idle state, b the busy one.
package com.google.android.gms.internal.ads;

public final class ol {
    public static final int a = 2;
    public static final int b = 3;
}
