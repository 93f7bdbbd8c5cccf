// Stand-in for the Play services platform check: j() tells whether the API level is 26 or higher.
package com.google.android.gms.common.util;

import android.os.Build;

public final class k {
    public static boolean j() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
