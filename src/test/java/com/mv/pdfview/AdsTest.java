/*
 * Robolectric tests of which banner and UnityAds path HomeActivity takes for the mer_m and mer_s
 * extras, with and without the store package installed, and of the return from the viewer.
 */
package com.mv.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.mv.pdfview.activity.HomeActivity;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() {
        // UnityAds keeps its state in a static field that outlives each activity, so it is reset
        // before every test. Storage is granted so the home list can load.
        ReflectionHelpers.setStaticField(UnityAds.class, "initialized", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static HomeActivity start(String mode, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("mer_m", mode).putExtra("mer_s", type);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Idling the main looper runs the posted ad callbacks before the assertions read the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static long bannerErrors() {
        return ShadowLog.getLogsForTag("HomeActivity").stream().filter(log -> "onUnityBannerError".equals(log.msg)).count();
    }

    @Test
    public void aFailedBannerHidesItsContainerAndStartsUnityOnceThenReturnFromTheViewerIsServed() {
        // Without the store package, mode 2 still adds the AdView. The failed load hides the
        // container, logs exactly one banner error and leaves UnityAds started.
        HomeActivity home = start("2", "1");
        ViewGroup container = home.findViewById(R.id.adView);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(UnityAds.isInitialized());
        assertEquals(1, bannerErrors());

        Intent viewer = new Intent();
        // 1004 is the request code the list uses to open the viewer. A RESULT_OK reply to it must
        // log the restart line exactly once.
        home.startActivityForResult(viewer, 1004);
        shadowOf(home).receiveResult(viewer, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("HomeActivity").stream().filter(log -> "Start to HomeActivity".equals(log.msg)).count());
    }

    @Test
    public void extrasChooseTheModeOnlyWhenTheStoreIsInstalled() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Installing the package that Utils.verifyInstall looks for lets the extras pick the mode.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);

        HomeActivity home = start("2", "1");
        // With the store present, mode 2 adds no banner view and starts UnityAds directly.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.adView)).getChildCount());
        assertTrue(UnityAds.isInitialized());

        // The static flag is cleared again so that the first activity's UnityAds start cannot mask
        // the second one's result.
        ReflectionHelpers.setStaticField(UnityAds.class, "initialized", false);
        home = start("1", "1");
        assertTrue(((ViewGroup) home.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
        assertFalse(UnityAds.isInitialized());
    }
}
