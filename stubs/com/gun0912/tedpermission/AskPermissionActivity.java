// Part of the TedPermission stand-in: a screen with no views of its own that asks the system for the permissions,
// shows the denied message when the user refuses, and then gives the answer to the waiting listener.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AskPermissionActivity extends Activity {
    public static final int REQUEST_CODE = 1;
    private static final String PERMISSIONS = "permissions";
    private static final String DENIED_MESSAGE = "denied_message";

    /** The listener of the question being asked (one at a time). */
    private static PermissionListener waiting;

    static void ask(Context context, String[] permissions, CharSequence deniedMessage, PermissionListener listener) {
        waiting = listener;
        context.startActivity(new Intent(context, AskPermissionActivity.class)
                .putExtra(PERMISSIONS, permissions)
                .putExtra(DENIED_MESSAGE, deniedMessage)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks even below Android 6, where TedPermission reports every permission granted without
        // asking.
        requestPermissions(getIntent().getStringArrayExtra(PERMISSIONS), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
            }
        }
        CharSequence deniedMessage = getIntent().getCharSequenceExtra(DENIED_MESSAGE);
        if (refused.isEmpty() || TextUtils.isEmpty(deniedMessage)) {
            answer(refused);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(deniedMessage)
                    .setCancelable(false)
                    .setNegativeButton(android.R.string.ok, (dialog, which) -> answer(refused))
                    .show();
        }
    }

    private void answer(List<String> refused) {
        finish();
        if (refused.isEmpty()) {
            waiting.onPermissionGranted();
        } else {
            waiting.onPermissionDenied(refused);
        }
    }
}
