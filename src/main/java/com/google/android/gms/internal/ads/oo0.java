package com.google.android.gms.internal.ads;

// Lookup table that maps hk1 values to switch case numbers.
abstract class oo0 {
    static final int[] a = new int[hk1.a().length];

    static {
        // Slots are indexed by value minus one; a swallowed NoSuchFieldError leaves that slot at
        // 0.
        try {
            a[hk1.a - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            a[hk1.b - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            a[hk1.c - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
