// Stands in for TedPermission (com.gun0912.tedpermission, served by no registry), written from its one caller,
// FragmentPermission1: holds what the caller sets, then asks the system through AskPermissionActivity unless every
// permission is held already, and tells the listener the answer.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class TedPermission {
    private final Context context;
    private PermissionListener listener;
    private CharSequence deniedMessage;
    private String[] permissions;

    private TedPermission(Context context) {
        this.context = context;
    }

    public static TedPermission with(Context context) {
        return new TedPermission(context);
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shown when the user refuses, before the listener hears of it. */
    public TedPermission setDeniedMessage(CharSequence deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void check() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                AskPermissionActivity.ask(context, permissions, deniedMessage, listener);
                return;
            }
        }
        listener.onPermissionGranted();
    }
}
