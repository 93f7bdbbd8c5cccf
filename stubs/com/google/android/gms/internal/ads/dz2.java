// Stand-in for the AdMob SDK's flag reader: c(flag) gives the flag's default value.
package com.google.android.gms.internal.ads;

public final class dz2 {
    public static dz2 e() {
        return new dz2();
    }

    public <T> T c(n<T> flag) {
        return flag.a;
    }
}
