/*
 * Binds the add-to-favorite screen's views from an inflated layout onto its activity's fields, and
 * routes five clickable views to the activity's single onClickView(View) handler. The constructor
 * does all the work. Each view is looked up by id in the source view, cast to its field's type and
 * assigned, so binding has to run after the layout is inflated and before the activity uses any
 * field. The five clickable views are also kept in this binding's own fields.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.addsong;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravevia.mp3dowload.dowloadmusic.R;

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

  /**
   * Each required lookup throws an exception naming the field when the id is missing from the
   * layout, so every id used here must exist in the bound layout.
   */
  public AddSongFavoriteActivity_ViewBinding(final AddSongFavoriteActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClickView'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // The debouncing listener drops a click that comes too quickly after an earlier one, so rapid
    // taps on the back button reach onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The search text field is wired to the same handler as the buttons, so onClickView receives
    // it and can tell it apart by its id.
    view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onClickView'");
    target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    viewEdtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.toolbarOption = Utils.findRequiredViewAsType(source, R.id.toolbarOption, "field 'toolbarOption'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClickView'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageButton.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ckbSelectAll, "field 'ckbSelectAll' and method 'onClickView'");
    // The select-all control is cast to ImageButton, so the layout has to use an ImageButton or a
    // subclass for this id, or the cast fails.
    target.ckbSelectAll = Utils.castView(view, R.id.ckbSelectAll, "field 'ckbSelectAll'", ImageButton.class);
    viewCkbSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.rvAddSongToFavorite = Utils.findRequiredViewAsType(source, R.id.rvAddSongToFavorite, "field 'rvAddSongToFavorite'", RecyclerView.class);
    target.rvSearchSong = Utils.findRequiredViewAsType(source, R.id.rvSearchSong, "field 'rvSearchSong'", RecyclerView.class);
    target.viewSelectAll = Utils.findRequiredViewAsType(source, R.id.viewSelectAll, "field 'viewSelectAll'", LinearLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    // The continue button is bound after the lists and the empty label, but it still goes through
    // the same onClickView handler as the other clickable views.
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onClickView'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    viewBtnContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
