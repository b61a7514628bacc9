/*
 * Binds the loading screen's ProgressBar onto LoadingActivity.progress_bar. ButterKnife's Utils
 * throws if the id is missing or the view is not a ProgressBar.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.plash;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevia.mp3dowload.dowloadmusic.R;

public class LoadingActivity_ViewBinding implements Unbinder {
  public LoadingActivity target;

  public LoadingActivity_ViewBinding(LoadingActivity target, View source) {
    this.target = target;

    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
