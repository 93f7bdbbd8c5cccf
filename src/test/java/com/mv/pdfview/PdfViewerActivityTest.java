/*
 * Robolectric tests of PdfViewerActivity. It writes index.html with the PDF URI into app files and
 * loads it in a JavaScript-enabled WebView. Its buttons drive the page's navigation functions, it
 * shows a toast instead of loading an online PDF without a network, and on back it either returns
 * a result to HomeActivity or starts it, depending on the isFrom extra.
 */
package com.mv.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.mv.pdfview.activity.HomeActivity;
import com.mv.pdfview.activity.PdfViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PdfViewerActivityTest {

    private static PdfViewerActivity open(String uri, String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfViewerActivity.class).setData(Uri.parse(uri));
        // A null from leaves the extra out, as for a PDF opened from another app.
        if (from != null) {
            intent.putExtra("isFrom", from);
        }
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    private static String loaded(Activity viewer) {
        // The last URL loaded into the WebView, or null if none. javascript: calls count as loads.
        return shadowOf((WebView) viewer.findViewById(R.id.web_pdf_view)).getLastLoadedUrl();
    }

    @Test
    public void writesThePageWithTheEncodedUriAndLoadsIt() throws Exception {
        PdfViewerActivity viewer = open("file:///sdcard/it's a <b>.pdf", "home_activity");
        File page = new File(viewer.getFilesDir(), "index.html");
        String html = new String(Files.readAllBytes(page.toPath()), "UTF-8");
        // The apostrophe, spaces and angle brackets are percent-encoded as %27, %20, %3C and %3E,
        // and the URI is written in double quotes, so it fits inside a string in the page's
        // script.
        assertTrue(html.contains("\"file:///sdcard/it%27s%20a%20%3Cb%3E.pdf\""));
        assertEquals("file://" + page.getPath(), loaded(viewer));
        assertTrue(((WebView) viewer.findViewById(R.id.web_pdf_view)).getSettings().getJavaScriptEnabled());
    }

    @Test
    public void anOnlinePdfWithoutNetworkGivesTheToast() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what AppUtils.isNetworkAvailable treats as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        PdfViewerActivity viewer = open("https://example.com/a.pdf", "home_activity");
        assertEquals(viewer.getString(R.string.msg_no_internet), ShadowToast.getTextOfLatestToast());
        // Offline, nothing at all is loaded into the WebView.
        assertNull(loaded(viewer));
    }

    @Test
    public void buttonsCallThePageAndAnEmptyPageNumberGivesTheToast() {
        PdfViewerActivity viewer = open("file:///sdcard/a.pdf", "home_activity");
        viewer.findViewById(R.id.ivback).performClick();
        assertEquals("javascript:onPrevPage()", loaded(viewer));
        viewer.findViewById(R.id.ivForword).performClick();
        assertEquals("javascript:onNextPage()", loaded(viewer));

        viewer.findViewById(R.id.ivPage).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming an empty field shows lbl_page_error and sends no call, so the last load is
        // still onNextPage.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(viewer.getString(R.string.lbl_page_error), ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:onNextPage()", loaded(viewer));

        viewer.findViewById(R.id.ivPage).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPage)).setText("7");
        // The number typed into etPage becomes the onGotoPage argument.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onGotoPage(7)", loaded(viewer));
    }

    @Test
    public void backReturnsOkToHomeOrElseOpensHome() {
        PdfViewerActivity viewer = open("file:///sdcard/a.pdf", "home_activity");
        // When opened from home, back sets RESULT_OK and finishes, which answers HomeActivity's
        // 1004 request.
        viewer.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        assertTrue(viewer.isFinishing());

        viewer = open("content://other.app/a.pdf", null);
        // Without the extra no caller is waiting for a result, so back starts HomeActivity and
        // finishes.
        viewer.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void theBannerIsHiddenWhenItFailsToLoad() {
        PdfViewerActivity viewer = open("file:///sdcard/a.pdf", "home_activity");
        // The banner does not load in the test, and the failed load must leave its container GONE.
        assertEquals(View.GONE, viewer.findViewById(R.id.adView).getVisibility());
    }
}
