/*
 * Copies five views of the artist screen from the inflated layout into the activity: the list, the
 * count label, the toolbar, a native ad template and the empty-state label. Each one must exist
 * under its id with a compatible type, or binding throws; no listeners are set.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.artist;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dravevia.mp3dowload.dowloadmusic.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevia.nativeadsbig.TemplateView;

public class ActivityArtist_ViewBinding implements Unbinder {
  public ActivityArtist target;

  public ActivityArtist_ViewBinding(ActivityArtist target, View source) {
    this.target = target;

    target.rv_artist = Utils.findRequiredViewAsType(source, R.id.rv_artist, "field 'rv_artist'", RecyclerView.class);
    target.tv_count_artist = Utils.findRequiredViewAsType(source, R.id.tv_count_artist, "field 'tv_count_artist'", TextView.class);
    // This is the appcompat Toolbar, so the layout's view has to be that class or a subclass of
    // it.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.native_view = Utils.findRequiredViewAsType(source, R.id.native_view, "field 'native_view'", TemplateView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
