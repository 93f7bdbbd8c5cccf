/*
 * A provider of a set of je0 listeners. The set is empty when the JSON provider yields null;
 * otherwise it holds one je0 that wraps the d00 listener and the executor. Instances come only
 * from the static factory a, because the constructor is private.
 */
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class o00 implements xe2 {
    private final gf2<d00> a;
    private final gf2<Executor> b;
    private final gf2<JSONObject> c;

    private o00(gf2<d00> listenerProvider, gf2<Executor> executorProvider, gf2<JSONObject> jsonProvider) {
        this.a = listenerProvider;
        this.b = executorProvider;
        this.c = jsonProvider;
    }

    public static o00 a(gf2<d00> listenerProvider, gf2<Executor> executorProvider, gf2<JSONObject> jsonProvider) {
        return new o00(listenerProvider, executorProvider, jsonProvider);
    }

    @Override
    public final Object get() {
        // The listener and executor are fetched even when the resulting set is empty.
        d00 listener = this.a.get();
        Executor executor = this.b.get();
        // Only whether the JSON value is null matters; its content is never read.
        Set set = this.c.get() == null ? Collections.emptySet() : Collections.singleton(new je0(listener, executor));
        df2.b(set, "Cannot return null from a non-@Nullable @Provides method");
        return set;
    }
}
