/*
 * Binds the main screen's views onto a MainActivity and routes their clicks to its single
 * onClick(View) handler. The constructor looks up the drawer, bottom navigation, content area,
 * player, timer text and pager as fields. It also finds fourteen clickable views: menuRate, seven
 * menu and button views, and six more taken from an id array. Each of them gets a debouncing
 * listener that forwards the clicked view, so onClick must branch on the view's id. Each clickable
 * view is kept on this binder so that unbind can detach its listener later.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.widget.PlayerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * Holds the same view as target.menuRate, so unbind can clear the listener without reading the
   * activity's field.
   */
  public View menuRateView;

  public View clickViewOne;

  public View clickViewTwo;

  public View clickViewThree;

  public View clickViewFour;

  public View clickViewFive;

  public View clickViewSix;

  public View clickViewSeven;

  /**
   * Filled by the loop at the end of the constructor: index i holds the view for the i-th id in
   * that loop's array.
   */
  public View[] clickViewsMain;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    // A single lookup serves both the field and the click listener. castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.menu_rate, "field 'menuRate' and method 'onClick'");
    target.menuRate = Utils.castView(view, R.id.menu_rate, "field 'menuRate'", TextView.class);
    menuRateView = view;
    // ButterKnife's DebouncingOnClickListener ignores any further click until the main thread has
    // run the re-enable it posts after each click. A quick double tap therefore reaches
    // target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.content = Utils.findRequiredView(source, R.id.content_main, "field 'content'");
    target.viewPlayer = Utils.findRequiredViewAsType(source, R.id.view_player, "field 'viewPlayer'", PlayerView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.pagerHome = Utils.findRequiredViewAsType(source, R.id.pager_home, "field 'pagerHome'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.menu_addstoplaylist, "method 'onClick'");
    clickViewOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_mypl, "method 'onClick'");
    clickViewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_timer, "method 'onClick'");
    clickViewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_stopwhenfinish, "method 'onClick'");
    clickViewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_share, "method 'onClick'");
    clickViewFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_menu, "method 'onClick'");
    clickViewSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_background, "method 'onClick'");
    clickViewSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six ids are bound the same way as the named views above, only in a loop. clickViewsMain
    // gets length 6, and for example index 1 holds the openNav view.
    int[] ids = {R.id.imgSearch, R.id.openNav, R.id.viewClickPlay, R.id.menuTutorial, R.id.menuMore, R.id.menuPrivacyPolicy};
    clickViewsMain = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      view = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      clickViewsMain[i] = view;
      // The anonymous listener captures the final target parameter, not this.target. It keeps
      // calling the activity even after unbind has set the field to null, until its listener is
      // removed.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  /**
   * Can run only once: a second call finds target already null and throws IllegalStateException.
   * Listeners are removed from all fourteen stored views: eight named ones plus the six in
   * clickViewsMain. The view references themselves stay on this binder.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    View[] views = {menuRateView, clickViewOne, clickViewTwo, clickViewThree, clickViewFour, clickViewFive, clickViewSix, clickViewSeven};
    for (View v : views) v.setOnClickListener(null);
    for (View v : clickViewsMain) v.setOnClickListener(null);
  }
}
