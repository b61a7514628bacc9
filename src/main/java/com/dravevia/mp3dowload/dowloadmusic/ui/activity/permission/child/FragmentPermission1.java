package com.dravevia.mp3dowload.dowloadmusic.ui.activity.permission.child;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.adapter.PagerAdapter;
import com.dravevia.mp3dowload.dowloadmusic.base.BaseFragment;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.main.MainActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.permission.PermissionActivity;
import com.google.android.gms.internal.ads.zzabq;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermissionActivity;

import java.util.ArrayDeque;
import java.util.List;

public class FragmentPermission1 extends BaseFragment {
    public PermissionListener permissionListener;
    @BindView
    public Button btnCheckPer;
    @BindView
    public ImageView imgBground;
    @BindView
    public TextView tv_content;
    public PermissionActivity permissionActivity;

    public FragmentPermission1() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_permission, container, false);
        ButterKnife.bind(this, view);
        imgBground.setImageResource(R.drawable.screen1);
        tv_content.setText(getString(R.string.free_per_1));
        permissionActivity = (PermissionActivity) getActivity();
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick
    public void OnClick() {
        permissionListener = new PermissionListener() {
            @Override
            public void a() {
                permissionActivity.viewPager.setCurrentItem(1);

                permissionActivity.u = new PagerAdapter(permissionActivity.getSupportFragmentManager());
                if (ContextCompat.checkSelfPermission(permissionActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                    permissionActivity.startActivity(new Intent(permissionActivity, MainActivity.class).putExtra("show_ads", false));
                    permissionActivity.overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out);
                    permissionActivity.finish();
                }
            }

            @Override
            public void b(List<String> deniedPermissions) {
            }
        };

        Context context = getContext();
        String closeText = context.getString(com.gun0912.tedpermission.R.string.tedpermission_close);
        String confirmText = context.getString(com.gun0912.tedpermission.R.string.tedpermission_confirm);
        PermissionListener listener = permissionListener;
        String denyMessage = getString(R.string.free_permission);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (listener == null) {
            throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
        }
        if (zzabq.Z(permissions)) {
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        }
        if (Build.VERSION.SDK_INT < 23) {
            // runtime permissions do not exist before Android 6.0
            listener.a();
        } else {
            Intent intent = new Intent(context, TedPermissionActivity.class);
            intent.putExtra("permissions", permissions);
            intent.putExtra("rationale_title", (CharSequence) null);
            intent.putExtra("rationale_message", (CharSequence) null);
            intent.putExtra("deny_title", (CharSequence) null);
            intent.putExtra("deny_message", (CharSequence) denyMessage);
            intent.putExtra("package_name", context.getPackageName());
            intent.putExtra("setting_button", true);
            intent.putExtra("denied_dialog_close_text", (CharSequence) closeText);
            intent.putExtra("rationale_confirm_text", (CharSequence) confirmText);
            intent.putExtra("setting_button_text", (CharSequence) null);
            intent.putExtra("screen_orientation", -1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            if (TedPermissionActivity.D == null) {
                TedPermissionActivity.D = new ArrayDeque<>();
            }
            TedPermissionActivity.D.push(listener);
            context.startActivity(intent);
            // remember that each permission has already been requested once
            for (String permission : permissions) {
                context.getSharedPreferences("PREFS_NAME_PERMISSION", 0).edit()
                        .putBoolean("IS_FIRST_REQUEST_" + permission, false).apply();
            }
        }
    }


    public interface OnFragmentInteractionListener {
    }
}
