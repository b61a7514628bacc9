package com.dravevia.mp3dowload.dowloadmusic.ui.activity.addsong;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddSongFavoriteActivity_ViewBinding implements Unbinder {
  public AddSongFavoriteActivity target;

  public View viewBtnBack;

  public View viewEdtSearch;

  public View viewBtnContinue;

  public View viewBtnSearch;

  public View viewCkbSelectAll;

  public AddSongFavoriteActivity_ViewBinding(final AddSongFavoriteActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131361921, "field 'btnBack' and method 'onClickView'");
    target.btnBack = Utils.castView(view, 2131361921, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362071, "field 'edtSearch' and method 'onClickView'");
    target.edtSearch = Utils.castView(view, 2131362071, "field 'edtSearch'", EditText.class);
    viewEdtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.toolbarOption = Utils.findRequiredViewAsType(source, 2131364166, "field 'toolbarOption'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131361949, "field 'btnSearch' and method 'onClickView'");
    target.btnSearch = Utils.castView(view, 2131361949, "field 'btnSearch'", ImageButton.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362008, "field 'ckbSelectAll' and method 'onClickView'");
    target.ckbSelectAll = Utils.castView(view, 2131362008, "field 'ckbSelectAll'", ImageButton.class);
    viewCkbSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.rvAddSongToFavorite = Utils.findRequiredViewAsType(source, 2131364003, "field 'rvAddSongToFavorite'", RecyclerView.class);
    target.rvSearchSong = Utils.findRequiredViewAsType(source, 2131364011, "field 'rvSearchSong'", RecyclerView.class);
    target.viewSelectAll = Utils.findRequiredViewAsType(source, 2131364589, "field 'viewSelectAll'", LinearLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, 2131362023, "field 'coordinator'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, 2131361927, "field 'btnContinue' and method 'onClickView'");
    target.btnContinue = Utils.castView(view, 2131361927, "field 'btnContinue'", Button.class);
    viewBtnContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, 2131364185, "field 'tvEmpty'", TextView.class);
  }
}
