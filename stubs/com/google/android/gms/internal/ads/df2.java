// Stand-in for the AdMob SDK's null check: b returns the value, or throws with the message when null.
package com.google.android.gms.internal.ads;

public final class df2 {
    public static <T> T b(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
