package com.dravevia.mp3dowload.dowloadmusic.ui.activity.artist;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevia.nativeadsbig.TemplateView;

public class ActivityArtist_ViewBinding implements Unbinder {
  public ActivityArtist target;

  public ActivityArtist_ViewBinding(ActivityArtist target, View source) {
    this.target = target;

    target.rv_artist = Utils.findRequiredViewAsType(source, 2131364015, "field 'rv_artist'", RecyclerView.class);
    target.tv_count_artist = Utils.findRequiredViewAsType(source, 2131364215, "field 'tv_count_artist'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, 2131364165, "field 'mToolbar'", Toolbar.class);
    target.native_view = Utils.findRequiredViewAsType(source, 2131363924, "field 'native_view'", TemplateView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, 2131364185, "field 'tvEmpty'", TextView.class);
  }
}
