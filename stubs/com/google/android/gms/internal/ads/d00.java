// Stand-in for an AdMob SDK listener type; it declares nothing.
package com.google.android.gms.internal.ads;

public interface d00 {
}
