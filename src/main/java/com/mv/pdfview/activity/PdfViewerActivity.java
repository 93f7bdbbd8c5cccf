/*
 * Shows a PDF, given as the launching Intent's data URI, inside a WebView that runs a local HTML
 * viewer page. onCreate binds the layout and then calls setupWebView. setupWebView copies the
 * viewer template from assets, writes the URI into it, saves the result as index.html in private
 * storage and loads that file. The toolbar buttons and a page-number dialog move through the
 * document by calling JavaScript functions that the page defines. Back navigation either returns a
 * result or opens HomeActivity, depending on an Intent extra.
 */
package com.mv.pdfview.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;

import base.core.util.AppUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.mv.base.BaseActivity;
import com.mv.pdfview.R;
import com.mv.pdfview.binding.PdfViewerBinding;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PdfViewerActivity extends BaseActivity {

    // Variables
    private PdfViewerBinding binding;

    /**
     * Builds a banner in code and adds it to the bound container. The listener then hides the
     * container when loading fails and shows it when loading succeeds, so an empty banner takes no
     * space.
     */
    private void setupAdView() {

        MobileAds.initialize(this);

        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        binding.adView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (binding.adView.isShown()) {
                    binding.adView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdLoaded() {
                if (!binding.adView.isShown()) {
                    binding.adView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void f() { }

            @Override
            public void j() { }

            @Override
            public void l() { }

            @Override
            public void m() { }
        });
    }

    /**
     * Navigation is handled by the page itself: these handlers only call onPrevPage or onNextPage,
     * which the loaded viewer page must define.
     */
    private void onPrevClick(View v) {
        binding.webView.loadUrl("javascript:onPrevPage()");
    }

    private void onNextClick(View v) {
        binding.webView.loadUrl("javascript:onNextPage()");
    }

    private void onPageClick(View view) {
        showPageDialog();
    }

    /**
     * Runs when the dialog's OK button is pressed. An empty entry shows an error toast. Otherwise
     * the keyboard is hidden and the text is placed directly into a JavaScript call, so entering
     * 12 loads javascript:onGotoPage(12). The dialog is dismissed in both cases.
     */
    private void gotoPage(AppCompatEditText etPage, DialogInterface dialogInterface, int i) {
        if (etPage.getText() != null && etPage.getText().toString().equals("")) {
            Toast.makeText(PdfViewerActivity.this, getString(R.string.lbl_page_error), Toast.LENGTH_LONG).show();
        } else {
            hideKeyboard(etPage);
            binding.webView.loadUrl("javascript:onGotoPage(" + etPage.getText().toString() + ")");
        }
        dialogInterface.dismiss();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {

        binding.webView.setPadding(0, 0, 0, 0);
        // The minimal initial scale, together with the wide viewport and overview settings below,
        // opens the page fitted to the screen width.
        binding.webView.setInitialScale(1);
        binding.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setScrollbarFadingEnabled(false);

        // Configure WebView settings
        WebSettings settings = binding.webView.getSettings();
        // JavaScript must stay enabled because all navigation goes through javascript: URLs. The
        // file-access settings let the page, which is loaded from a file: URL, reach the PDF URI
        // written into it.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        Uri pdfUri = getIntent().getData();

        binding.webView.setWebChromeClient(new WebChromeClient());

        try {

            InputStream inputStream = getAssets().open("vinodviewer/index.html");

            int size = inputStream.available();
            byte[] buffer = new byte[size];

            inputStream.read(buffer);
            inputStream.close();

            String htmlContent = new String(buffer, "UTF-8");

            // MER_FILE is the marker replaced by the PDF URI. If the template lacks the marker, no
            // new index.html is written, and the load below uses whatever file is already there.
            if (htmlContent.contains("MER_FILE")) {

                // Spaces, control characters, quotes, angle brackets, backslashes and backticks in
                // the URI reach the page text as %XX escapes.
                htmlContent = htmlContent.replace("MER_FILE", percentEncodeMarkupChars(pdfUri.toString()));

                // MODE_PRIVATE overwrites any earlier index.html, so the page always matches the
                // current Intent's URI.
                FileOutputStream outputStream = openFileOutput("index.html", Context.MODE_PRIVATE);
                outputStream.write(htmlContent.getBytes());
                outputStream.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        setupAdView();

        binding.prevButton.setOnClickListener(this::onPrevClick);
        binding.nextButton.setOnClickListener(this::onNextClick);
        binding.pageButton.setOnClickListener(this::onPageClick);

        if (pdfUri.toString().contains("http://") || pdfUri.toString().contains("https://")) {
            if (!AppUtils.isNetworkAvailable(PdfViewerActivity.this)) {
                Toast.makeText(PdfViewerActivity.this, getString(R.string.msg_no_internet), Toast.LENGTH_LONG).show();
            } else {
                binding.webView.loadUrl("file://" + getFilesDir() + "/index.html");
            }
        } else {
            binding.webView.loadUrl("file://" + getFilesDir() + "/index.html");
        }
    }

    /**
     * Replaces each character up to 0x20, DEL and each of " ' < > \ ` with % and two uppercase hex
     * digits; every other character is copied unchanged. All replaced characters are at most 0x7F,
     * so two digits hold their code. For example, "a b<" becomes a%20b%3C.
     */
    private static String percentEncodeMarkupChars(String uri) {
        final String hex = "0123456789ABCDEF";
        StringBuilder sb = new StringBuilder(uri.length());
        for (int idx = 0; idx < uri.length(); idx++) {
            char c = uri.charAt(idx);
            if (c <= 0x20 || c == 0x7f || c == '"' || c == '\'' || c == '<' || c == '>'
                    || c == '\\' || c == '`') {
                sb.append('%').append(hex.charAt((c >> 4) & 0xF)).append(hex.charAt(c & 0xF));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Inflates page_dialog, focuses its number field, sends OK to gotoPage and lets Cancel only
     * dismiss. The rounded background is applied to the dialog instance returned by show.
     */
    private void showPageDialog() {

        View pageDialogView = getLayoutInflater().inflate(R.layout.page_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(PdfViewerActivity.this, R.style.MyDialogTheme);
        builder.setTitle(R.string.lbl_page_title);
        builder.setView(pageDialogView);

        AppCompatEditText etPage = pageDialogView.findViewById(R.id.etPage);
        etPage.requestFocus();

        builder.setPositiveButton(R.string.lbl_ok, (dialogInterface, i) -> gotoPage(etPage, dialogInterface, i));
        builder.setNegativeButton(R.string.lbl_cancel, (dialogInterface, i) -> dialogInterface.dismiss());

        builder.create();
        builder.show().getWindow().setBackgroundDrawableResource(R.drawable.rounded_corner_square);
    }

    /**
     * If isFrom equals home_activity, returns RESULT_OK to the caller and closes. With any other
     * Intent, opens HomeActivity and closes, so backing out of an externally opened PDF lands on
     * the home screen. The default handling runs only when there is no Intent.
     */
    @Override
    public void onBackPressed() {
        if (getIntent() != null && getIntent().hasExtra("isFrom") && getIntent().getStringExtra("isFrom").equals("home_activity")) {
            AppUtils.log("PdfViewerActivity", "Back to HomeActivity");
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else if (getIntent() != null) {
            AppUtils.log("PdfViewerActivity", "Move to HomeActivity");
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            AppUtils.log("PdfViewerActivity", "onBackPressed");
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The binding must exist before setupWebView, which reads every view through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_viewer);
        setupWebView();
    }

    @Override
    protected void onDestroy() {
        // The WebView is emptied and destroyed before the superclass teardown, and it must not be
        // used after destroy.
        binding.webView.clearHistory();
        binding.webView.removeAllViews();
        binding.webView.destroy();
        super.onDestroy();
    }
}
