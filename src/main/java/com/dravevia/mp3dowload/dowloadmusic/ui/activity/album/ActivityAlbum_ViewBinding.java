/*
 * Assigns the album screen's list, count label, back button, native ad template and empty-state
 * label from the inflated layout to the activity's fields, and throws if any id is absent. No
 * click listeners are attached here, so the back button's behaviour has to be set by the activity
 * itself.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.album;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravevia.mp3dowload.dowloadmusic.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevia.nativeadsbig.TemplateView;

public class ActivityAlbum_ViewBinding implements Unbinder {
  public ActivityAlbum target;

  public ActivityAlbum_ViewBinding(ActivityAlbum target, View source) {
    this.target = target;

    target.rv_album = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rv_album'", RecyclerView.class);
    target.tv_count_album = Utils.findRequiredViewAsType(source, R.id.tv_count_album, "field 'tv_count_album'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    target.native_view = Utils.findRequiredViewAsType(source, R.id.native_view, "field 'native_view'", TemplateView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
