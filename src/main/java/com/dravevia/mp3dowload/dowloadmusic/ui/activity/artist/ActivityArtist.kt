/*
 * Shows artists in a three-column grid, with a count label, an empty-state label and a native ad
 * in native_view. onCreate sets a black navigation bar, the font scale and density, and builds the
 * grid and its single adapter once. It also starts one ad request. onResume and a sticky
 * NotifyDeleteMusic event call loadData, which creates a new ArtistLoader and runs it on a fresh
 * thread. Results arrive in showArtists, which refills the shared artists list and passes it to
 * the existing adapter.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.artist

import android.graphics.Color
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.util.Preconditions
import com.google.android.gms.ads.MobileAds
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dravevia.mp3dowload.dowloadmusic.R
import com.dravevia.mp3dowload.dowloadmusic.adapter.ArtistAdapter
import com.dravevia.mp3dowload.dowloadmusic.base.BaseActivity
import com.dravevia.mp3dowload.dowloadmusic.base.BaseActivityLoader
import com.dravevia.mp3dowload.dowloadmusic.bus.NotifyDeleteMusic
import com.dravevia.mp3dowload.dowloadmusic.listener.ArtistListenner
import com.dravevia.mp3dowload.dowloadmusic.loader.ArtistLoader
import com.dravevia.mp3dowload.dowloadmusic.model.Artist
import com.dravevia.mp3dowload.dowloadmusic.utils.AppConstants
import com.dravevia.mp3dowload.dowloadmusic.utils.GridSpacingItemDecoration
import com.dravevia.nativeadsbig.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.AdRequest

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity serves as both the artist click listener and the loader listener, passing itself to
 * ArtistAdapter and ArtistLoader.
 */
class ActivityArtist : BaseActivityLoader(), ArtistAdapter.OnItemArtistClickListener,
    ArtistListenner {
    /**
     * Declared as LinearLayoutManager but given a GridLayoutManager, which is a subclass of it.
     */
    lateinit var layoutManager: LinearLayoutManager
    lateinit var artistLoader: ArtistLoader
    lateinit var artistAdapter: ArtistAdapter
    /**
     * Holds only the thread from the latest loadData call; earlier threads are neither stopped nor
     * joined.
     */
    var loadThread: Thread? = null
    var lastLoadTime: Long = 0
    lateinit var native_view: TemplateView
    lateinit var rv_artist: RecyclerView
    lateinit var tvEmpty: TextView
    lateinit var tv_count_artist: TextView
    lateinit var mToolbar: Toolbar
    override fun loadData() {
        // Artists are queried sorted by artist key on a background thread
        artistLoader = ArtistLoader(this, this)
        // The sort order is set before the thread starts. Unlike the album screen, no selection or
        // selection arguments are assigned here.
        artistLoader.sortOrder = "artist_key"
        loadThread = Thread { artistLoader.load() }
        loadThread!!.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor = Color.BLACK
        // Fixed font scale and density for this screen
        val config = resources.configuration
        config.fontScale = 1.15f
        val metrics = resources.displayMetrics
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        // With a density of 3.0, scaledDensity becomes 1.15 × 3.0 = 3.45, which scales sp text 15%
        // above dp.
        metrics.scaledDensity = config.fontScale * metrics.density
        // xdpi is truncated, so 440.7 becomes a densityDpi of 440.
        config.densityDpi = resources.displayMetrics.xdpi.toInt()
        // This is applied before setContentView so inflation uses the adjusted values.
        baseContext.resources.updateConfiguration(config, metrics)
        setContentView(R.layout.fragment_artist)
        mToolbar = findViewById(R.id.mToolbar)
        native_view = findViewById(R.id.native_view)
        rv_artist = findViewById(R.id.rv_artist)
        tvEmpty = findViewById(R.id.tvEmpty)
        tv_count_artist = findViewById(R.id.tv_count_artist)
        BaseActivity.setupTopBar(mToolbar, this)
        // The decoration's span count of 3 matches this layout manager's column count.
        layoutManager = GridLayoutManager(this, 3)
        // The decoration is added once here rather than on each load, so reloads never stack
        // spacing.
        rv_artist.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                16,
                true,
                0
            )
        )
        // One adapter lives for the whole activity; later results reach it through setArtists
        // instead of a new instance.
        artistAdapter = ArtistAdapter(this, this)
        rv_artist.setHasFixedSize(true)
        rv_artist.setLayoutManager(layoutManager)
        rv_artist.setAdapter(artistAdapter)
        // Native ad shown in native_view
        val videoOptionsBuilder = VideoOptions.Builder()
        videoOptionsBuilder.setStartMuted(true)
        val videoOptions = videoOptionsBuilder.build()
        val nativeAdBuilder = NativeAdOptions.Builder()
        nativeAdBuilder.setVideoOptions(videoOptions)
        val adOptions = nativeAdBuilder.build()
        val adUnitId = getString(R.string.ads_native)
        Preconditions.checkNotNull(this, "context cannot be null")
        var adLoader: AdLoader? = null
        val builder = AdLoader.Builder(this, adUnitId)
        // Each ad builder call is wrapped separately, so a RemoteException from one is logged
        // under "Ads" and the others still run.
        try {
            builder.withNativeAdOptions(adOptions)
        } catch (e: RemoteException) {
            Log.w("Ads", "Failed to specify native ad options", e)
        }
        try {
            // The loaded native ad is handed to the template view to render.
            builder.forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                native_view.setNativeAd(
                    it
                )
            })
        } catch (e: RemoteException) {
            Log.w("Ads", "Failed to add google native ad listener", e)
        }
        try {
            builder.withAdListener(object : AdListener() {
                override fun onAdClosed() {
                }

                override fun onAdClicked() {
                }

                // On failure the ad view is set to GONE and takes no space in the layout.
                override fun onAdFailedToLoad(errorCode: Int) {
                    native_view.visibility = View.GONE
                }

                // The ad view becomes visible only after a successful load, then plays a
                // one-second bounce-in animation once.
                override fun onAdLoaded() {
                    native_view.visibility = View.VISIBLE
                    YoYo.with(Techniques.BounceInDown)
                        .duration(1000)
                        .repeat(0)
                        .playOn(native_view)
                }
            })
        } catch (e: RemoteException) {
            Log.w("Ads", "Failed to set AdListener.", e)
        }
        try {
            builder.build()
        } catch (e: RemoteException) {
            Log.w("Ads", "Failed to build AdLoader.", e)
        }
        val testDeviceIds =
            AppConstants.getTestDeviceIds()
        val configuration =
            RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        // The test device IDs are set before the loader is built and the request is sent, so they
        // apply to this load.
        MobileAds.setRequestConfiguration(configuration)
        try {
            adLoader = builder.build()
        } catch (e: RemoteException) {
            Log.w("Ads", "Failed to build AdLoader.", e)
        }
        val requestBuilder = AdRequest.Builder()
        requestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID")
        val adRequest = requestBuilder.build()
        try {
            adLoader!!.loadAd(adRequest)
        } catch (e: RemoteException) {
            Log.w("Ads", "Failed to load ad.", e)
        }
        // The toolbar's navigation icon triggers the same back handling as the system back button.
        mToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * This list is cleared and refilled in place, so the adapter receives the same instance on
     * every call.
     */
    var artists = ArrayList<Artist>()
    override fun showArtists(loadedArtists: ArrayList<Artist>) {
        artists.clear()
        artists.addAll(loadedArtists)
        artistAdapter.setArtists(artists)
        // For example, 12 loaded artists give "12 " plus the artist label string.
        tv_count_artist.text = loadedArtists.size.toString() + " " + getString(R.string.free_tit_artist)
        // With zero artists the empty-state label is shown; otherwise it is hidden.
        if (artists.size > 0) {
            tvEmpty.visibility = View.GONE
        } else {
            tvEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * A sticky NotifyDeleteMusic posted before registration is still delivered at registration;
     * MAIN runs the reload on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDeleteSong(music: NotifyDeleteMusic) {
        loadData()
    }

    /**
     * The list reloads on every return to the foreground, including the first after onCreate.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

}
