/*
 * Binds LibaryFragment's song list, empty view and count label from the inflated layout by id,
 * failing with the quoted field name if one is missing. No listeners are installed, so unbind has
 * nothing to release.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.fragment.libary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevia.mp3dowload.dowloadmusic.R;

public class LibaryFragment_ViewBinding implements Unbinder {
  public LibaryFragment_ViewBinding(LibaryFragment target, View source) {
    target.rv_musicLocal = Utils.findRequiredViewAsType(source, R.id.rv_list_local_song, "field 'rv_musicLocal'", RecyclerView.class);
    target.empy_view = Utils.findRequiredViewAsType(source, R.id.empy_view, "field 'empy_view'", LinearLayout.class)
    ;
    target.tv_countsong = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'tv_countsong'", TextView.class)
    ;
  }

  /**
   * Empty because this binding installs no listeners and leaves the target's view fields in place.
   */
  @Override
  public void unbind() {
  }
}
