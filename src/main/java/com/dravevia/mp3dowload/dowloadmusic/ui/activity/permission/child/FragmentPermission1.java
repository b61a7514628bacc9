/*
 * A permission page that asks for write access to external storage when its button is tapped. On
 * creation it inflates its layout, binds views through ButterKnife, and sets the page image and
 * text. It also keeps its host, which must be a PermissionActivity. onAttach requires the host to
 * also implement OnFragmentInteractionListener. When the request is granted, the host's pager
 * moves to page 1. If a direct check then confirms the permission, MainActivity is started with
 * show_ads false and the host finishes.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.permission.child;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.List;

public class FragmentPermission1 extends BaseFragment {
    public PermissionListener permissionListener;
    @BindView(R.id.btn_check_per)
    public Button btnCheckPer;
    @BindView(R.id.img_bground)
    public ImageView imgBground;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    public PermissionActivity permissionActivity;

    public FragmentPermission1() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_permission, container, false);
        // Must come before the next two lines: until this runs, imgBground and tv_content are
        // null.
        ButterKnife.bind(this, view);
        imgBground.setImageResource(R.drawable.screen1);
        tv_content.setText(getString(R.string.free_per_1));
        // Fails with ClassCastException if the host activity is not a PermissionActivity. Later
        // clicks use this reference to drive the host's pager and navigation.
        permissionActivity = (PermissionActivity) getActivity();
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that lacks the interface makes attaching fail at once, before onCreateView
        // runs.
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

    @OnClick(R.id.btn_check_per)
    public void onCheckPermissionClick() {
        // A new listener is built on every tap and replaces the previous one in the field.
        permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                permissionActivity.viewPager.setCurrentItem(1);

                // Gives the host a new adapter built on its support fragment manager, replacing
                // whatever it held before.
                permissionActivity.pagerAdapter = new PagerAdapter(permissionActivity.getSupportFragmentManager());
                // Not equal to PERMISSION_DENIED means granted. Only then does the flow leave for
                // MainActivity, so if this check disagrees with the grant callback, the user stays
                // on the permission pages.
                if (ContextCompat.checkSelfPermission(permissionActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                    permissionActivity.startActivity(new Intent(permissionActivity, MainActivity.class).putExtra("show_ads", false));
                    permissionActivity.overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out);
                    permissionActivity.finish();
                }
            }

            // Nothing happens here. TedPermission shows the denied message set below, and the user
            // stays on this page and can tap again.
            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
            }
        };

        TedPermission.with(getContext())
                .setPermissionListener(permissionListener)
                .setDeniedMessage(getString(R.string.free_permission))
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
    }


    /**
     * Declares no methods; the host only has to implement it to pass the check in onAttach.
     */
    public interface OnFragmentInteractionListener {
    }
}
