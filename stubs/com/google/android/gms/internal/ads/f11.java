// Stand-in for the AdMob SDK object that l11 builds: it only holds its context and kh0.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class f11 {
    private final Context a;
    private final kh0 b;

    public f11(Context context, kh0 kh) {
        this.a = context;
        this.b = kh;
    }
}
