// Stand-in for com.gun0912.tedpermission.TedPermissionActivity (TedPermission library, not served by Maven Central):
// invisible activity that requests the permissions from the system and calls the PermissionListener back.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class TedPermissionActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_DENY_MESSAGE = "deny_message";
    private static final int REQ_CODE_PERMISSION_REQUEST = 10;

    private static Deque<PermissionListener> permissionListenerStack;

    private String[] permissions;
    private CharSequence denyMessage;

    public static void startActivity(Context context, Intent intent, PermissionListener listener) {
        if (permissionListenerStack == null) {
            permissionListenerStack = new ArrayDeque<>();
        }
        permissionListenerStack.push(listener);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        denyMessage = getIntent().getCharSequenceExtra(EXTRA_DENY_MESSAGE);
        requestPermissions(permissions, REQ_CODE_PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final List<String> deniedPermissions = new ArrayList<>();
        for (String permission : this.permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        if (deniedPermissions.isEmpty()) {
            permissionResult(null);
        } else if (TextUtils.isEmpty(denyMessage)) {
            permissionResult(deniedPermissions);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(denyMessage)
                    .setCancelable(false)
                    .setNegativeButton(android.R.string.ok, (dialog, which) -> permissionResult(deniedPermissions))
                    .show();
        }
    }

    private void permissionResult(List<String> deniedPermissions) {
        finish();
        overridePendingTransition(0, 0);
        if (permissionListenerStack != null) {
            PermissionListener listener = permissionListenerStack.pop();
            if (deniedPermissions == null || deniedPermissions.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(deniedPermissions);
            }
            if (permissionListenerStack.size() == 0) {
                permissionListenerStack = null;
            }
        }
    }
}
