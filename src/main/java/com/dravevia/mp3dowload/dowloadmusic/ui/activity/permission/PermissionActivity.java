/*
 * Hosts a view pager whose only page is FragmentPermission1; onCreate inflates the layout, binds
 * the pager with ButterKnife, then fills a PagerAdapter and attaches it.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.permission;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.adapter.PagerAdapter;
import com.dravevia.mp3dowload.dowloadmusic.base.BaseActivity;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.permission.child.FragmentPermission1;
import com.dravevia.mp3dowload.dowloadmusic.widget.SwipeViewPager;

/** Storage-permission screen: its page FragmentPermission1 asks for the permission and opens the main screen. */
public class PermissionActivity extends BaseActivity implements FragmentPermission1.OnFragmentInteractionListener {
    @BindView(R.id.view_pager)
    public SwipeViewPager viewPager;
    public PagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // ButterKnife.bind looks up view_pager in the inflated layout, so it must follow
        // setContentView; before that viewPager would still be null.
        ButterKnife.bind(this);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new FragmentPermission1(), "PERMISSION");
        viewPager.setAdapter(pagerAdapter);
    }
}
