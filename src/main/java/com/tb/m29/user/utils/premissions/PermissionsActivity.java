/*
 * Checks, explains and requests runtime permissions, then finishes with a result code. Callers
 * start it through startActivityForResult, which packs the permissions and the message into the
 * intent. onCreate finishes at once as granted when nothing is missing; otherwise it shows a
 * dialog whose cancel button finishes as denied and whose confirm button starts the system
 * request. onRequestPermissionsResult then turns the answers into the result code.
 */
package com.tb.m29.user.utils.premissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

/**
 * Asks for runtime permissions: first shows the caller's message, then the system request. The
 * result code is PERMISSIONS_GRANTED (0) when all are granted, else PERMISSIONS_DENIED (1).
 */
public class PermissionsActivity extends AppCompatActivity {
    private static final int PERMISSIONS_GRANTED = 0;
    private static final int PERMISSIONS_DENIED = 1;
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_MESSAGE = "firstMessage";

    /**
     * requestCode comes back to the caller's onActivityResult. It is separate from
     * PERMISSION_REQUEST_CODE, which this activity uses for its own system request.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String firstMessage, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_MESSAGE, firstMessage);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A missing permissions extra counts as granted, so the activity returns at once without
        // showing a dialog.
        if (permissions == null || !new PermissionsChecker(this).lacksPermissions(permissions)) {
            setResult(PERMISSIONS_GRANTED);
            finish();
            return;
        }
        // The dialog is not cancelable, so back presses and outside taps can't close it. Only its
        // two buttons end the flow, each with a result.
        new AlertDialog.Builder(this)
                .setMessage(getIntent().getStringExtra(EXTRA_MESSAGE))
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> {
                    setResult(PERMISSIONS_DENIED);
                    finish();
                })
                .setPositiveButton("确定", (dialog, which) ->
                        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE))
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored, and the activity stays open.
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // An empty result means the request was interrupted: nothing was granted.
        boolean granted = grantResults.length > 0;
        // Every entry must equal PERMISSION_GRANTED. For example, results {0, -1} leave granted
        // false.
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        setResult(granted ? PERMISSIONS_GRANTED : PERMISSIONS_DENIED);
        finish();
    }
}
