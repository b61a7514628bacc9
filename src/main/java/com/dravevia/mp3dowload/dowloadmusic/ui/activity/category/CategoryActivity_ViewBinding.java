/*
 * Fills the category screen's fields from the inflated layout: the list, title, player, loading
 * indicator, error panel, ad container, artist image and empty label. It also sends clicks on
 * three views to the activity's onClick(View). Because the activity gets the clicked view, one
 * handler serves the back, category-action and retry controls, telling them apart by id. Every
 * lookup requires its id to be present, or the constructor throws before the activity can use any
 * field.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.category;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravevia.mp3dowload.dowloadmusic.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevia.mp3dowload.dowloadmusic.widget.PlayerView;
import com.wang.avi.AVLoadingIndicatorView;

public class CategoryActivity_ViewBinding implements Unbinder {
  public CategoryActivity target;

  /**
   * Holds the back button view, kept here rather than on the activity.
   */
  public View firstClickableView;

  /**
   * Holds the category action button view.
   */
  public View secondClickableView;

  /**
   * Holds the retry button view.
   */
  public View thirdClickableView;

  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", PlayerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", FrameLayout.class);
    target.imgArtist = Utils.findRequiredViewAsType(source, R.id.imgArtist, "field 'imgArtist'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    firstClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_category_action, "method 'onClick'");
    secondClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each of the three listeners debounces taps, so a quick double tap on retry produces one
    // onClick call.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    thirdClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
