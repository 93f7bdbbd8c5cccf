/*
 * A factory whose get builds a new f11 on each call, from the current values of a Context provider
 * and a kh0 provider.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class l11 implements xe2 {
    private final gf2<Context> a;
    private final gf2<kh0> b;

    public l11(gf2<Context> contextProvider, gf2<kh0> khProvider) {
        this.a = contextProvider;
        this.b = khProvider;
    }

    @Override
    public final Object get() {
        return new f11(this.a.get(), this.b.get());
    }
}
