/*
 * Keeps one cached answer in b, keyed by the application context in a. A call with a different
 * application context, or before any answer exists, recomputes it: the package manager's
 * isInstantApp when k.j() is true, otherwise a class-load probe.
 */
package com.google.android.gms.common.i;

import android.content.Context;

import com.google.android.gms.common.util.k;

// Tells whether the app runs as an instant app; the answer is cached per application context.
public abstract class a_2 {
    private static Context a;
    private static Boolean b;

    public static synchronized boolean a(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (a == null || b == null || a != applicationContext) {
            b = null;
            if (k.j()) {
                b = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
            } else {
                try {
                    // Uses the caller's class loader; success means true and
                    // ClassNotFoundException means false.
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    b = Boolean.TRUE;
                } catch (ClassNotFoundException e) {
                    b = Boolean.FALSE;
                }
            }
            a = applicationContext;
        }
        return b.booleanValue();
    }
}
