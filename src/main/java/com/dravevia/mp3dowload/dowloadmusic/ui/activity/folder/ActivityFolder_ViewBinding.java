/*
 * Binds the folder screen's views from an inflated layout onto the fields of an ActivityFolder.
 * The constructor looks up four views by resource id and stores each one, cast to its expected
 * type, on the target: the list, the toolbar, the native ad template and the empty-state text.
 * ButterKnife's Utils throws if an id is missing or the view has another type.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.folder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.nativeadsbig.TemplateView;

public class ActivityFolder_ViewBinding implements Unbinder {
  public ActivityFolder target;

  /**
   * Binding is done once, in the constructor. The target and its view fields stay set after
   * unbind.
   */
  public ActivityFolder_ViewBinding(ActivityFolder target, View source) {
    this.target = target;

    target.rv_folder = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv_folder'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.native_view = Utils.findRequiredViewAsType(source, R.id.native_view, "field 'native_view'", TemplateView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
