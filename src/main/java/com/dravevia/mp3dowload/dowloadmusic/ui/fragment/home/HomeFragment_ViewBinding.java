/*
 * Looks up the home screen's views in an inflated layout and stores them in the HomeFragment's
 * fields. It also wires the "see more artists" button to open the artist billboard screen. The
 * constructor does all lookups in one pass; unbind later detaches the single click listener it
 * installed.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.fragment.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.artistbillboard.ArtistBillboardActivity;
import com.dravevia.mp3dowload.dowloadmusic.widget.PresentationViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binder object tied to one HomeFragment and one inflated layout; it must be constructed before
 * any of the target's view fields are read.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can remove the click listener from the see-more button.
   */
  public View seeMoreArtistView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    // Each required lookup fails with an error naming the quoted field if the id is absent or the
    // view has another type, so a layout change shows up at bind time.
    target.rv_video_search = Utils.findRequiredViewAsType(source, R.id.rv_video_search, "field 'rv_video_search'", RecyclerView.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class)
    ;
    target.imgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'imgError'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", AVLoadingIndicatorView.class)
    ;
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinnerSearch, "field 'mSpinner'", Spinner.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.bannerHome, "field 'banner'", PresentationViewPager.class);
    target.indicatorImage = Utils.findRequiredViewAsType(source, R.id.indicatorImage, "field 'indicatorImage'", DotsIndicator.class);
    target.rvArtistBillBoard = Utils.findRequiredViewAsType(source, R.id.rv_artist_billboard, "field 'rvArtistBillBoard'", RecyclerView.class);
    target.tvEmptyArtist = Utils.findRequiredViewAsType(source, R.id.tv_empty_artist, "field 'tvEmptyArtist'", TextView.class);
    View view;
    // The view is fetched untyped first because it serves twice: cast into the target's field and
    // used as the click source.
    view = Utils.findRequiredView(source, R.id.btn_see_more_atist, "field 'btnSeeMoreArtist' and method 'onClick'");
    target.btnSeeMoreArtist = Utils.castView(view, R.id.btn_see_more_atist, "field 'btnSeeMoreArtist'", TextView.class);
    seeMoreArtistView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap opens one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target.artists is read when the click happens, not at bind time, so the extra carries
        // whatever list the fragment holds then.
        target.startActivity(new Intent(target.getContext(), ArtistBillboardActivity.class).putExtra("DATA_BILLBOARD", target.artists));
      }
    });
    target.loadingArtist = Utils.findRequiredViewAsType(source, R.id.loading_artist, "field 'loadingArtist'", AVLoadingIndicatorView.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clearing the listener and the reference stops the button from keeping the fragment reachable
    // through the anonymous listener.
    seeMoreArtistView.setOnClickListener(null);
    seeMoreArtistView = null;
  }
}
