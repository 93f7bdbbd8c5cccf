// Stand-in for the AdMob SDK's listener pairing: it holds a listener and the executor to call it on.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class je0 {
    private final d00 a;
    private final Executor b;

    public je0(d00 listener, Executor executor) {
        this.a = listener;
        this.b = executor;
    }
}
