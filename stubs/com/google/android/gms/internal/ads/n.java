// Stand-in for an AdMob SDK flag: it only holds its default value.
package com.google.android.gms.internal.ads;

public class n<T> {
    final T a;

    public n(T value) {
        this.a = value;
    }
}
