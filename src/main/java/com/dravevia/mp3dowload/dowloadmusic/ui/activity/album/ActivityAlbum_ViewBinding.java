package com.dravevia.mp3dowload.dowloadmusic.ui.activity.album;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevia.nativeadsbig.TemplateView;

public class ActivityAlbum_ViewBinding implements Unbinder {
  public ActivityAlbum target;

  public ActivityAlbum_ViewBinding(ActivityAlbum target, View source) {
    this.target = target;

    target.rv_album = Utils.findRequiredViewAsType(source, 2131364014, "field 'rv_album'", RecyclerView.class);
    target.tv_count_album = Utils.findRequiredViewAsType(source, 2131364215, "field 'tv_count_album'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, 2131361921, "field 'btnBack'", ImageButton.class);
    target.native_view = Utils.findRequiredViewAsType(source, 2131363924, "field 'native_view'", TemplateView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, 2131364185, "field 'tvEmpty'", TextView.class);
  }
}
