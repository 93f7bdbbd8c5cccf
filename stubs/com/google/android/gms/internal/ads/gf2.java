// Stand-in for the AdMob SDK's provider: get() supplies a value.
package com.google.android.gms.internal.ads;

public interface gf2<T> {
    T get();
}
