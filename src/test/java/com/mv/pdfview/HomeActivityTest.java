/*
 * Robolectric tests that drive HomeActivity end to end: the storage permission flow, the list
 * built from a walk of external storage followed by MediaStore rows, the debounced name search,
 * opening a PDF from the list or from the system picker, the overflow menu intents, and search
 * state kept across recreation. setUp seeds a fixed file tree and a fake MediaStore provider.
 * start launches the activity, and waitFor polls until background loading has posted its rows to
 * the main thread.
 */
package com.mv.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mv.pdfview.activity.HomeActivity;
import com.mv.pdfview.activity.PdfViewerActivity;
import com.mv.pdfview.adapter.VideoAdapter;
import lib.core.util.Utils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Both storage permissions, which are granted together and expected together in the request.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private File root;

    /** Answers the MediaStore query with one row, its columns in an order of its own; the date is in seconds. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so that a test can make the provider fail before the activity queries it. setUp
         * clears it because it outlives each test.
         */
        static boolean fail;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only queries whose selection arguments include the PDF MIME type get a row, so a
            // query for any other type sees nothing.
            if (fail || !Arrays.asList(args).contains("application/pdf")) {
                return null;
            }
            // Reading these columns by position instead of by name would put the id or the date
            // where the path or the name belongs. 86400 s is the value
            // listsWalkedPdfsThenMediaStoreRows expects to be shown as 86,400,000 ms.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "date_modified", "_data", "_display_name"});
            cursor.addRow(new Object[]{7, 86400L, "/media/media.pdf", "media.pdf"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // The tree holds one PDF at the root, one two folders down, one with an upper-case
        // extension and one non-PDF. Only Alpha.pdf and beta.pdf are expected from the walk, so
        // the match must be recursive and case-sensitive.
        root = Environment.getExternalStorageDirectory();
        new File(root, "docs/deep").mkdirs();
        new File(root, "Alpha.pdf").createNewFile();
        new File(root, "docs/deep/beta.pdf").createNewFile();
        new File(root, "docs/upper.PDF").createNewFile();
        new File(root, "notes.txt").createNewFile();
        MediaProvider.fail = false;
        // Registering under the media authority sends the activity's MediaStore queries to
        // MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    @After
    public void tearDown() {
        // Removes the computation scheduler handler that the search test installs, so later tests
        // get real schedulers.
        RxJavaPlugins.reset();
    }

    /**
     * Polls at most 250 times with 20 ms sleeps, about 5 s, and idles the main looper each time so
     * that rows posted from background threads get added. It never fails by itself; the caller's
     * assertions do.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A final idle runs anything posted after the last check, including after a timeout.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<HomeActivity> start(boolean granted) throws InterruptedException {
        if (granted) {
            // Permissions are granted before setup so that onCreate already sees them.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rvUserList);
        // Without permission no rows are expected, so there is nothing to wait for.
        waitFor(() -> !granted || list.getChildCount() > 0);
        return controller;
    }

    /**
     * Reads only the attached child views, so the names reflect what is shown, not the adapter's
     * full data.
     */
    private static List<String> names(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rvUserList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return names;
    }

    /**
     * The walk order depends on the file system, so tests sort before comparing.
     */
    private static List<String> sorted(List<String> names) {
        List<String> copy = new ArrayList<>(names);
        copy.sort(null);
        return copy;
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Depth-first search through the popup's view tree. It returns the first ListView found,
        // or null if there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static EditText searchField(Activity activity) {
        return activity.findViewById(R.id.clToolbar).findViewWithTag(activity.getString(R.string.tag_hidden));
    }

    /**
     * Without permission the list stays empty, which keeps the layout and title checks apart from
     * loading.
     */
    @Test
    public void startsWithItsLayoutThemeAndBindings() throws Exception {
        HomeActivity home = start(false).get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnSearch).getVisibility());
        assertEquals(View.GONE, searchField(home).getVisibility());
        assertEquals(home.getString(R.string.app_name), home.getTitle());
    }

    @Test
    public void listsWalkedPdfsThenMediaStoreRows() throws Exception {
        HomeActivity home = start(true).get();
        List<String> names = names(home);
        // The first two rows come from the walk in any order and the third from MediaStore. So
        // walked files come before provider rows, and upper.PDF and notes.txt are left out.
        assertEquals(Arrays.asList("Alpha.pdf", "beta.pdf"), sorted(names.subList(0, 2)));
        assertEquals("media.pdf", names.get(2));
        RecyclerView list = home.findViewById(R.id.rvUserList);
        View media = list.getChildAt(2);
        assertEquals("/media/media.pdf", ((TextView) media.findViewById(R.id.tvDesc)).getText());
        // 86400 s × 1000 = 86,400,000 ms, so the provider's seconds must be turned into
        // milliseconds before Utils.formatDate.
        assertEquals(home.getString(R.string.lbl_modified, Utils.formatDate(86_400_000L)), ((TextView) media.findViewById(R.id.tvDate)).getText());
        View row = list.getChildAt(names.indexOf("beta.pdf"));
        assertEquals(new File(root, "docs/deep/beta.pdf").getAbsolutePath(), ((TextView) row.findViewById(R.id.tvDesc)).getText());
        String date = ((TextView) row.findViewById(R.id.tvDate)).getText().toString();
        // Walked files get a date in the same MM/dd/yyyy HH:mm:ss form. The exact value depends on
        // when setUp created the file.
        assertTrue(date, date.matches("Modified: \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        // With both permissions already granted, no request is made.
        assertNull(shadowOf(home).getLastRequestedPermission());
    }

    @Test
    public void walkedRowsStayWhenTheMediaStoreQueryFails() throws Exception {
        // A null cursor from the provider must not clear or block the rows the walk has already
        // found.
        MediaProvider.fail = true;
        assertEquals(Arrays.asList("Alpha.pdf", "beta.pdf"), sorted(names(start(true).get())));
    }

    @Test
    public void permissionIsRequestedThenRationaleOpensSettingsAndAGrantBuildsTheList() throws Exception {
        HomeActivity home = start(false).get();
        // A first start with no rationale to show gives a plain request with code 1001 for both
        // permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(request.requestedPermissions));

        for (String permission : STORAGE) {
            // With the rationale flag set for both permissions, the next start shows the dialog
            // found under the empty tag.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        home = start(false).get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("");
        View view = dialog.getView();
        assertEquals(home.getString(R.string.title_error), ((TextView) view.findViewById(R.id.tvDialogTitle)).getText());
        assertEquals(home.getString(R.string.msg_grant_permission), ((TextView) view.findViewById(R.id.tvDialogDesc)).getText());
        TextView button = view.findViewById(R.id.btnNo);
        assertEquals(home.getString(R.string.title_go_to_settings), button.getText());
        // The dialog's negative button is the settings button. It must open this app's details
        // screen with request code 1002.
        button.performClick();
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1002, settings.requestCode);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:com.mv.pdfview", settings.intent.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Granting first and then delivering the 1002 result makes the activity check again and
        // build the list: three rows, two walked and one from MediaStore.
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_OK, null);
        // A final copy is needed because the lambda cannot capture home, which was reassigned
        // above.
        HomeActivity back = home;
        waitFor(() -> names(back).size() == 3);
        assertEquals(3, names(home).size());
    }

    @Test
    public void searchFiltersByNameIgnoringCaseAfterThePauseAndCloseBringsTheListBack() throws Exception {
        TestScheduler clock = new TestScheduler();
        // A TestScheduler replaces the computation scheduler, so the search pause only passes when
        // clock is advanced.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        ActivityController<HomeActivity> controller = start(true);
        HomeActivity home = controller.get();
        RecyclerView list = home.findViewById(R.id.rvUserList);
        // Coming back from the viewer starts the activity again and reloads the list: one search
        // subscription, one banner and one divider stay, and the progress can show again.
        RecyclerView.Adapter<?> first = list.getAdapter();
        controller.pause().stop().restart().resume();
        waitFor(() -> list.getAdapter() != first && names(home).size() == 3);
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.adView)).getChildCount());
        assertEquals(1, list.getItemDecorationCount());
        home.showProgress();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        home.dismissProgress();
        int[] changes = {0};
        // Counts onChanged calls, to show that the filter publishes once per settled query.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        home.findViewById(R.id.btnSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText field = searchField(home);
        assertEquals(View.VISIBLE, field.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btnSearch).getVisibility());

        field.setText("x");
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        // The pause starts again at 100 ms when ALP replaces x. At 399 ms it has waited 299 ms,
        // one short of the 300 ms the test expects before filtering, so x is never filtered.
        field.setText("ALP");
        clock.advanceTimeBy(299, TimeUnit.MILLISECONDS);
        // The real sleep and idle give any early work a chance to appear, so a filter that ran too
        // soon would fail the next assertion.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, names(home).size());
        // The last 1 ms reaches 300 ms. ALP must match Alpha.pdf regardless of case and drop the
        // other two rows.
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        waitFor(() -> names(home).size() == 1);
        assertEquals(Arrays.asList("Alpha.pdf"), names(home));
        // Exactly one change, because the replaced x query published nothing.
        assertEquals(1, changes[0]);

        home.findViewById(R.id.btnCloseSearch).performClick();
        // Closing clears the field, and after the 300 ms pause the cleared query brings back all
        // three rows.
        clock.advanceTimeBy(300, TimeUnit.MILLISECONDS);
        waitFor(() -> names(home).size() == 3);
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, field.getVisibility());
        assertEquals(3, names(home).size());

        // The filter's worker step (run at once by Robolectric's Filter) only hands its list back;
        // the shown list changes when it is published.
        ReflectionHelpers.callInstanceMethod(((VideoAdapter) list.getAdapter()).getFilter(), "performFiltering",
                ReflectionHelpers.ClassParameter.from(CharSequence.class, "alp"));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void opensAListedPdfInTheViewer() throws Exception {
        HomeActivity home = start(true).get();
        ((RecyclerView) home.findViewById(R.id.rvUserList)).getChildAt(names(home).indexOf("Alpha.pdf")).performClick();
        // The home_activity origin extra is what makes the viewer return a result instead of
        // starting home, as PdfViewerActivityTest checks.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1004, started.requestCode);
        assertEquals(PdfViewerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(root, "Alpha.pdf")), started.intent.getData());
        assertEquals("application/pdf", started.intent.getType());
        assertEquals("home_activity", started.intent.getStringExtra("isFrom"));
    }

    @Test
    public void picksAPdfWithTheSystemPickerAndOpensIt() throws Exception {
        HomeActivity home = start(true).get();
        home.findViewById(R.id.btnPickPdf).performClick();
        // The picker is launched with code 1003 as a chooser that wraps a GET_CONTENT intent for
        // PDFs.
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1003, picker.requestCode);
        Intent target = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, target.getAction());
        assertEquals("application/pdf", target.getType());

        Uri picked = Uri.parse("content://docs/picked.pdf");
        // The picked URI is passed to the viewer unchanged and marked as coming from home.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(picked, viewer.getData());
        assertEquals("home_activity", viewer.getStringExtra("isFrom"));
    }

    @Test
    public void overflowMenuItemsStartTheirIntents() throws Exception {
        HomeActivity home = start(true).get();
        String[] expected = {
                "android.intent.action.VIEW https://play.google.com/store/apps/developer?id=Sample+Studio",
                "android.intent.action.SENDTO mailto:",
                "android.intent.action.VIEW https://studio.example/bookmarkprivacy.html",
                "android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.mv.pdfview",
                "android.intent.action.SEND https://play.google.com/store/apps/details?id=com.mv.pdfview",
                "android.intent.action.VIEW https://studio.example/bookmarkterm.html"};
        // Opens the menu again for each item, then clicks position i in the newest window, which
        // holds the popup's list.
        for (int i = 0; i < expected.length; i++) {
            home.findViewById(R.id.btnMenu).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(home.getWindowManager())).getViews();
            ListView menu = findList(windows.get(windows.size() - 1));
            menu.performItemClick(null, i, menu.getItemIdAtPosition(i));
            Intent intent = shadowOf(home).getNextStartedActivity();
            // Chooser intents are unwrapped so that the inner action and data are compared.
            if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            // The SEND item carries its link as EXTRA_TEXT rather than as data, so that text is
            // compared instead.
            String data = intent.getData() != null ? intent.getDataString() : intent.getStringExtra(Intent.EXTRA_TEXT);
            assertEquals(expected[i], intent.getAction() + " " + data);
        }
    }

    @Test
    public void searchStateSurvivesRecreation() throws Exception {
        ActivityController<HomeActivity> controller = start(true);
        // Search is opened and text typed before recreate. The new instance must restore both the
        // field's visibility and its text.
        controller.get().findViewById(R.id.btnSearch).performClick();
        searchField(controller.get()).setText("alp");
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity again = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, searchField(again).getVisibility());
        assertEquals("alp", searchField(again).getText().toString());
    }
}
