/*
 * A base activity that gives subclasses storage-permission handling, a blocking progress dialog
 * and keyboard hiding. checkStoragePermission either asks for the permissions directly or shows a
 * rationale dialog whose button opens the app's system settings page. Both dialogs are kept in
 * fields so later calls can dismiss them. onPause dismisses the rationale dialog.
 */
package com.mv.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.common.dialog.GeneralDialogFragment;

import com.mv.pdfview.R;

public class BaseActivity extends AppCompatActivity {
    private GeneralDialogFragment dialogFragment;
    private Dialog progressDialog;
    /**
     * The request code passed with the storage permission request; it is public so subclasses can
     * match it in the permission result.
     */
    public int storageRequestCode = 1001;
    /**
     * The request code for the settings screen launched from the rationale dialog.
     */
    public int settingsRequestCode = 1002;

    /**
     * The URI "package:" plus this package name selects this app's details page; the result comes
     * back under requestCode.
     */
    private void openAppSettings(int requestCode) {
        Intent it = new Intent();
        it.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        it.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(it, requestCode);
    }

    /**
     * Below API 23 this does nothing. The rationale is shown only when both permissions report
     * true for shouldShowRequestPermissionRationale, which is false before the first denial, so a
     * first call requests directly.
     */
    protected void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE") && ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                showPermissionRationale(this.settingsRequestCode);
            } else {
                requestStoragePermission();
            }
        }
    }

    /**
     * Below API 23 this reports true without checking anything.
     */
    protected boolean hasStoragePermission() {
        // Both permissions must be granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? true : androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void dismissDialogFragment() {
        // Dismisses only while the fragment is set and its dialog is non-null and showing.
        if (this.dialogFragment != null && this.dialogFragment.getDialog() != null && this.dialogFragment.getDialog().isShowing()) {
            this.dialogFragment.dismiss();
        }
    }

    /**
     * When view is null, a new View is used and its window token is passed as it is.
     */
    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        if (view == null) {
            view = new View(this);
        }
        // getSystemService may return null, so the hide call is guarded.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This also runs when openAppSettings leaves for the settings screen, so the rationale
        // dialog is gone on return until shown again.
        dismissDialogFragment();
    }

    public void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * callbackId becomes the request code of the settings launch. The dialog cannot be cancelled,
     * and only the negative button has a label and an action. Each call replaces the stored
     * fragment reference.
     */
    protected void showPermissionRationale(final int callbackId) {
        this.dialogFragment = new GeneralDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dialog_title", getString(R.string.title_error));
        bundle.putString("dialog_message", getString(R.string.msg_grant_permission));
        bundle.putString("dialog_negative_btn", getString(R.string.title_go_to_settings));
        this.dialogFragment.setArguments(bundle);
        this.dialogFragment.setCancelable(false);
        this.dialogFragment.setOnDialogActionListener(new GeneralDialogFragment.OnDialogActionListener() {
            @Override
            public void onNegativeClick() {
                BaseActivity.this.openAppSettings(callbackId);
            }

            @Override
            public void onPositiveClick() {
            }
        });
        this.dialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Both permissions are asked for in one request under storageRequestCode.
     */
    protected void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, this.storageRequestCode);
        }
    }

    /**
     * The dialog is built only while none exists yet; every call shows it, so it appears again
     * after dismissProgress.
     */
    public void showProgress() {
        if (this.progressDialog == null) {
            this.progressDialog = new Dialog(this, R.style.ProgressDialog);
            // The feature must be requested before setContentView.
            this.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(this).inflate(R.layout.show_progress, null, false);
            this.progressDialog.setContentView(view);
            // The transparent background leaves only the inflated layout visible.
            this.progressDialog.getWindow().setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(this, android.R.color.transparent));
            // Back presses and outside touches do not close it; only dismissProgress does.
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
        this.progressDialog.show();
    }
}
