/*
 * Static helpers for debug logging, a storage read-permission check, date text for file rows and a
 * check that the store package is installed.
 */
package lib.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static boolean hasStorageAccess(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    public static String formatDate(long millis) {
        // Uses the default time zone and a new formatter on every call. For example, 86,400,000 ms
        // gives 01/02/1970 00:00:00 in UTC.
        return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(millis));
    }

    /**
     * True only when the store app is installed on the device.
     */
    public static boolean verifyInstall(PackageManager packageManager) {
        try {
            packageManager.getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
