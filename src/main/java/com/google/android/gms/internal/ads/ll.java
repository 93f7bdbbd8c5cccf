/*
 * Holds a state b and a timestamp c, both guarded by lock a. a() first resets an expired ol.b
 * state to ol.a. It then moves state 2 to 3, stamping c with a second clock reading when 3 equals
 * ol.b.
 */
package com.google.android.gms.internal.ads;

final class ll {
    private volatile int b = ol.a;
    private volatile long c = 0L;
    private final Object a = new Object();

    public final void a() {
        long now = com.google.android.gms.ads.internal.o.j().a();
        int busyState;
        synchronized (this.a) {
            int current = this.b;
            busyState = ol.b;
            // For example, with c = 1000, a flag value of 500 and now = 1600: since 1500 <= 1600,
            // the state resets.
            n<Long> expiryFlag = z.W2;
            // Falls back to the initial state once the busy state has expired.
            if (current == busyState && this.c + dz2.e().c(expiryFlag).longValue() <= now) {
                this.b = ol.a;
            }
        }
        long later = com.google.android.gms.ads.internal.o.j().a();
        synchronized (this.a) {
            // Any state other than 2 is left as it is.
            if (this.b != 2) {
                return;
            }
            this.b = 3;
            if (this.b == busyState) {
                this.c = later;
            }
        }
    }
}
