/*
 * Binds the permission screen's single SwipeViewPager onto PermissionActivity.viewPager, throwing
 * through ButterKnife's Utils if the id is missing or the view has another type.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.permission;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.widget.SwipeViewPager;

public class PermissionActivity_ViewBinding implements Unbinder {
  public PermissionActivity target;

  public PermissionActivity_ViewBinding(PermissionActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", SwipeViewPager.class);
  }

  @Override
  public void unbind() {
  }
}
