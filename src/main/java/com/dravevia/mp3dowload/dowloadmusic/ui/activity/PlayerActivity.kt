/*
 * Full-screen player screen that binds to the music and download services and gives its views to
 * the music service, which then keeps title, times, seek bar, play button and favorite icon
 * current. Transport buttons do not call the service directly; they send it intents carrying
 * action strings. A swipe pager holds three fragments that the bottom navigation switches between,
 * and an interstitial ad may show when the tab changes. Loop and shuffle modes live in shared
 * preferences. They are read in onCreate and cycled by clicks. Sticky EventBus events refresh the
 * download badge, the download icon and the favorites, and a StopService event closes the screen.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.dravevia.mp3dowload.dowloadmusic.R
import com.dravevia.mp3dowload.dowloadmusic.adapter.NowPlayingAdapter
import com.dravevia.mp3dowload.dowloadmusic.adapter.PagerAdapter
import com.dravevia.mp3dowload.dowloadmusic.base.BaseActivity
import com.dravevia.mp3dowload.dowloadmusic.base.BaseApplication
import com.dravevia.mp3dowload.dowloadmusic.bus.AddToLoveSong
import com.dravevia.mp3dowload.dowloadmusic.bus.CountDownload
import com.dravevia.mp3dowload.dowloadmusic.bus.EndSong
import com.dravevia.mp3dowload.dowloadmusic.bus.FinishDownload
import com.dravevia.mp3dowload.dowloadmusic.bus.StopService
import com.dravevia.mp3dowload.dowloadmusic.database.SongListDao
import com.dravevia.mp3dowload.dowloadmusic.database.SongListSqliteHelper
import com.dravevia.mp3dowload.dowloadmusic.listener.OnItemNowPlayingOnlineClick
import com.dravevia.mp3dowload.dowloadmusic.listener.OnItemSongClickListener
import com.dravevia.mp3dowload.dowloadmusic.model.Song
import com.dravevia.mp3dowload.dowloadmusic.service.DownloadMp3Service
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.main.MainActivity
import com.dravevia.mp3dowload.dowloadmusic.ui.dialog.DialogMoreListener
import com.dravevia.mp3dowload.dowloadmusic.ui.dialog.DialogMoreSongUtil
import com.dravevia.mp3dowload.dowloadmusic.ui.dialog.DialogTooltipHeadphone
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.bassbosster.FragmentBassBosster
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.equalizer.FragmentEqualizer
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.lyric_player.HomePlayerFragment
import com.dravevia.mp3dowload.dowloadmusic.utils.AdsUtils
import com.dravevia.mp3dowload.dowloadmusic.utils.PreferenceUtils
import com.dravevia.mp3dowload.dowloadmusic.utils.RatePreferenceUtils
import com.dravevia.mp3dowload.dowloadmusic.widget.SwipeViewPager
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.wang.avi.AVLoadingIndicatorView

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayerActivity : BaseActivity(), DialogMoreListener, OnItemSongClickListener,
    OnItemNowPlayingOnlineClick {
  lateinit var dbHelper: SongListSqliteHelper
  lateinit var songDao: SongListDao
  /**
   * Null until musicConnection connects. onPlayNext and playSong dereference it with !!, so they
   * assume the binding has already completed.
   */
  @JvmField var musicService: MusicPlayerService? = null
  var downloadService: DownloadMp3Service? = null
  lateinit var nowPlayingAdapter: NowPlayingAdapter
  lateinit var layoutManager: LinearLayoutManager
  /**
   * Assigned from the service in onServiceConnected and used to fill the now-playing adapter.
   */
  lateinit var playList: ArrayList<Song>
  lateinit var pagerAdapter: PagerAdapter
  @JvmField var rateDialog: Dialog? = null

  @BindView(R.id.btn_back)
  lateinit var btnBack: ImageButton

  @BindView(R.id.btn_priv_big)
  lateinit var btn_priveBig: ImageView

  @BindView(R.id.btn_favorite)
  lateinit var btnFavorite: ImageButton

  @BindView(R.id.btn_next_Big)
  lateinit var btn_NextBig: ImageView

  @BindView(R.id.btn_loop)
  lateinit var btn_loop: ImageView

  @BindView(R.id.btn_more)
  lateinit var btn_more: ImageView

  @BindView(R.id.btn_now_Playing)
  lateinit var btn_now_Playing: ImageView

  @BindView(R.id.btn_playPause_big)
  lateinit var btn_playPause: ImageView

  @BindView(R.id.btn_shuffle)
  lateinit var btn_shuffle: ImageView

  @BindView(R.id.buffer_view)
  lateinit var bufferView: AVLoadingIndicatorView

  @BindView(R.id.mSlidingUpPanel)
  lateinit var mSliding: SlidingUpPanelLayout

  @BindView(R.id.navigation)
  lateinit var navigation: BottomNavigationView


  @BindView(R.id.pagerControl)
  lateinit var pagerControl: SwipeViewPager

  @BindView(R.id.rv_now_playing)
  lateinit var rv_nowPlaying: RecyclerView

  @BindView(R.id.seekbar_small)
  lateinit var seekBarSmall: AppCompatSeekBar

  @BindView(R.id.tvCountDownload)
  lateinit var tvCountDownload: TextView

  @BindView(R.id.tv_artist)
  lateinit var tv_artist: TextView

  @BindView(R.id.duration)
  lateinit var tv_duration: TextView

  @BindView(R.id.tv_name)
  lateinit var tv_name: TextView

  @BindView(R.id.time_playing)
  lateinit var tv_timePlaying: TextView

  @BindView(R.id.viewLoading)
  lateinit var viewLoading: LinearLayout

  lateinit var preferenceUtils: PreferenceUtils
  /**
   * Set from the bindService return values and from the connection callbacks. They decide whether
   * onStop and onBackPressed try to unbind.
   */
  var musicServiceBound = false
  var downloadServiceBound = false
  var currentPosition: Int = 0
  /**
   * Time of the last accepted "more" click, taken from SystemClock.elapsedRealtime. It is used to
   * ignore repeat clicks within 1000 ms.
   */
  var lastClickTime: Long = 0
  /**
   * Overwritten in onCreate by the "notify" extra, so it becomes null when that extra is absent.
   * When it is non-null, back navigation opens MainActivity before finishing.
   */
  var notifyAction: String? = "none"
  lateinit var moreSongUtil: DialogMoreSongUtil

  public override fun onCreate(savedInstanceState: Bundle?) {
    // The configuration is changed before setContentView so the layout inflates with the adjusted
    // font scale. ButterKnife.bind must run after setContentView and before any bound view is
    // touched.
    super.onCreate(savedInstanceState)
    // fixed font scale and density for this screen
    var configuration = resources.configuration
    configuration.fontScale = 1.15f
    var metrics = resources.displayMetrics
    val wm = getSystemService(WINDOW_SERVICE) as WindowManager
    wm.defaultDisplay.getMetrics(metrics)
    // The font scale is folded into scaledDensity. For example, a density of 2.0 gives 1.15 × 2.0
    // = 2.3.
    metrics.scaledDensity = configuration.fontScale * metrics.density
    // xdpi is truncated to an Int. For example, 403.4 becomes 403.
    configuration.densityDpi = resources.displayMetrics.xdpi.toInt()
    baseContext.resources.updateConfiguration(configuration, metrics)
    setContentView(R.layout.activity_player)
    BaseApplication.setCurrentActivity(this)


    MobileAds.initialize(this, getString(R.string.ads_app_id))
    ButterKnife.bind(this)

    BaseActivity.setupBackButton(btnBack, this)
    notifyAction = intent.getStringExtra("notify")
    // Returning false leaves the touch unconsumed, so the normal click on btn_shuffle still
    // reaches onClickControl.
    btn_shuffle.setOnTouchListener { v, event -> ignoreTouch(v, event) }
    // db helper
    dbHelper =
        SongListSqliteHelper(this, "DEFAULT_FAVORITE")
    songDao = SongListDao(dbHelper)
    // Each bottom-navigation item's view gets a long-click listener that returns true. The long
    // press is consumed, so nothing further happens on it.
    for (i in 0 until this.navigation.menu.size()) {
      findViewById<View>(navigation.menu.getItem(i).itemId).setOnLongClickListener { view ->
          ignoreLongClick(view) }
    }

    moreSongUtil = DialogMoreSongUtil(this, this, true)
    preferenceUtils = PreferenceUtils.getInstance(this)
    tv_name.isSelected = true
    // Shuffle defaults to off when the preference has never been written.
    if (preferenceUtils.sharedPreferences.getBoolean("com.dravevia.mp3dowload.dowloadmusic.SHUFFLE_MUSIC", false)) {
      btn_shuffle.setImageResource(R.drawable.shape_ic_shuffle_on)
    } else {
      btn_shuffle.setImageResource(R.drawable.shape_ic_shuffle)
    }
    // The stored loop mode maps to an icon: 0 to shape_ic_loop, 1 to shape_ic_loop_one, 999 to
    // shape_ic_loop_all. Any other value leaves the icon from the layout.
    if (preferenceUtils.sharedPreferences.getInt("com.dravevia.mp3dowload.dowloadmusic.action.loop_music", 0) == 0) {
      btn_loop.setImageResource(R.drawable.shape_ic_loop)
    } else if (preferenceUtils.sharedPreferences.getInt(
            "com.dravevia.mp3dowload.dowloadmusic.action.loop_music",
            0
        ) == 1
    ) {
      btn_loop.setImageResource(R.drawable.shape_ic_loop_one)
    } else if (preferenceUtils.sharedPreferences.getInt(
            "com.dravevia.mp3dowload.dowloadmusic.action.loop_music",
            0
        ) == 999
    ) {
      btn_loop.setImageResource(R.drawable.shape_ic_loop_all)
    }

    seekBarSmall.setOnSeekBarChangeListener(PlayerSeekBarListener(this))
    // Fragments are added in page order 0, 1, 2. The navigation listener relies on these indices
    // matching menu items 0, 1 and 2.
    pagerAdapter = PagerAdapter(supportFragmentManager)
    pagerAdapter.fragments.add(HomePlayerFragment())
    pagerAdapter.titles.add(getString(R.string.free_tit_song))
    pagerAdapter.fragments.add(FragmentEqualizer())
    pagerAdapter.titles.add(getString(R.string.free_tit_album))
    pagerAdapter.fragments.add(FragmentBassBosster())
    pagerAdapter.titles.add(getString(R.string.free_tit_artist))
    pagerControl.setAdapter(pagerAdapter)
    // With three pages the limit is 2, so all three fragments stay created while the user swipes.
    pagerControl.setOffscreenPageLimit(pagerAdapter.getCount() - 1)
    pagerControl.setOnPageChangeListener(PlayerPageChangeListener(this))
    // The listener returns false, which tells BottomNavigationView not to select the item itself.
    // That is why each branch sets isChecked by hand. An ad is requested only when the target page
    // differs from the current one.
    navigation.setOnNavigationItemSelectedListener(BottomNavigationView.OnNavigationItemSelectedListener { item ->
      when (item.itemId) {
        R.id.menu_2 -> {
          if (pagerControl.currentItem != 1) {
            showAdIfAllowed()
          }
          navigation.menu.getItem(1).isChecked = true
          pagerControl.setCurrentItem(1)
        }
        R.id.menu_3 -> {
          if (pagerControl.currentItem != 2) {
            showAdIfAllowed()
          }
          navigation.menu.getItem(2).isChecked = true
          pagerControl.setCurrentItem(2)
        }
        else -> {
          // Every item id other than menu_2 and menu_3 lands on page 0. Only menu_1 can trigger
          // the ad here.
          if (item.itemId == R.id.menu_1 && pagerControl.currentItem != 0) {
            showAdIfAllowed()
          }
          navigation.menu.getItem(0).isChecked = true
          pagerControl.setCurrentItem(0)
        }
      }
      return@OnNavigationItemSelectedListener false
    })
    // Opens the page named by the TAB_POSITION extra. Without the extra it opens page 0.
    pagerControl.setCurrentItem(intent.getIntExtra("TAB_POSITION", 0))
  }


  fun showAdIfAllowed() {
    // The interstitial is requested only when the network is available. Both callbacks are empty,
    // so nothing follows the ad closing or failing.
    if (AppUtils.isNetworkAvailable(this)) {
      AdsUtils.getInstance().showInterstitial(object : AdsUtils.AdCloseListener {
        override fun onAdClosed() {
        }

        override fun onAdFailed() {
        }
      })
    }
  }


  @OnClick(
      R.id.btn_more, R.id.btn_now_Playing, R.id.btn_priv_big, R.id.btn_next_Big,
      R.id.btn_loop, R.id.btn_shuffle, R.id.btn_back, R.id.btn_playPause_big
  )
  /**
   * ButterKnife routes clicks from all eight listed views here, and the branch is chosen by view
   * id.
   */
  fun onClickControl(view: View) {
    when (view.id) {
      R.id.btn_back -> {
        onBackPressed()
      }
      // Debounce: with lastClickTime at 5000 and a click at 5600, the gap of 600 ms is under 1000
      // and the click is dropped. The timestamp is updated only for clicks that are accepted.
      R.id.btn_more -> if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
        return
      } else {
        // The dialog opens only if the service is connected and reports a current song.
        var song: Song? =
            musicService?.getCurrentSong()
        if (song != null) {
          moreSongUtil.showDialog(song, true, null, false)
        }
        lastClickTime = SystemClock.elapsedRealtime()
      }
      R.id.btn_now_Playing -> {
        if (mSliding.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
          mSliding.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
        }
      }
      R.id.btn_next_Big -> {
        // Next, play/pause and previous go through startService intents. They do not depend on the
        // musicService reference being set.
        val intent = Intent(this, MusicPlayerService::class.java)
        intent.action = "com.dravevia.mp3dowload.dowloadmusic.action.next"
        startService(intent)
      }

      R.id.btn_playPause_big -> {
        val intent = Intent(this, MusicPlayerService::class.java)
        intent.action = "com.dravevia.mp3dowload.dowloadmusic.action.playpause"
        startService(intent)
      }
      R.id.btn_priv_big -> {
        val intent = Intent(this, MusicPlayerService::class.java)
        intent.action = "com.dravevia.mp3dowload.dowloadmusic.action.prive"
        startService(intent)
      }
      R.id.btn_loop -> {
        // Each click cycles the loop mode 0 → 999 → 1 → 0. Any unexpected stored value falls to
        // the else branch and resets to 0. The icon is switched to match the new value.
        if (preferenceUtils.sharedPreferences.getInt(
                "com.dravevia.mp3dowload.dowloadmusic.action.loop_music",
                0
            ) == 0
        ) {
          val editor: SharedPreferences.Editor = preferenceUtils.sharedPreferences.edit()
          editor.putInt("com.dravevia.mp3dowload.dowloadmusic.action.loop_music", 999)
          editor.apply()
          btn_loop.setImageResource(R.drawable.shape_ic_loop_all)

        } else if (preferenceUtils.sharedPreferences.getInt(
                "com.dravevia.mp3dowload.dowloadmusic.action.loop_music",
                0
            ) == 999
        ) {
          val editor: SharedPreferences.Editor = preferenceUtils.sharedPreferences.edit()
          editor.putInt("com.dravevia.mp3dowload.dowloadmusic.action.loop_music", 1)
          editor.apply()
          btn_loop.setImageResource(R.drawable.shape_ic_loop_one)
        } else {
          val editor: SharedPreferences.Editor = preferenceUtils.sharedPreferences.edit()
          editor.putInt("com.dravevia.mp3dowload.dowloadmusic.action.loop_music", 0)
          editor.apply()
          btn_loop.setImageResource(R.drawable.shape_ic_loop)
        }
      }
      // Flips the stored shuffle flag and swaps the icon to show the new state.
      R.id.btn_shuffle -> if (preferenceUtils.sharedPreferences.getBoolean(
              "com.dravevia.mp3dowload.dowloadmusic.SHUFFLE_MUSIC",
              false
          )
      ) {
        var editor: SharedPreferences.Editor = preferenceUtils.sharedPreferences.edit()
        editor.putBoolean("com.dravevia.mp3dowload.dowloadmusic.SHUFFLE_MUSIC", false)
        editor.apply()
        btn_shuffle.setImageResource(R.drawable.shape_ic_shuffle)

      } else {
        var editor: SharedPreferences.Editor = preferenceUtils.sharedPreferences.edit()
        editor.putBoolean("com.dravevia.mp3dowload.dowloadmusic.SHUFFLE_MUSIC", true)
        editor.apply()
        btn_shuffle.setImageResource(R.drawable.shape_ic_shuffle_on)
      }
    }
  }


  public override fun onStart() {
    super.onStart()
    setupOnStart()
  }

  public override fun onResume() {
    super.onResume()
    // Binding is redone on every resume. The bound flags take bindService's return value, and the
    // callbacks later set them to true.
    var startServiceIntent = Intent(this@PlayerActivity, MusicPlayerService::class.java)
    musicServiceBound = bindService(startServiceIntent, this@PlayerActivity.musicConnection, BIND_AUTO_CREATE)
    downloadServiceBound = bindService(
        Intent(this, DownloadMp3Service::class.java), this@PlayerActivity.downloadConnection,
        1
    )
    // Uses the reference from an earlier connection. If that service has stopped running, the
    // screen closes.
    if (musicService != null && !musicService!!.isRunning) {
      this@PlayerActivity.finish()
    }
  }

  /**
   * Fills the now-playing list from the service, then hands the screen's views and the adapter to
   * the service. refreshViews runs only after all the view references are assigned, so it draws
   * into this screen's views.
   */
  var musicConnection: ServiceConnection = object : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
      var binder: MusicPlayerService.MusicServiceBinder =
          service as MusicPlayerService.MusicServiceBinder
      musicService = binder.getService()
      musicServiceBound = true
      this@PlayerActivity.playList = musicService!!.playList
      this@PlayerActivity.currentPosition = musicService!!.currentPosition
      nowPlayingAdapter = NowPlayingAdapter(
          this@PlayerActivity, this@PlayerActivity,
          this@PlayerActivity
      )
      layoutManager = LinearLayoutManager(this@PlayerActivity, RecyclerView.VERTICAL, false)
      rv_nowPlaying.setLayoutManager(this@PlayerActivity.layoutManager)
      rv_nowPlaying.setHasFixedSize(true)
      rv_nowPlaying.setAdapter(this@PlayerActivity.nowPlayingAdapter)
      // Clearing first keeps the list from doubling, because this callback runs again after each
      // rebind in onResume.
      nowPlayingAdapter.selectedSongs.clear()
      nowPlayingAdapter.songs.clear()
      nowPlayingAdapter.songs.addAll(playList)
      nowPlayingAdapter.isOnline = musicService!!.isOnline
      nowPlayingAdapter.notifyDataSetChanged()
      // Scrolls the list so the service's current song is visible.
      rv_nowPlaying.scrollToPosition(this@PlayerActivity.currentPosition)
      // hand this screen's views to the service so it can update them
      musicService!!.viewLoading = viewLoading
      musicService!!.bufferView = bufferView
      musicService!!.tvName = tv_name
      musicService!!.tvArtist = tv_artist
      musicService!!.btnPlayPause = btn_playPause
      musicService!!.tvDuration = tv_duration
      musicService!!.tvTimePlaying = tv_timePlaying
      musicService!!.rvNowPlaying = this@PlayerActivity.rv_nowPlaying
      musicService!!.nowPlayingAdapter = this@PlayerActivity.nowPlayingAdapter
      musicService!!.seekBar = seekBarSmall
      musicService!!.btnFavorite = btnFavorite
      musicService!!.refreshViews()
      // In online mode the download badge shows, "more" and the artist line hide, and btnFavorite
      // doubles as the download-state indicator for the service's online song.
      if (musicService!!.isOnline) {
        tvCountDownload.setVisibility(View.VISIBLE)
        btn_more.setVisibility(View.INVISIBLE)
        this@PlayerActivity.tv_artist.setVisibility(View.GONE)
        if (AppUtils.isDownloaded(
                this@PlayerActivity,
                musicService!!.onlineSong
            )
        ) {
          this@PlayerActivity.btnFavorite.setImageResource(R.drawable.shape_ic_downloaded)
        } else {
          this@PlayerActivity.btnFavorite.setImageResource(
              R.drawable.shape_download_selector
          )
        }
      } else {
        tvCountDownload.setVisibility(View.GONE)
        btn_more.setVisibility(View.VISIBLE)
      }
    }

    override fun onServiceDisconnected(name: ComponentName) {
      // Only the flag is cleared. musicService keeps its last reference.
      musicServiceBound = false
    }
  }

  override fun onSetRingtone(song: Song) {
    // Opens the system write-settings screen for this package as a new task and keeps the chosen
    // song in pendingSong.
    var intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
    intent.data = Uri.parse("package:" + packageName)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
    pendingSong = song
  }

  override fun onAddToFavorite(song: Song) {}

  /**
   * Because the subscription is sticky, the latest count is delivered again when the activity
   * registers. The badge therefore shows the current count on arrival.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  @SuppressLint("SetTextI18n")
  fun countDownload(download: CountDownload) {
    if (musicService != null && this@PlayerActivity.musicService!!.isOnline && this@PlayerActivity.tvCountDownload != null) {
      // A positive count shakes the badge once for 500 ms and shows the number. Zero or a negative
      // count hides the badge. None of this happens outside online mode.
      if (download.count > 0) {
        YoYo.with(Techniques.Shake).duration(500).repeat(0).playOn(
            this@PlayerActivity.findViewById(
                R.id.tvCountDownload
            )
        )
        this@PlayerActivity.tvCountDownload.setVisibility(View.VISIBLE)
        this@PlayerActivity.tvCountDownload.setText("${download.count}")
      } else {
        tvCountDownload.setVisibility(View.GONE)
      }
    }
  }

  override fun onPlayNext(song: Song) {
    musicService!!.playNext(song)
  }

  override fun onStop() {
    // Unbind errors are ignored. onBackPressed may already have unbound this connection while the
    // flag is still true.
    if (musicServiceBound) {
      try {
        unbindService(musicConnection)
      } catch (e: Exception) {
      }
    }
    if (downloadServiceBound) {
      try {
        unbindService(downloadConnection)
      } catch (e: Exception) {
      }
    }
    // The rate dialog is dismissed before the activity stops so its window is not left attached.
    if (rateDialog != null && rateDialog!!.isShowing) {
      rateDialog!!.dismiss()
    }
    super.onStop()
  }

  override fun onDelete(song: Song) {}

  /**
   * Sets the badge text to the download queue size. Visibility changes only when the music service
   * is already known: the badge shows if playback is online and the queue is non-empty.
   */
  var downloadConnection: ServiceConnection = object : ServiceConnection {
    @SuppressLint("SetTextI18n")
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
      var binder: DownloadMp3Service.DownloadServiceBinder =
          service as DownloadMp3Service.DownloadServiceBinder
      downloadService = binder.getService()
      downloadServiceBound = true
      tvCountDownload.setText(downloadService!!.waitingQueue.size.toString())
      if (musicService != null) {
        if (musicService!!.isOnline && downloadService!!.waitingQueue.size > 0) {
          tvCountDownload.setVisibility(View.VISIBLE)
        } else {
          tvCountDownload.setVisibility(View.GONE)
        }
      }
    }

    override fun onServiceDisconnected(name: ComponentName) {
      downloadServiceBound = false
    }
  }

  /**
   * Online, only the tapped song is sent to the service as an extra. Offline, the service's
   * playlist and position are replaced first, and then the service is told to play. Both paths
   * assume musicService is connected.
   */
  override fun playSong(list: ArrayList<Song>, position: Int) {
    when {
      musicService!!.isOnline -> {
        var intent = Intent(this, MusicPlayerService::class.java)
        intent.action = "com.dravevia.mp3dowload.dowloadmusic.ACTION.SETDATAONLINEPLAYER"
        intent.putExtra(
            "com.dravevia.mp3dowload.dowloadmusic.ACTION.SETDATAONLINEPLAYER", list.get(position)
        )
        startService(intent)
      }
      else -> {
        // The list and the position must be written before updatePlaylist and the intent, so the
        // service starts from the new data.
        musicService!!.playList.clear()
        musicService!!.playList.addAll(list)
        musicService!!.currentPosition = position
        musicService!!.updatePlaylist()
        val intent = Intent(this, MusicPlayerService::class.java)
        intent.action = "com.dravevia.mp3dowload.dowloadmusic.ACTION.SETDATAOFFLINEPLAYER"
        startService(intent)
      }
    }
    // After a pick, an expanded now-playing panel collapses back to the controls.
    if (mSliding.getPanelState() === SlidingUpPanelLayout.PanelState.EXPANDED) {
      mSliding.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  fun refreshData(download: FinishDownload) {
    // A finished download re-checks the current online song and switches between the downloaded
    // and downloadable icons. The check is skipped while the activity is finishing.
    if (download.isFinished && !isFinishing) {
      if (musicService != null) {
        if (AppUtils.isDownloaded(this, musicService!!.onlineSong)) {
          this.btnFavorite.setImageResource(R.drawable.shape_ic_downloaded)
        } else {
          this.btnFavorite.setImageResource(R.drawable.shape_download_selector)
        }
      }
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  @SuppressLint("SetTextI18n")
  fun onEndSong(song: EndSong) {
    // A song ending uses the same icon check as a finished download.
    if (song.isEnded && !isFinishing) {
      if (musicService != null) {
        if (AppUtils.isDownloaded(this, musicService!!.onlineSong)) {
          this.btnFavorite.setImageResource(R.drawable.shape_ic_downloaded)
        } else {
          this.btnFavorite.setImageResource(R.drawable.shape_download_selector)
        }
      }
    }
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  fun onAddToLoveSong(song: AddToLoveSong?) {
    // Favorites are reloaded before refreshViews so the refreshed views reflect the new list.
    musicService?.let {
      it.reloadFavorites()
      it.refreshViews()
    }
  }

  /**
   * "Never" and "Rate now" both set the same don't-show flag. All three handlers require
   * rateDialog to be non-null.
   */
  fun onRateNeverClick(view: View) {
    val preferences = RatePreferenceUtils.getInstance(this).preferences
    val editor = preferences.edit()
    editor.putBoolean("PREF_DONT_SHOW_RATE_gaudio", true)
    editor.apply()
    rateDialog!!.dismiss()
  }

  fun onRateNowClick(view: View) {
    val preferences = RatePreferenceUtils.getInstance(this).preferences
    val editor = preferences.edit()
    editor.putBoolean("PREF_DONT_SHOW_RATE_gaudio", true)
    editor.apply()
    rateApp()
    rateDialog!!.dismiss()
  }

  fun onRateLaterClick(view: View) {
    val rateUtils = RatePreferenceUtils.getInstance(this)
    // "Later" stores the current wall-clock time under the later-timestamp key instead of setting
    // the flag.
    val currentTimeMillis = System.currentTimeMillis()
    val editor = rateUtils.preferences.edit()
    editor.putLong("PREF_TIME_LATTER_30_MINgspro", currentTimeMillis)
    editor.apply()
    rateDialog!!.dismiss()
  }

  public override fun onDestroy() {
    super.onDestroy()
    // Clears the current-activity reference that onCreate registered.
    BaseApplication.setCurrentActivity(null)
  }

  /**
   * Not sticky, so only events posted while this screen is registered close it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onStopService(service: StopService) {
    if (service.shouldStop) {
      if (!isFinishing) {
        finish()
      }
      // A false event is posted afterwards. Every subscriber receives it, and this handler ignores
      // it because shouldStop is false.
      EventBus.getDefault().post(StopService(false))
    }
  }

  override fun onNowPlayingItemClick(song: Song, position: Int) {
  }

  fun showHeadphoneTooltip() {
    // The tooltip shows only while the headphone tooltip preference is false.
    if (!preferenceUtils.sharedPreferences.getBoolean("com.dravevia.mp3dowload.dowloadmusic.PREF_TOOLTIP_HEADPHONE", false)) {
      val tooltip = DialogTooltipHeadphone(this)
      val dialog = Dialog(tooltip.context)
      dialog.requestWindowFeature(1)
      dialog.setContentView(R.layout.dialog_tooltip_headphone)
      val dialogWindow = dialog.window!!
      val attributes = dialogWindow.attributes
      attributes.gravity = 17
      attributes.flags = attributes.flags and 4.inv()
      dialogWindow.attributes = attributes
      dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
      dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
      dialog.window!!.setLayout(-1, -2)
      // Back presses and outside touches do not close the dialog. The only listener attached is
      // the one on tv_yes.
      dialog.setCancelable(false)
      val confirmView = dialog.findViewById<TextView>(R.id.tv_yes)
      confirmView.setOnClickListener { v -> tooltip.onConfirmClick(dialog, v) }
      dialog.show()
    }
  }

  /**
   * Back first collapses an expanded now-playing panel. Only a second press unbinds, opens
   * MainActivity when notifyAction is set, and finishes.
   */
  override fun onBackPressed() {
    if (mSliding.getPanelState() === SlidingUpPanelLayout.PanelState.EXPANDED) {
      mSliding.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
    } else {
      if (this@PlayerActivity.musicServiceBound) {
        try {
          unbindService(musicConnection)
        } catch (e: Exception) {
        }
      }
      if (this@PlayerActivity.notifyAction != null) {
        startActivity(Intent(this@PlayerActivity, MainActivity::class.java))
      }
      finish()
    }
  }

  companion object {

    @JvmStatic
    fun ignoreTouch(v: View, event: MotionEvent): Boolean {
      return false
    }

    @JvmStatic
    fun ignoreLongClick(view: View): Boolean {
      return true
    }
  }

}
