/*
 * A manual driver, not a check. It copies the files of a chosen folder into Robolectric's external
 * storage and starts HomeActivity with storage granted. It then prints each shown row as name,
 * path and date, and it can tap one row to print the URI and the loaded URL of the viewer that row
 * starts.
 */
package com.mv.pdfview;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mv.pdfview.activity.HomeActivity;
import com.mv.pdfview.activity.PdfViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts the app under Robolectric with the PDFs of -Dpdfs=<folder> on its external storage and
 * prints the list rows; with -Dopen=<file name> it taps that row and prints what the viewer loads.
 * Run: mvn -q test -Dtest=StartApp -Dpdfs=<folder> [-Dopen=<file name>]. It checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        storage.mkdirs();
        // The pdfs property defaults to the working directory. Only plain files are copied, not
        // subfolders.
        for (File file : new File(System.getProperty("pdfs", ".")).listFiles()) {
            if (file.isFile()) {
                Files.copy(file.toPath(), new File(storage, file.getName()).toPath());
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rvUserList);
        // Waits only until an adapter is set, so rows that are still loading may be missing from
        // the output.
        HomeActivityTest.waitFor(() -> list.getAdapter() != null);
        View tapped = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.tvTitle)).getText().toString();
            System.out.println(name + " | " + ((TextView) row.findViewById(R.id.tvDesc)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.tvDate)).getText());
            // Without -Dopen, getProperty gives null and equals never matches, so nothing is
            // tapped.
            if (name.equals(System.getProperty("open"))) {
                tapped = row;
            }
        }
        if (tapped != null) {
            tapped.performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            // The started intent is handed to a new viewer activity, which writes and loads its
            // page so that the loaded URL can be printed.
            PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
            System.out.println("Uri: " + intent.getData());
            System.out.println("Loaded: " + shadowOf((android.webkit.WebView) viewer.findViewById(R.id.web_pdf_view)).getLastLoadedUrl());
        }
    }
}
