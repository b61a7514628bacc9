/*
 * Hosts the main screen: a three-page pager (home, offline music, downloads) kept in step with a
 * bottom navigation bar, a side drawer of menu actions, and a mini player view. Each resume binds
 * to the music player and download services. When the music service connects it is handed the
 * player view and timer text so it can drive them, and onDestroy unbinds each service only while
 * its flag is set. Navigation taps reach handleMenuItem, usually after an interstitial ad closes
 * or fails, while page swipes check the matching navigation item. Back press works in stages: it
 * closes the drawer, then returns to the home page, then may show a rating dialog before finishing
 * the task's activities.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.main

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dravevia.mp3dowload.dowloadmusic.R
import com.dravevia.mp3dowload.dowloadmusic.adapter.PagerAdapter
import com.dravevia.mp3dowload.dowloadmusic.base.BaseActivity
import com.dravevia.mp3dowload.dowloadmusic.service.DownloadMp3Service
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.PlayerActivity
import com.dravevia.mp3dowload.dowloadmusic.ui.activity.search.SearchActivity
import com.dravevia.mp3dowload.dowloadmusic.ui.dialog.timer.DialogPickerListener
import com.dravevia.mp3dowload.dowloadmusic.ui.dialog.timer.DialogTimePicker
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.downloading.DownloadingFragment
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.home.HomeFragment
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.offlinemusic.MusicOfflineFragment
import com.dravevia.mp3dowload.dowloadmusic.ui.fragment.tutorial.TutorialActivity
import com.dravevia.mp3dowload.dowloadmusic.utils.AdsOpenAppUtils
import com.dravevia.mp3dowload.dowloadmusic.utils.AdsUtils
import com.dravevia.mp3dowload.dowloadmusic.utils.ConfigApp
import com.dravevia.mp3dowload.dowloadmusic.utils.RatePreferenceUtils
import com.dravevia.mp3dowload.dowloadmusic.widget.PlayerView
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : BaseActivity() {

    /**
     * Created only in onBackPressed when the rating dialog is due; reading it before then throws.
     */
    lateinit var ratingDialog: Dialog
    /**
     * Null until musicConnection connects; onResume and the play click reach it only through safe
     * calls.
     */
    var musicService: MusicPlayerService? = null
    /**
     * Assigned when downloadConnection connects.
     */
    var downloadService: DownloadMp3Service? = null
    /**
     * Holds the fragments in page order 0 home, 1 offline, 2 download; handleMenuItem and
     * onPageSelected rely on these indices.
     */
    lateinit var adapter: PagerAdapter

    @BindView(R.id.pager_home)
    lateinit var pagerHome: ViewPager

    @BindView(R.id.drawer_layout)
    lateinit var drawer: DrawerLayout

    @BindView(R.id.view_player)
    lateinit var viewPlayer: PlayerView

    @BindView(R.id.tv_timer)
    lateinit var tvTimer: TextView

    @BindView(R.id.navigation)
    lateinit var navigation: BottomNavigationView

    @BindView(R.id.content_main)
    lateinit var content: View

    @BindView(R.id.menu_rate)
    lateinit var menuRate: TextView

    /**
     * Closes only when the drawer is open, so onClick and onBackPressed can call it whatever the
     * drawer's state.
     */
    fun closeDrawer() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * Picks the navigation item from the page shown: page 0 gives home, page 1 gives offline, and
     * any other page gives download. The time picker's listener calls it so the bar moves off the
     * "more" item back to the real page.
     */
    fun syncNavigationSelection(openedMenu: String?) {
        val itemId =
            if (pagerHome.currentItem == 0) R.id.itemNavHome else if (pagerHome.currentItem == 1) R.id.itemNavOffline else R.id.itemNavDowload
        navigation.selectedItemId = itemId
    }

    /**
     * Maps the three page items to pages 0, 1 and 2; the "more" item changes no page and opens the
     * time picker instead.
     */
    fun handleMenuItem(item: MenuItem) {
        when (item.itemId) {
            R.id.itemNavDowload -> {
                pagerHome.currentItem = 2
            }

            R.id.itemNavHome -> {
                pagerHome.currentItem = 0
            }

            R.id.itemNavOffline -> {
                pagerHome.currentItem = 1
            }

            R.id.itemNavMore -> {
                // Assumes the "more" item sits at menu index 3, after the three page items.
                navigation.menu.getItem(3).isChecked = true
                val dialogPickerListener = DialogPickerListener { openedMenu ->
                    syncNavigationSelection(openedMenu) }

                DialogTimePicker.showDialogTimePicker(this@MainActivity, dialogPickerListener)
            }
        }

    }

    /**
     * The cast holds only if the bound service returns a MusicServiceBinder. The service gets the
     * player view and timer text so it can update them itself, and updateUi refreshes them at
     * once.
     */
    val musicConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder = service as MusicPlayerService.MusicServiceBinder
            val m = binder.getService()
            musicService = m

            val pv = this@MainActivity.viewPlayer
            val tv = this@MainActivity.tvTimer
            m.setPlayerView(pv)
            m.setTimerView(tv)

            m.updateUi()
            musicBound = true
        }

        // Clearing the flag stops onDestroy from unbinding a connection the system reports as
        // lost.
        override fun onServiceDisconnected(name: ComponentName) {
            musicBound = false
        }
    }

    /**
     * Set from bindService's result in onResume and again on connect; it guards the unbind in
     * onDestroy.
     */
    var musicBound = false

    val downloadConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder = service as DownloadMp3Service.DownloadServiceBinder
            downloadService = binder.getService()
            downloadBound = true
        }

        override fun onServiceDisconnected(name: ComponentName) {
            downloadBound = false
        }
    }

    /**
     * Guards the download unbind in onDestroy the same way.
     */
    var downloadBound = false

    // Id of the last bottom navigation item that was selected
    var selectedItemId = 0

    /**
     * Resources are changed before setContentView so inflated text uses the forced scale.
     * ButterKnife.bind must run before any bound view is touched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Force a fixed font scale and apply it to the display metrics
        val configuration =
            resources.configuration
        configuration.fontScale = 1.15f

        val metrics = resources.displayMetrics
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        // scaledDensity becomes fontScale times density, e.g. density 2.0 gives 2.3, so 10sp text
        // renders 23px.
        metrics.scaledDensity = configuration.fontScale * metrics.density
        // densityDpi is replaced by the screen's horizontal dpi, truncated to an int.
        configuration.densityDpi = resources.displayMetrics.xdpi.toInt()

        baseContext.resources.updateConfiguration(configuration, metrics)
        setContentView(R.layout.activity_main)
        ButterKnife.bind(this)
        setupDrawer(drawer, this)
        // The extra defaults to false, so the open-app ad shows only when the launching intent
        // asked for it.
        val isShowAds = intent.getBooleanExtra("show_ads", false)
        if (isShowAds) {
            AdsOpenAppUtils.getInstance().setCloseListener(object : AdsOpenAppUtils.AdCloseListener{

            })
            AdsOpenAppUtils.getInstance().showAdsOpenApp()
        }

        // Otherwise the rate item keeps its layout visibility.
        if (!ConfigApp.getInstance(this).isRateHidden) {
            menuRate.visibility = View.VISIBLE
        }

        viewPlayer.setPlayerListener(this)
        // A tap on the item already selected does nothing but still returns true. Moves to or from
        // "more" skip the ad; other switches wait for the interstitial and change page in both its
        // close and fail callbacks.
        navigation.setOnNavigationItemSelectedListener { item ->

            if (selectedItemId != item.itemId) {
                if (selectedItemId == R.id.itemNavMore || item.itemId == R.id.itemNavMore) {
                    handleMenuItem(item)
                } else {
                    AdsUtils.getInstance().showInterstitial(object : AdsUtils.AdCloseListener {
                        override fun onAdClosed() {
                            selectMenuItem(this@MainActivity, item)
                        }

                        override fun onAdFailed() {
                            selectMenuItem(this@MainActivity, item)
                        }
                    })
                }
            }
            // Updated before the ad callback runs, so tapping the same item again while the ad is
            // up is ignored.
            selectedItemId = item.itemId
            true
        }
        adapter = PagerAdapter(supportFragmentManager)
        adapter.addFragment(HomeFragment(), "HOME")
        adapter.addFragment(MusicOfflineFragment(), "OFFLINE")
        adapter.addFragment(DownloadingFragment(), "DOWNLOAD")
        pagerHome.adapter = adapter
        // With three fragments the limit is 2, so every page stays alive and switching never
        // recreates one.
        pagerHome.offscreenPageLimit = adapter.count - 1
        pagerHome.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Checks the navigation item whose index equals the page, so a swipe moves the bar's
            // highlight.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        navigation.menu.getItem(0).isChecked = true
                    }

                    1 -> {
                        navigation.menu.getItem(1).isChecked = true

                    }

                    2 -> {
                        navigation.menu.getItem(2).isChecked = true
                    }

                    3 -> {
                        navigation.menu.getItem(3).isChecked = true

                    }

                }
            }

        })
    }


    /**
     * Each unbind is attempted only under its flag, and any exception it throws, such as for a
     * connection not registered, is swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (musicBound) {
            try {
                unbindService(musicConnection)
            } catch (e: Exception) {
            }
        }
        if (downloadBound) {
            try {
                unbindService(downloadConnection)
            } catch (e: Exception) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Binding happens on every resume and each flag takes bindService's result.
        musicBound = bindService(Intent(this, MusicPlayerService::class.java), musicConnection, Context.BIND_AUTO_CREATE)
        downloadBound = bindService(Intent(this, DownloadMp3Service::class.java), downloadConnection, Context.BIND_AUTO_CREATE)
        // Refreshes the player only when a connection already exists; on the first resume the
        // service is still null and onServiceConnected does the refresh instead.
        musicService?.updateUi()


    }

    override fun onStart() {
        super.onStart()
        // Ads are loaded on every start, including returns from other activities.
        loadAds()
    }

    @OnClick(
        R.id.imgSearch,
        R.id.openNav,
        R.id.viewClickPlay,
        R.id.menuTutorial,
        R.id.menuMore,
        R.id.menuPrivacyPolicy,
        R.id.menu_rate,
        R.id.menu_share
    )
    /**
     * Branches that return (search, drawer toggle) skip the closeDrawer call at the end; the
     * drawer toggle handles the drawer itself.
     */
    @SuppressLint("NonConstantResourceId")
    fun onClick(view: View) {
        when (view.id) {
            R.id.imgSearch -> {
                startActivity(
                    Intent(
                        this@MainActivity,
                        SearchActivity::class.java
                    )
                )
                return
            }

            // Builds one share intent per app that can take it, skipping one package; the first
            // becomes the chooser's main intent and the rest are passed as initial intents.
            R.id.menu_share -> {
                val title = getString(R.string.free_share_subject)
                val content =
                    getString(R.string.free_share_content) + " https://play.google.com/store/apps/details?id=" + packageName

                try {
                    val shareIntent = ArrayList<Intent>()
                    val intent = AppUtils.shareIntent(title, content)
                    val resInfo =
                        packageManager.queryIntentActivities(intent, 0)
                    if (!resInfo.isEmpty()) {
                        for (ri in resInfo) {
                            val targeted = AppUtils.shareIntent(title, content)
                            if (ri.activityInfo.packageName.equals(
                                    "com.google.android.apps.docs",
                                    ignoreCase = true
                                ) //Wont show Google docs!
                            ) {
                                continue
                            }
                            targeted.setPackage(ri.activityInfo.packageName)
                            shareIntent.add(targeted)
                        }
                        // If the skipped package was the only match the list is empty, removeAt(0)
                        // throws, and the catch below takes over.
                        val chooserIntent = Intent.createChooser(
                            shareIntent.removeAt(
                                0
                            ), getString(R.string.free_share)
                        )
                        chooserIntent.putExtra(
                            Intent.EXTRA_INITIAL_INTENTS,
                            shareIntent.toTypedArray()
                        )
                        startActivity(chooserIntent)
                    } else {
                        // Throwing here sends the no-match case into the same fallback as any
                        // other failure.
                        throw Exception("No applications found")
                    }
                } catch (ignore: Exception) {
                    // Fallback: a plain chooser over the generic share intent.
                    val shareIntent =
                        Intent.createChooser(AppUtils.shareIntent(title, content), getString(R.string.free_share))
                    startActivity(shareIntent)
                }
            }

            R.id.openNav -> {
                if (drawer.isDrawerVisible(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START)
                } else {
                    drawer.openDrawer(GravityCompat.START, true)
                }
                return
            }

            R.id.menu_rate -> {
                rateApp()
            }

            // Tries the store app's scheme first; when no app handles it,
            // ActivityNotFoundException sends the user to the web store search.
            R.id.menuMore -> {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:Northwind Apps Studio")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/search?q=pub:" + "Northwind Apps Studio")
                        )
                    )
                }
            }

            R.id.menuTutorial -> {
                startActivity(Intent(this@MainActivity, TutorialActivity::class.java))
            }

            R.id.viewClickPlay -> {
                // A null service counts as not allowed, so the toast shows until the music service
                // has connected and allows play.
                if (musicService?.isPlayAllowed == true) {
                    // The player opens at tab 0 whether the ad closes or fails.
                    AdsUtils.getInstance().showInterstitial(object : AdsUtils.AdCloseListener {
                        override fun onAdClosed() {
                            startActivity(
                                Intent(this@MainActivity, PlayerActivity::class.java)
                                    .putExtra("TAB_POSITION", 0)
                            )
                        }

                        override fun onAdFailed() {
                            startActivity(
                                Intent(this@MainActivity, PlayerActivity::class.java)
                                    .putExtra("TAB_POSITION", 0)
                            )
                        }
                    })
                } else {

                    showToast(getString(R.string.free_play_music_first))
                }
            }

            R.id.menuPrivacyPolicy -> {
                val browserIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://privacy-policy.example/music")
                )

                startActivity(
                    browserIntent
                )
            }

            else -> return
        }
        // Reached after share, rate, more apps, tutorial, play and privacy actions.
        closeDrawer()
    }

    /**
     * Each stage returns, so one press does only one of these: close the drawer, go back to the
     * home page, show the rating dialog or exit.
     */
    override fun onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
            return
        }
        if (pagerHome.currentItem != 0) {
            pagerHome.currentItem = 0
            // Resets the tracked item so the next tap on another item is treated as a change.
            selectedItemId = R.id.itemNavHome
            return
        }
        if (!ConfigApp.getInstance(this).isRateHidden) {
            if (!RatePreferenceUtils.getInstance(this).preferences.getBoolean(
                    "PREF_DONT_SHOW_RATE_gaudio",
                    false
                )
            ) {
                val timeRate = RatePreferenceUtils.getInstance(this).preferences.getLong(
                    "PREF_TIME_LATTER_30_MINgspro",
                    0L
                )

                // 30 minutes is 1,800,000 ms. With no stored time the stored value is 0, so the
                // check passes; after "later" at time T the dialog stays hidden until T plus
                // 1,800,000 ms.
                if (System.currentTimeMillis() - timeRate >= (30 * 60 * 1000)) {

                    ratingDialog = Dialog(this)
                    ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    ratingDialog.setContentView(R.layout.rating_dialog)
                    // Not cancelable, so the user must press a button, and every button ends with
                    // finishAffinity.
                    ratingDialog.setCancelable(false)
                    ratingDialog.window!!.setBackgroundDrawableResource(
                        android.R.color.transparent
                    )
                    ratingDialog.window!!.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    val rate =
                        ratingDialog.findViewById<View>(R.id.rate) as TextView
                    val later =
                        ratingDialog.findViewById<View>(R.id.later) as TextView
                    val cancel =
                        ratingDialog.findViewById<View>(R.id.cancel) as TextView
                    // Cancel saves the don't-show flag and exits.
                    cancel.setOnClickListener {
                        RatePreferenceUtils.getInstance(this).putBoolean(
                            RatePreferenceUtils.KEY_DONT_SHOW_RATE,
                            true
                        )
                        ratingDialog.dismiss()
                        finishAffinity()
                    }
                    // Rate saves the same flag and opens the rating flow before exiting.
                    rate.setOnClickListener {
                        RatePreferenceUtils.getInstance(this).putBoolean(
                            RatePreferenceUtils.KEY_DONT_SHOW_RATE,
                            true
                        )
                        rateApp()
                        ratingDialog.dismiss()
                        finishAffinity()
                    }
                    // Later stores the current time, which restarts the 30-minute wait.
                    later.setOnClickListener {

                        RatePreferenceUtils.getInstance(this).putLong(
                            RatePreferenceUtils.KEY_RATE_TIME,
                            System.currentTimeMillis()
                        )
                        ratingDialog.dismiss()
                        finishAffinity()
                    }
                    ratingDialog.show()
                    // The activity stays open until a dialog button finishes it.
                    return
                } else {
                    finishAffinity()
                }
            } else {
                finishAffinity()
            }
        } else {
            finishAffinity()
        }
    }

    /**
     * selectMenuItem forwards to handleMenuItem, letting the ad callbacks switch pages through the
     * activity they are given.
     */
    companion object {
        @JvmStatic
        fun selectMenuItem(mainActivity: MainActivity, item: MenuItem) {
            mainActivity.handleMenuItem(item)
        }
    }
}
