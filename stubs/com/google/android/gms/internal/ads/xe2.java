// Stand-in for the AdMob SDK's factory: a provider whose get() returns an Object.
package com.google.android.gms.internal.ads;

public interface xe2 extends gf2<Object> {
}
