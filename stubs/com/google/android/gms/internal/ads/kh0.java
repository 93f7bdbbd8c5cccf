// Stand-in for an AdMob SDK value that f11 holds; it carries nothing.
package com.google.android.gms.internal.ads;

public class kh0 {
}
