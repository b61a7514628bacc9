/*
 * Builds the home screen: a self-advancing image banner, fixed grids of categories and topics, a
 * horizontal row of trending audio chosen by language, and a list of artists. onCreateView wires
 * every list and starts two background loads through one SearchUtils instance, which reports back
 * through the OnSearchResult and artist-loading callbacks that this class implements. Those
 * callbacks hop to the UI thread before they touch views. Language choice and the last trending
 * query are kept in shared preferences, so a later network-change event can repeat the same
 * search. The isNavigating flag and the banner timer are state that the lifecycle methods reset or
 * stop.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravevia.mp3dowload.dowloadmusic.R;
import com.dravevia.mp3dowload.dowloadmusic.adapter.AdapterTopic;
import com.dravevia.mp3dowload.dowloadmusic.adapter.BillBoardArtistAdapter;
import com.dravevia.mp3dowload.dowloadmusic.adapter.GridAdapterCategory;
import com.dravevia.mp3dowload.dowloadmusic.adapter.GridAdapterTrending;
import com.dravevia.mp3dowload.dowloadmusic.adapter.SlidingImageAdapter;
import com.dravevia.mp3dowload.dowloadmusic.adapter.SpinnerTrendingAdapter;
import com.dravevia.mp3dowload.dowloadmusic.base.BaseFragment;
import com.dravevia.mp3dowload.dowloadmusic.bus.NetworkChange;
import com.dravevia.mp3dowload.dowloadmusic.listener.LoadMoreListener;
import com.dravevia.mp3dowload.dowloadmusic.model.AudioExtract;
import com.dravevia.mp3dowload.dowloadmusic.model.BillBoardArtist;
import com.dravevia.mp3dowload.dowloadmusic.model.Category;
import com.dravevia.mp3dowload.dowloadmusic.model.LocaleLanguage;
import com.dravevia.mp3dowload.dowloadmusic.net.SearchUtils;
import com.dravevia.mp3dowload.dowloadmusic.net.listener.OnSearchResult;
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.category.CategoryActivity;
import com.dravevia.mp3dowload.dowloadmusic.utils.AdsUtils;
import com.dravevia.mp3dowload.dowloadmusic.utils.AppConstants;
import com.dravevia.mp3dowload.dowloadmusic.utils.ConfigApp;
import com.dravevia.mp3dowload.dowloadmusic.utils.GridSpacingItemDecoration;
import com.dravevia.mp3dowload.dowloadmusic.utils.PreferenceUtils;
import com.dravevia.mp3dowload.dowloadmusic.widget.PresentationViewPager;
import com.dravevia.mp3dowload.dowloadmusic.widget.ZoomOutPageTransformer;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.wang.avi.AVLoadingIndicatorView;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.schabi.newpipe.extractor.Page;

public class HomeFragment extends BaseFragment
    implements OnSearchResult,
        GridAdapterTrending.OnTrendingClickItem,
        LoadMoreListener,
        BillBoardArtistAdapter.OnBillBoardItemClickListener,
        SearchUtils.OnLoadArtistListener {
  @BindView(R.id.bannerHome) public PresentationViewPager banner;
  @BindView(R.id.indicatorImage) public DotsIndicator indicatorImage;
  public SlidingImageAdapter slidingAdapter;
  @BindView(R.id.spinnerSearch) public Spinner mSpinner;
  public ArrayList<AudioExtract> audioList;
  public SearchUtils searchUtils;
  public int savedPosition;
  /**
   * Set to -1 while the trending spinner has never been positioned. onCreateView compares it with
   * the saved position to decide whether setupTrendingSpinner must run again.
   */
  public int lastSelectedPosition = -1;
  /**
   * Guards against opening CategoryActivity more than once from the ad callbacks. onStop clears
   * it, so navigation works again after the user returns.
   */
  public boolean isNavigating = false;

  /**
   * Sticky delivery means a network-change event posted before this subscriber existed still
   * arrives. Because it runs on the main thread, the views can be changed directly.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void changeConection(NetworkChange networkChange) {
    // Only data type 0 shows trending content. In any other mode this handler ignores connectivity
    // changes.
    if (ConfigApp.getInstance(getContext()).getDataType() == 0) {
      if (networkChange.isConnected) {
        rv_video_search.setVisibility(View.GONE);
        mTvEmpty.setVisibility(View.GONE);
        imgError.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);

        SharedPreferences spf = PreferenceUtils.getInstance(getContext()).sharedPreferences;
        String key_last_trending = "com.dravevia.mp3dowload.dowloadmusic.TRENDING";
        // Repeats the last saved trending query. If none has been saved yet, the fixed default
        // query string is used instead.
        searchUtils.search(
            getContext(),
            spf.getString(
                key_last_trending,
                "bp=4gIuCggvbS8wNHJsZhIiUExGZ3F1TG5MNTlhbVBud2pLbmNhZUp3MDYzZlU1M3Q0cA%3D%3D"));

        // The context is read here on the main thread, so the background thread does not call
        // getContext() after the fragment may have detached.
        Context context = getContext();
        new Thread(() -> searchUtils.loadArtists(this, context)).start();

        // Removing the sticky event stops the same connection change from reloading everything
        // again when the subscriber is registered later.
        EventBus.getDefault().removeStickyEvent(networkChange);
      }
    }
  }

  public ArrayList<LocaleLanguage> languages = new ArrayList<>();
  @BindView(R.id.rv_video_search) public RecyclerView rv_video_search;
  @BindView(R.id.rv_recommend) public RecyclerView rv_recommend;
  @BindView(R.id.img_error) public ImageView imgError;
  @BindView(R.id.tv_empty) public TextView mTvEmpty;
  @BindView(R.id.progress_bar) public AVLoadingIndicatorView mProgressBar;
  public SpinnerTrendingAdapter spinnerAdapter;
  public AdapterTopic topicAdapter;
  @BindView(R.id.rv_topic) public RecyclerView rvTopic;
  public GridAdapterCategory categoryAdapter;
  public GridAdapterTrending trendingAdapter;
  @BindView(R.id.rv_artist_billboard) public RecyclerView rvArtistBillBoard;
  @BindView(R.id.tv_empty_artist) public TextView tvEmptyArtist;
  @BindView(R.id.btn_see_more_atist) public TextView btnSeeMoreArtist;
  public long lastClickTime;
  /**
   * Index of the banner page currently shown. The banner runnable advances it and wraps it back to
   * zero.
   */
  public int bannerPage = 0;
  /**
   * Created anew in each onCreateView and cancelled in onDestroyView. This keeps exactly one timer
   * per view lifetime.
   */
  public Timer bannerTimer;
  @BindView(R.id.loading_artist) public AVLoadingIndicatorView loadingArtist;

  public ArrayList<BillBoardArtist> artists = new ArrayList<>();
  public BillBoardArtistAdapter artistAdapter;

  public HomeFragment() {
    // Required empty public constructor
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_home, container, false);
    ButterKnife.bind(this, view);
    audioList = new ArrayList<>();
    // The fragment is passed as both listeners, so search results and artist results both come
    // back to the callbacks in this class.
    searchUtils = new SearchUtils(getContext(), this, this);
    languages = AppConstants.getLocaleLanguages(getContext());
    //Artist
    rvArtistBillBoard.setNestedScrollingEnabled(false);
    rv_video_search.setNestedScrollingEnabled(false);
    artistAdapter = new BillBoardArtistAdapter(getContext(), this, 0);
    rvArtistBillBoard.setHasFixedSize(true);
    rvArtistBillBoard.setLayoutManager(new LinearLayoutManager(getContext()));
    rvArtistBillBoard.setAdapter(artistAdapter);
    // The context is captured before the thread starts. The lambda then uses a value that stays
    // valid even if the fragment detaches while the load is running.
    Context artistContext = getContext();
    new Thread(() -> searchUtils.loadArtists(this, artistContext)).start();
    //Category

    rv_recommend.setNestedScrollingEnabled(false);
    categoryAdapter =
        new GridAdapterCategory(
            getContext(),
            item -> {
              // When online content is disabled, the click only shows a warning. No ad is shown
              // and no screen is opened.
              if (ConfigApp.getInstance(getContext()).isOnlineDisabled()) {
                AppUtils.showWarning(getContext(), getString(R.string.free_block_content));
              } else {
                AdsUtils.getInstance()
                    .showInterstitial(
                        new AdsUtils.AdCloseListener() {
                          @Override
                          public void onAdClosed() {
                            // The close callback opens the category only if nothing has started
                            // navigating yet. This prevents a second CategoryActivity from being
                            // opened.
                            if (!isNavigating) {
                              isNavigating = true;
                              startActivity(
                                  new Intent(getContext(), CategoryActivity.class)
                                      .putExtra(
                                          "com.dravevia.mp3dowload.dowloadmusic.category_intent",
                                          item));
                            }
                          }

                          @Override
                          public void onAdFailed() {
                            // On ad failure the category opens without checking the flag, and the
                            // flag is then set.
                            isNavigating = true;
                            startActivity(
                                new Intent(getContext(), CategoryActivity.class)
                                    .putExtra(
                                        "com.dravevia.mp3dowload.dowloadmusic.category_intent",
                                        item));
                          }
                        });
              }
            });
    rv_recommend.setHasFixedSize(true);
    rv_recommend.setLayoutManager(new GridLayoutManager(getContext(), 2));
    rv_recommend.addItemDecoration(new GridSpacingItemDecoration(2, 24, true, 0));
    rv_recommend.setAdapter(categoryAdapter);

    // The six fixed categories are added straight into the adapter's list. That is why a single
    // notifyDataSetChanged after the last one is enough.
    CommonUtils.addCategory(
        "Acoustic",
        "Acoustic music",
        R.drawable.png_cate_acoustic,
        categoryAdapter.categories);
    CommonUtils.addCategory(
        "Indie",
        "Indie music",
        R.drawable.png_cate_indie,
        categoryAdapter.categories);
    CommonUtils.addCategory(
        "Edm",
        "Edm music",
        R.drawable.png_cate_edm,
        categoryAdapter.categories);
    CommonUtils.addCategory(
        "Ballad",
        "Ballad music",
        R.drawable.png_cate_balad,
        categoryAdapter.categories);
    CommonUtils.addCategory(
        "Lofi",
        "Lofi music",
        R.drawable.png_cate_lofi,
        categoryAdapter.categories);
    CommonUtils.addCategory(
        "Rock",
        "Rock music",
        R.drawable.png_cate_rock,
        categoryAdapter.categories);
    categoryAdapter.notifyDataSetChanged();
    //Topic
    topicAdapter =
        new AdapterTopic(
            getContext(),
            item -> {
              // Same gate as the category grid: a warning when online content is disabled,
              // otherwise an interstitial ad followed by navigation guarded by isNavigating.
              if (ConfigApp.getInstance(getContext()).isOnlineDisabled()) {
                AppUtils.showWarning(getContext(), getString(R.string.free_block_content));
              } else {
                AdsUtils.getInstance()
                    .showInterstitial(
                        new AdsUtils.AdCloseListener() {
                          @Override
                          public void onAdClosed() {
                            if (!isNavigating) {
                              isNavigating = true;
                              startActivity(
                                  new Intent(getContext(), CategoryActivity.class)
                                      .putExtra(
                                          "com.dravevia.mp3dowload.dowloadmusic.category_intent",
                                          item));
                            }
                          }

                          @Override
                          public void onAdFailed() {
                            isNavigating = true;
                            startActivity(
                                new Intent(getContext(), CategoryActivity.class)
                                    .putExtra(
                                        "com.dravevia.mp3dowload.dowloadmusic.category_intent",
                                        item));
                          }
                        });
              }
            });
    rvTopic.setHasFixedSize(true);
    rvTopic.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    rvTopic.setAdapter(topicAdapter);
    // Each topic gets a random color when the view is created, so the colors can change every time
    // the view is rebuilt.
    topicAdapter.categories.add(new Category("Sleep", "Sleep music", AppConstants.getRandomColor()));
    topicAdapter.categories.add(new Category("Feeling", "Feeling music", AppConstants.getRandomColor()));
    topicAdapter.categories.add(new Category("Coffee", "Coffee music", AppConstants.getRandomColor()));
    topicAdapter.categories.add(new Category("Relax", "Relax music", AppConstants.getRandomColor()));
    topicAdapter.categories.add(new Category("Happy", "Happy music", AppConstants.getRandomColor()));
    topicAdapter.categories.add(new Category("Love", "Love music", AppConstants.getRandomColor()));
    topicAdapter.categories.add(new Category("Morning", "Morning music", AppConstants.getRandomColor()));
    topicAdapter.categories.add(new Category("Sad", "Sad music", AppConstants.getRandomColor()));
    topicAdapter.categories.add(new Category("Game", "Game music", AppConstants.getRandomColor()));
    topicAdapter.categories.add(new Category("Travel", "Travel music", AppConstants.getRandomColor()));
    topicAdapter.categories.add(new Category("Party", "Party music", AppConstants.getRandomColor()));
    topicAdapter.categories.add(new Category("Driving", "Driving music", AppConstants.getRandomColor()));
    topicAdapter.categories.add(new Category("Yoga", "Yoga music", AppConstants.getRandomColor()));
    topicAdapter.categories.add(new Category("Running", "Running music", AppConstants.getRandomColor()));
    topicAdapter.notifyDataSetChanged();
    //Banner

    ArrayList<Integer> listImage = new ArrayList<>();
    listImage.add(R.drawable.png_banner_1);
    listImage.add(R.drawable.png_banner_2);
    listImage.add(R.drawable.png_banner_3);
    slidingAdapter = new SlidingImageAdapter(getContext(), listImage);
    banner.setAdapter(slidingAdapter);
    banner.setPageTransformer(true, new ZoomOutPageTransformer());
    banner.setDurationScroll(1000);
    // With three images this gives a limit of 2. All three pages stay in memory, so wrapping from
    // the last page back to the first never has to inflate a page again.
    banner.setOffscreenPageLimit(slidingAdapter.getCount() - 1);
    indicatorImage.setViewPager(banner);
    // Created on the main thread during onCreateView. Its posts therefore run the banner update on
    // the main thread even though the Timer fires on its own thread.
    final Handler handler = new Handler();

    final Runnable showNextBannerPage =
        () -> {
          // With three pages the sequence is 0 to 1 to 2, animated, and then from 2 straight back
          // to 0 without animation, which gives a continuous loop.
          if (bannerPage == slidingAdapter.getCount() - 1) {
            bannerPage = 0;
            banner.setCurrentItem(bannerPage);
          } else {
            banner.setCurrentItem(++bannerPage, true);
          }
        };

    bannerTimer = new Timer();
    // The first advance comes 5000 ms after the view is created, and later advances come every
    // 5000 ms until onDestroyView cancels the timer.
    bannerTimer.schedule(
            new TimerTask() {
              @Override
              public void run() {
                handler.post(showNextBannerPage);
              }
            },
            5000,
            5000);

    // Data type 0 enables the trending section. Any other value shows the empty and error views
    // and never starts a trending search.
    if (ConfigApp.getInstance(getContext()).getDataType() == 0) {
      // region trending Layout
      trendingAdapter = new GridAdapterTrending(getContext(), this);
      rv_video_search.setAdapter(trendingAdapter);
      rv_video_search.setHasFixedSize(true);
      rv_video_search.setLayoutManager(
          new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
      spinnerAdapter =
          new SpinnerTrendingAdapter(
              getContext(),
              languages,
              currenItem -> {});
      mSpinner.setOnItemSelectedListener(
          new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
              // Stores the chosen index on the adapter before redrawing it, so the adapter can
              // mark the current language.
              spinnerAdapter.position = i;
              spinnerAdapter.notifyDataSetChanged();

              LocaleLanguage localeLanguage = languages.get(i);
              String query = localeLanguage.query;
              // The list is hidden and the progress indicator shown before the search starts.
              // onSearchSuccess or onSearchError replaces that state later.
              showLoading();
              searchUtils.search(getContext(), query);
              // The index, the query and the first-trending flag are all saved. A later
              // setupTrendingSpinner takes the saved-position branch, and changeConection repeats
              // this same query.
              CommonUtils.putIntPreference(
                  PreferenceUtils.getInstance(getContext()).sharedPreferences,
                  "com.dravevia.mp3dowload.dowloadmusic.POSITION_TRENDING",
                  i);
              PreferenceUtils.getInstance(getContext())
                  .sharedPreferences
                  .edit()
                  .putString("com.dravevia.mp3dowload.dowloadmusic.TRENDING", query)
                  .apply();
              PreferenceUtils.getInstance(getContext())
                  .sharedPreferences
                  .edit()
                  .putBoolean("com.dravevia.mp3dowload.dowloadmusic.FIRST_TRENDING", true)
                  .apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
              // do nothing
            }
          });

      // The adapter is attached after the listener, so any selection the spinner reports from now
      // on reaches the search logic.
      mSpinner.setAdapter(spinnerAdapter);
      // On the first view creation the -1 sentinel forces setup. On a rebuilt view, setup runs
      // again only if the stored position differs from the one last applied.
      if (lastSelectedPosition == -1
          || lastSelectedPosition != PreferenceUtils.getInstance(getContext()).getSavedPosition()) {
        setupTrendingSpinner();
      }
    } else {
      mProgressBar.setVisibility(View.GONE);
      mTvEmpty.setVisibility(View.VISIBLE);
      imgError.setVisibility(View.VISIBLE);
    }

    return view;
  }

  /**
   * Chooses which language the trending spinner starts on. The first time, it is taken from the
   * device locale. After that, it is restored from the saved position. Changing the spinner's
   * selection lets the listener in onCreateView run the search and save the choice.
   */
  public void setupTrendingSpinner() {
    if (!PreferenceUtils.getInstance(getContext())
        .sharedPreferences
        .getBoolean("com.dravevia.mp3dowload.dowloadmusic.FIRST_TRENDING", false)) {
      // Locale.toString() gives forms such as "en_US". Only an exact match with a language code is
      // found, and otherwise index 0 is used.
      String locale = Locale.getDefault().toString();
      ArrayList<LocaleLanguage> locales = AppConstants.getLocaleLanguages(getContext());
      int i = 0;
      for (int j = 0; j < locales.size(); j++) {
        LocaleLanguage localeLanguage = locales.get(j);
        if (locale.equals(localeLanguage.code)) {
          i = j;
          break;
        }
      }
      lastSelectedPosition = i;
      PreferenceUtils.getInstance(getContext()).setTrendingPosition(i);
      // The index comes from a freshly fetched language list but is used to read from the
      // languages field. Both lists come from AppConstants.getLocaleLanguages.
      PreferenceUtils.getInstance(getContext())
          .sharedPreferences
          .edit()
          .putString("com.dravevia.mp3dowload.dowloadmusic.TRENDING", languages.get(i).query)
          .apply();
      // Setting this flag makes every later call take the saved-position branch below.
      PreferenceUtils.getInstance(getContext())
          .sharedPreferences
          .edit()
          .putBoolean("com.dravevia.mp3dowload.dowloadmusic.FIRST_TRENDING", true)
          .apply();
      showLoading();
      // The search itself is not started here. It runs in the spinner's selection listener once
      // the selection is reported.
      mSpinner.setSelection(i);
    } else {
      showLoading();
      savedPosition = PreferenceUtils.getInstance(getContext()).getSavedPosition();
      lastSelectedPosition = savedPosition;
      mSpinner.setSelection(lastSelectedPosition);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  /**
   * Decides between the list and the "no result" message by checking whether the trending adapter
   * currently has any items. It also hides the progress indicator. Callers must have created
   * trendingAdapter first, which happens only in data type 0.
   */
  public final void updateEmptyState() {
    mProgressBar.setVisibility(View.GONE);
    if (trendingAdapter.items.isEmpty()) {
      mTvEmpty.setText(getString(R.string.free_no_search_result));
      mTvEmpty.setVisibility(View.VISIBLE);
      imgError.setVisibility(View.VISIBLE);
      rv_video_search.setVisibility(View.GONE);
    } else {
      mTvEmpty.setVisibility(View.GONE);
      imgError.setVisibility(View.INVISIBLE);
      rv_video_search.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onSearchSuccess(ArrayList<AudioExtract> audios, Page page) {
    // A null activity means the fragment is no longer attached. The result is dropped because
    // there are no views to update and no thread to post to.
    if (getActivity() == null) return;
    getActivity()
        .runOnUiThread(
            () -> {
              // An empty result keeps the previous items in audioList and only shows the "no
              // result" message over them.
              if (audios.size() > 0) {
                // audioList is cleared and refilled rather than replaced. The adapter is then
                // given the same list object each time.
                audioList.clear();
                audioList.addAll(audios);
                trendingAdapter.setItems(audioList);
                updateEmptyState();
                // These views are hidden again after updateEmptyState, so the error image ends up
                // GONE here rather than INVISIBLE.
                imgError.setVisibility(View.GONE);
                mTvEmpty.setVisibility(View.GONE);
                // Scrolls back to the first item, so a new language's results are not shown from
                // the previous scroll offset.
                rv_video_search.scrollToPosition(0);
              } else {
                mTvEmpty.setText(getString(R.string.free_no_search_result));
                mProgressBar.setVisibility(View.GONE);
                mTvEmpty.setVisibility(View.VISIBLE);
                imgError.setVisibility(View.VISIBLE);
              }
            });
  }

  @Override
  public void onSearchMore(ArrayList<AudioExtract> youtubeAudios, Page page) {}

  @Override
  public void onSearchError(String error) {
    if (getActivity() == null) return;
    if (AppUtils.isNetworkAvailable(getContext())) {
      mTvEmpty.setText(getString(R.string.free_no_search_result));
    } else {
      mTvEmpty.setText(getString(R.string.free_check_connection));
    }
    mProgressBar.setVisibility(View.GONE);
    mTvEmpty.setVisibility(View.VISIBLE);
    imgError.setVisibility(View.VISIBLE);
  }

  /**
   * Loading state for the trending row: the list and empty text are removed from layout, the error
   * image keeps its space, and only the progress indicator is visible.
   */
  public void showLoading() {
    rv_video_search.setVisibility(View.GONE);
    mTvEmpty.setVisibility(View.GONE);
    imgError.setVisibility(View.INVISIBLE);
    mProgressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void onLoadMore() {}

  @Override
  public void onItemClick(BillBoardArtist item) {
    startActivity(new Intent(getContext(), CategoryActivity.class).putExtra("DATA_ARTIST", item));
  }

  @Override
  public void onDestroyView() {
    // Cancelling also stops the pending runnable posts from reaching the banner of the destroyed
    // view.
    super.onDestroyView();
    bannerTimer.cancel(); // onCreateView starts the next view's own
  }

  @Override
  public void onStop() {
    super.onStop();
    // Cleared when the screen leaves view, for example after CategoryActivity has opened. The next
    // category tap can then navigate again.
    isNavigating = false;
  }

  @Override
  public void onLoadArtistSuccess(ArrayList<BillBoardArtist> billBoardArtists) {
    if (getActivity() == null) return;
    getActivity()
        .runOnUiThread(
            () -> {
              artists.clear();
              artists.addAll(billBoardArtists);
              artistAdapter.artists.clear();
              artistAdapter.artists.addAll(artists);
              artistAdapter.notifyDataSetChanged();
              loadingArtist.setVisibility(View.GONE);
              // An empty result shows the empty-artist text. Otherwise the list alone stays
              // visible once loading has ended.
              tvEmptyArtist.setVisibility(artists.isEmpty() ? View.VISIBLE : View.GONE);
            });
  }

  @Override
  public void onLoadArtistFailed() {
    // The failure is ignored once the fragment has detached. Otherwise the spinner stops and the
    // empty-artist text is shown, while artists loaded earlier stay in the list.
    if (getActivity() == null) return;
    getActivity()
        .runOnUiThread(
            () -> {
              loadingArtist.setVisibility(View.GONE);
              tvEmptyArtist.setVisibility(View.VISIBLE);
            });
  }
}
