package com.dravevia.mp3dowload.dowloadmusic.ui.activity.category;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevia.mp3dowload.dowloadmusic.widget.PlayerView;
import com.wang.avi.AVLoadingIndicatorView;

public class CategoryActivity_ViewBinding implements Unbinder {
  public CategoryActivity target;

  public View firstClickableView;

  public View secondClickableView;

  public View thirdClickableView;

  public CategoryActivity_ViewBinding(final CategoryActivity target, View source) {
    this.target = target;

    View view;
    target.rvCategory = Utils.findRequiredViewAsType(source, 2131364016, "field 'rvCategory'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131364233, "field 'tvTitle'", TextView.class);
    target.playerView = Utils.findRequiredViewAsType(source, 2131363966, "field 'playerView'", PlayerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, 2131363970, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.errorView = Utils.findRequiredViewAsType(source, 2131362083, "field 'errorView'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, 2131361879, "field 'adView'", FrameLayout.class);
    target.imgArtist = Utils.findRequiredViewAsType(source, 2131362866, "field 'imgArtist'", ImageView.class);
    view = Utils.findRequiredView(source, 2131361952, "method 'onClick'");
    firstClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131361956, "method 'onClick'");
    secondClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131361975, "method 'onClick'");
    thirdClickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
