/*
 * Lists the PDF files on the device in a searchable list and opens a tapped or picked PDF in
 * PdfViewerActivity, with banner, interstitial and rewarded ads around that flow. On each start
 * with storage permission, setupViews resets the shared pdfFiles list, wires the debounced search
 * that filters the adapter, and starts ads according to adMode. When Utils.verifyInstall returns
 * false, it also walks external storage and then queries MediaStore on an IO thread, appending
 * both results to pdfFiles before showPdfList binds them. adMode and adType come from launch
 * intent extras read in onCreate, so they are set before the first onStart. Ads come from Google
 * Mobile Ads with Unity Ads as the fallback, and a RESULT_OK return from the viewer triggers
 * showAdOnResult.
 */
package com.mv.pdfview.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.mv.base.BaseActivity;
import com.mv.pdfview.R;
import com.mv.pdfview.adapter.VideoAdapter;
import com.mv.pdfview.binding.UserListBinding;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.banners.view.BannerPosition;
import app.common.model.Video;
import lib.core.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeActivity extends BaseActivity implements VideoAdapter.OnVideoClickListener {

    private final String tag = getClass().getSimpleName();
    private UserListBinding binding;
    /**
     * Holds only the search subscription. setupViews clears it before adding a new one, so
     * repeated starts keep a single live observer.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private VideoAdapter adapter;
    /**
     * Filled on an IO thread by scanDirectory and queryPdfFiles, then handed to the adapter on the
     * main thread. It stays null until the first setupViews, and onRequestPermissionsResult relies
     * on that to tell whether setup has run.
     */
    private List<Video> pdfFiles;
    private InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;
    /**
     * Becomes true once initUnityAds starts Unity initialisation. From then on showAdOnResult
     * skips the Mobile Ads interstitial and rewarded ads, and a loaded Mobile Ads banner no longer
     * re-shows the container.
     */
    private boolean adsInitialized = false;
    /**
     * Parsed from the "mer_m" and "mer_s" extras. Modes 0 and 1 load Mobile Ads, with mode 0
     * falling back to Unity on failures; mode 2 uses Unity only; any other value starts no ads. In
     * showAd, adType 1 picks the interstitial and 2 the rewarded ad.
     */
    private int adMode = 0, adType = 0;

    /**
     * Inflates main_menu into a popup anchored at the tapped button; each listed item runs its
     * handler and returns true to consume the click.
     */
    private void showOverflowMenu(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.main_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            @SuppressLint("NonConstantResourceId")
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_app:
                        openDeveloperPage();
                        return true;
                    case R.id.menu_contact:
                        sendFeedbackEmail();
                        return true;
                    case R.id.menu_policy:
                        openPrivacyPolicy();
                        return true;
                    case R.id.menu_rate:
                        rateApp();
                        return true;
                    case R.id.menu_share:
                        shareApp();
                        return true;
                    case R.id.menu_term:
                        openTermsPage();
                        return true;
                    default:
                        return onMenuItemClick(item);
                }
            }
        });
        popup.show();
    }

    /**
     * Any failure to start the browser intent, such as no app handling the link, is only logged;
     * the same holds for the policy, terms and rate pages below.
     */
    private void openDeveloperPage() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
        } catch (Exception e) {
            Utils.log(tag, e.getMessage());
        }
    }

    private void openPrivacyPolicy() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://studio.example/bookmarkprivacy.html")));
        } catch (Exception e) {
            Utils.log(tag, e.getMessage());
        }
    }

    private void openTermsPage() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://studio.example/bookmarkterm.html")));
        } catch (Exception e) {
            Utils.log(tag, e.getMessage());
        }
    }

    /**
     * The store link is built from the runtime package name, so it follows whatever package this
     * build is installed under, and the chooser lets the user pick the sharing app.
     */
    private void shareApp() {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(sharingIntent, getString(R.string.lbl_share_app)));
        } catch (Exception e) {
            Utils.log(tag, "shareApp");
        }
    }

    private void rateApp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        } catch (Exception e) {
            Utils.log(tag, e.getMessage());
        }
    }

    /**
     * Only adMode 0 shows ads here. While Unity has not been started, a loaded Mobile Ads
     * interstitial wins over a loaded rewarded ad. Once Unity has been started, a Unity placement
     * is chosen instead; if neither condition holds, nothing is shown.
     */
    private void showAdOnResult() {
        if (adMode == 0) {
            if (interstitialAd != null && interstitialAd.isLoaded() && !adsInitialized) {
                interstitialAd.show();
            } else if (rewardedAd != null && rewardedAd.isLoaded() && !adsInitialized) {
                rewardedAd.show(this, null);
            } else if (adsInitialized && System.currentTimeMillis() % 2 == 0) {
                new Handler().postDelayed(this::showInterstitialAd, 1000);
            } else if (adsInitialized) {
                new Handler().postDelayed(this::showRewardedAd, 1000);
            }
        }
    }

    /**
     * Request code 1003 is matched in onActivityResult, which forwards the chosen document to the
     * viewer.
     */
    private void pickPdfFile() {
        try {
            Intent intent = new Intent();
            intent.setType("application/pdf");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.lbl_select_pdf)), 1003);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The launching intent may choose the ad mode, the ad type and a delay in seconds before an ad is shown.
    private void readIntentExtras() {
        // The extras are read only when Utils.verifyInstall returns true. Each is a string parsed
        // with Integer.parseInt, so a non-numeric value throws NumberFormatException out of
        // onCreate.
        if (Utils.verifyInstall(getPackageManager())) {
            if (getIntent() != null && getIntent().hasExtra("mer_m")) {
                adMode = Integer.parseInt(getIntent().getStringExtra("mer_m"));
            }
            if (getIntent() != null && getIntent().hasExtra("mer_s")) {
                adType = Integer.parseInt(getIntent().getStringExtra("mer_s"));
            }
            if (getIntent() != null && getIntent().hasExtra("mer_t")) {
                // The delay is given in seconds: a "mer_t" of "5" posts showAd after 5 × 1000L =
                // 5000 ms. The long literal makes the product a long.
                new Handler().postDelayed(this::showAd, Integer.parseInt(getIntent().getStringExtra("mer_t")) * 1000L);
            }
        }
    }

    /**
     * Without storage access it only shows whatever is already in pdfFiles. Otherwise the query
     * runs on an IO thread, the progress indicator is dismissed when it ends either way, and
     * showPdfList or onLoadFailed runs on the main thread.
     */
    private void loadPdfsFromMediaStore() {
        try {
            if (!Utils.hasStorageAccess(this)) {
                showPdfList();
            } else {
                showProgress();
                Completable observable = Completable.fromAction(this::queryPdfFiles)
                        .subscribeOn(Schedulers.io())
                        .doFinally(this::dismissProgress)
                        .observeOn(AndroidSchedulers.mainThread());
                observable.subscribe(this::showPdfList, this::onLoadFailed);
            }
        } catch (Exception e) {
            dismissProgress();
            Utils.log(tag, e.getMessage());
        }
    }

    /**
     * Appends one entry per row whose MIME type equals the type the platform maps to "pdf". If the
     * provider returns a null cursor, the resulting NullPointerException ends the Completable with
     * an error, which reaches onLoadFailed.
     */
    private void queryPdfFiles() {
        // With a null projection every column comes back, in the provider's own order, so each
        // column is found by its name; a null date reads as 0.
        try (Cursor cursor = getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                null,
                MediaStore.Files.FileColumns.MIME_TYPE + "=?",
                new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")},
                null
        )) {
            while (cursor.moveToNext()) {
                pdfFiles.add(new Video(
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)),
                        cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)),
                        // date_modified is in seconds.
                        Utils.formatDate(1000L *
                                cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED))
                        )
                ));
            }
        }
    }

    /**
     * A fresh adapter is built over the whole list each time it is non-empty. An empty list leaves
     * the recycler view untouched, including any adapter it already had.
     */
    private void showPdfList() {
        try {
            if (pdfFiles.size() > 0) {
                adapter = new VideoAdapter(this, pdfFiles, this);
                binding.rvUserList.setItemAnimator(new DefaultItemAnimator());
                // setupViews runs on every start; the divider is added only once.
                if (binding.rvUserList.getItemDecorationCount() == 0) {
                    binding.rvUserList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
                }
                binding.rvUserList.setAdapter(adapter);
            }
        } catch (Exception e) {
            Utils.log(tag, e.getMessage());
        }
    }

    /**
     * pdfFiles is filled in place, so the entries collected before the failure are still shown.
     */
    private void onLoadFailed(Throwable throwable) {
        Utils.log(tag, throwable.getMessage());
        showPdfList();
    }

    /**
     * Each text change is passed to the adapter's filter. Events that arrive before an adapter
     * exists are dropped, and completion and errors are ignored.
     */
    private DisposableObserver<TextViewTextChangeEvent> createSearchObserver() {
        return new DisposableObserver<TextViewTextChangeEvent>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(@NonNull TextViewTextChangeEvent charSequenceTextViewTextChangeEvent) {
                if (adapter != null && adapter.getFilter() != null) {
                    adapter.getFilter().filter(charSequenceTextViewTextChangeEvent.text());
                }
            }
        };
    }

    /**
     * Runs on every start with permission and after a RESULT_OK return from settings. Replacing
     * pdfFiles discards earlier results, so each start rescans from scratch.
     */
    private void setupViews() {
        pdfFiles = new ArrayList<>();
        binding.setVisible(false);
        if (!Utils.verifyInstall(getPackageManager())) {
            scanStorage();
        }
        // The search subscription of an earlier start is disposed before a new one is added.
        disposables.clear();
        // skipInitialValue drops the emission of the current text. The 300 ms debounce means
        // quickly typing "abc" yields one filter call with "abc", and distinctUntilChanged
        // suppresses an event equal to the previous one.
        Observable<TextViewTextChangeEvent> observable = RxTextView.textChangeEvents(binding.etSearch).skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS).distinctUntilChanged().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        DisposableObserver<TextViewTextChangeEvent> observer = createSearchObserver();
        observable.subscribeWith(observer);
        disposables.add(observer);
        binding.btnPickPdf.setOnClickListener(this::onPickClick);
        binding.btnSearch.setOnClickListener(this::onSearchShow);
        binding.btnMenu.setOnClickListener(this::showOverflowMenu);
        binding.btnCloseSearch.setOnClickListener(this::onSearchClear);
        // Modes 0 and 1 initialise Mobile Ads and load a banner; mode 2 goes straight to Unity.
        if (adMode == 0 || adMode == 1) {
            MobileAds.initialize(this);
            loadAds();
        } else if (adMode == 2) {
            initUnityAds();
        }
    }

    /**
     * ACTION_SENDTO with a bare mailto: address limits the chooser to email apps. If launching it
     * throws ActivityNotFoundException, a web mail page is opened in the browser instead.
     */
    private void sendFeedbackEmail() {
        String[] recipients = {"contact@studio.example"};
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Email message goes here:");
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            Utils.log(tag, "Finished sending email...");
        } catch (ActivityNotFoundException ex) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://mail.google.com/")));
            Utils.log(tag, "ActivityNotFoundException ${ex.message}");
        }
    }

    /**
     * Every call replaces the banner and loads a new one. In mode 0 the clock picks either an
     * interstitial or a rewarded ad, and a failure of either, like a banner failure, calls
     * initUnityAds. In mode 1, adType 1 loads the interstitial and any other value the rewarded
     * ad.
     */
    private void loadAds() {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        // A banner from an earlier start is removed, so the container holds one.
        binding.adContainer.removeAllViews();
        binding.adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        if (adMode == 0) {
            // For example, a time ending in ...200 ms loads the interstitial and one ending in
            // ...201 ms the rewarded ad; only one of the two fields is set per call.
            if (System.currentTimeMillis() % 2 == 0) {
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
                interstitialAd.loadAd(new AdRequest.Builder().build());
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        initUnityAds();
                    }

                    @Override
                    public void onAdLoaded() {
                    }
                });
            } else {
                rewardedAd = new RewardedAd(this, "YOUR_ADMOB_REWARDED_UNIT_ID");
                rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onRewardedAdFailedToLoad(LoadAdError error) {
                        initUnityAds();
                    }

                    @Override
                    public void onRewardedAdLoaded() {
                    }
                });
            }
        } else if (adMode == 1) {
            if (adType == 1) {
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
                interstitialAd.loadAd(new AdRequest.Builder().build());
            } else {
                rewardedAd = new RewardedAd(this, "YOUR_ADMOB_REWARDED_UNIT_ID");
                // With a null callback the load result is not observed, so in mode 1 a failed
                // rewarded load leads nowhere.
                rewardedAd.loadAd(new AdRequest.Builder().build(), null);
            }
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void f() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The container is hidden only while it is shown, so a failure never toggles a
                // hidden container.
                if (binding.adContainer.isShown()) {
                    binding.adContainer.setVisibility(View.GONE);
                }
                // initUnityAds checks adMode itself, so in mode 1 this call does nothing.
                initUnityAds();
            }

            @Override
            public void j() {
            }

            @Override
            public void onAdLoaded() {
                // Once Unity has been started, its banner listener owns the container, so a late
                // Mobile Ads banner load leaves the visibility alone.
                if (!adsInitialized && !binding.adContainer.isShown()) {
                    binding.adContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void l() {
            }

            @Override
            public void m() {
            }
        });
    }

    /**
     * In mode 0 both the banner and the interstitial or rewarded load can fail and call here.
     * Setting the flag before initialising lets only the first call proceed, and the listeners are
     * registered before initialize so they receive its events.
     */
    private void initUnityAds() {
        if ((adMode == 0 || adMode == 2) && !UnityAds.isInitialized() && !adsInitialized) {
            adsInitialized = true;
            UnityBanners.setBannerListener(new UnityBannerListener());
            UnityAds.addListener(new UnityAdsListener());
            UnityAds.initialize(HomeActivity.this,
                    "YOUR_UNITY_GAME_ID", false, new UnityInitListener());
        }
    }

    /**
     * Runs on the IO thread from scanStorage; the recursion itself is in scanDirectory.
     */
    private void scanStorageFile(File directory) {
        scanDirectory(directory);
    }

    private void onPickClick(View view) {
        pickPdfFile();
    }

    private void onSearchShow(View view) {
        binding.setVisible(true);
    }

    /**
     * Clearing the text emits a change event that reaches the adapter's filter after the debounce,
     * and the keyboard is hidden from the search field.
     */
    private void onSearchClear(View view) {
        binding.setVisible(false);
        binding.etSearch.setText("");
        hideKeyboard(binding.etSearch);
    }

    /**
     * Kind 3 asks showUnityAd for the interstitial placement and kind 2 for the rewarded one.
     */
    private void showInterstitialAd() {
        showUnityAd(3);
    }

    private void showRewardedAd() {
        showUnityAd(2);
    }

    /**
     * Called after the "mer_t" delay. Only the listed adMode and adType pairs show anything, and a
     * Unity placement that is not ready is silently skipped.
     */
    public void showAd() {
        if (adMode == 1 && adType == 1 && interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else if (adMode == 1 && adType == 2 && rewardedAd != null && rewardedAd.isLoaded()) {
            rewardedAd.show(this, null);
        } else if (adMode == 2 && adType == 1) {
            if (UnityAds.isReady("Interstitial_Android")) {
                UnityAds.show(HomeActivity.this, "Interstitial_Android");
            }
        } else if (adMode == 2 && adType == 2) {
            if (UnityAds.isReady("Rewarded_Android")) {
                UnityAds.show(HomeActivity.this, "Rewarded_Android");
            }
        }
    }

    // 3 asks for the interstitial placement; otherwise, or when it is not ready, the rewarded one is tried.
    public void showUnityAd(int adKind) {
        // For example, with both placements ready showUnityAd(2) shows the rewarded ad; with the
        // interstitial not ready showUnityAd(3) also falls to the rewarded ad; with neither ready
        // nothing is shown.
        if (UnityAds.isReady("Interstitial_Android") && adKind == 3) {
            UnityAds.show(HomeActivity.this, "Interstitial_Android");
            Utils.log(tag, "Show :: UNITY_INTERSTITIAL_ID");
        } else if (UnityAds.isReady("Rewarded_Android")) {
            UnityAds.show(HomeActivity.this, "Rewarded_Android");
            Utils.log(tag, "Show :: UNITY_REWARDED_ID");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // settingsRequestCode, hasStoragePermission and checkStoragePermission are inherited from
        // BaseActivity. Coming back from settings with permission runs setupViews; otherwise the
        // permission is requested again.
        if (requestCode == settingsRequestCode && resultCode == RESULT_OK) {
            if (hasStoragePermission()) {
                setupViews();
            } else {
                checkStoragePermission();
            }
        } else if (resultCode == RESULT_OK && requestCode == 1003) {
            // The Uri from the document picker is forwarded as the intent data. Request code 1004
            // brings the viewer's result back here.
            Uri pdfUri = data.getData();
            Intent intent = new Intent(HomeActivity.this, PdfViewerActivity.class);
            intent.putExtra("isFrom", "home_activity");
            intent.setData(pdfUri);
            startActivityForResult(intent, 1004);
        } else if (requestCode == 1004 && resultCode == RESULT_OK) {
            // Only a RESULT_OK return from the viewer triggers an ad, whether the PDF came from
            // the list or from the picker.
            showAdOnResult();
            Utils.log(tag, "Start to HomeActivity");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The binding holds the search field, the buttons, the recycler view and the ad container
        // that the rest of the activity uses.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        binding.setVariable(1, Boolean.FALSE);
        RxJavaPlugins.setErrorHandler(null);
        // Called here so adMode and adType are already set when onStart runs setupViews.
        readIntentExtras();
    }

    /**
     * Walks the whole external storage root on an IO thread, then on success chains into
     * loadPdfsFromMediaStore, so both sources append to the same list. A scan failure goes to
     * onLoadFailed, which shows what was found so far.
     */
    public void scanStorage() {
        try {
            File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            showProgress();

            Completable observable = Completable.fromAction(() -> scanStorageFile(directory))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(this::dismissProgress);
            observable.subscribe(this::loadPdfsFromMediaStore, this::onLoadFailed);
        } catch (Exception e) {
            dismissProgress();
            Utils.log(tag, e.getMessage());
        }
    }

    @Override
    public void onVideoClick(Video video) {
        // Clearing the search first means the list is unfiltered when the user comes back.
        binding.etSearch.setText("");
        Intent intent = new Intent(HomeActivity.this, PdfViewerActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("isFrom", "home_activity");
        // A file Uri with an explicit PDF type, sent with request code 1004 like the picker path,
        // so the return is handled by the same ad logic.
        intent.setDataAndType(Uri.fromFile(new File(video.getPath())), "application/pdf");
        startActivityForResult(intent, 1004);
    }

    /**
     * Depth first: files are matched by name and subdirectories are recursed into. A directory
     * that listFiles cannot read returns null and is skipped. The suffix test is case-sensitive,
     * so "notes.pdf" is listed but "NOTES.PDF" is not.
     */
    public void scanDirectory(File directory) {
        if (directory != null) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        if (file.getName().endsWith(".pdf")) {
                            // lastModified is already in milliseconds, so unlike the MediaStore
                            // date it is not multiplied by 1000.
                            pdfFiles.add(new Video(file.getName(), file.getAbsolutePath(),
                                    Utils.formatDate(file.lastModified())));
                        }
                    } else {
                        scanDirectory(file);
                    }
                }
            }
        }
    }

    /**
     * After initialisation completes, a bottom-centred banner is requested; its outcome arrives in
     * UnityBannerListener.
     */
    private class UnityInitListener implements IUnityAdsInitializationListener {

        @Override
        public void onInitializationComplete() {
            UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
            UnityBanners.loadBanner(HomeActivity.this, "Banner_Android");
        }

        @Override
        public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
        }
    }

    /**
     * A loaded Unity banner replaces whatever the shared container held, including a Mobile Ads
     * banner, while errors and unloads hide the container.
     */
    private class UnityBannerListener implements IUnityBannerListener {

        @Override
        public void onUnityBannerError(String s) {
            Utils.log(tag, "onUnityBannerError");
            if (binding.adContainer.isShown()) {
                binding.adContainer.setVisibility(View.GONE);
            }
        }

        @Override
        public void onUnityBannerHide(String s) {
        }

        @Override
        public void onUnityBannerLoaded(String s, View view) {
            Utils.log(tag, "onUnityBannerLoaded");
            if (!binding.adContainer.isShown()) {
                binding.adContainer.setVisibility(View.VISIBLE);
            }
            binding.adContainer.removeAllViews();
            binding.adContainer.addView(view);
            binding.adContainer.invalidate();
        }

        @Override
        public void onUnityBannerShow(String s) {

        }

        @Override
        public void onUnityBannerClick(String s) {

        }

        @Override
        public void onUnityBannerUnloaded(String s) {
            Utils.log(tag, "onUnityBannerUnloaded");
            if (binding.adContainer.isShown()) {
                binding.adContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only logs Unity ad events; no app state depends on them.
     */
    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {
            Utils.log(tag, "onUnityAdsReady");
        }

        @Override
        public void onUnityAdsStart(String s) {
            Utils.log(tag, "onUnityAdsStart");
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            Utils.log(tag, "onUnityAdsFinish");
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Utils.log(tag, "onUnityAdsError");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A null pdfFiles means setupViews has never run, so a grant triggers setup once and a
        // refusal asks for permission again.
        if (requestCode == storageRequestCode) {
            if (hasStoragePermission()) {
                if (pdfFiles == null) {
                    setupViews();
                }
            } else {
                checkStoragePermission();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onRestoreInstanceState runs after onStart, so the search subscription already exists and
        // restored text reaches the filter after the debounce, provided an adapter exists by then.
        if (savedInstanceState.containsKey("was_search_on")) {
            binding.setVisible(savedInstanceState.getBoolean("was_search_on"));
        }
        if (savedInstanceState.containsKey("was_search_txt")) {
            binding.etSearch.setText(savedInstanceState.getString("was_search_txt"));
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the search bar's visibility and, when present, its text under the keys restored
        // above.
        outState.putBoolean("was_search_on", binding.getVisible());
        if (binding.etSearch.getText() != null) {
            outState.putString("was_search_txt", binding.etSearch.getText().toString());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every start re-runs setupViews, which rescans the files and restarts the ads, or
        // requests the storage permission when it is missing.
        if (hasStoragePermission()) {
            setupViews();
        } else {
            checkStoragePermission();
        }
    }
}
