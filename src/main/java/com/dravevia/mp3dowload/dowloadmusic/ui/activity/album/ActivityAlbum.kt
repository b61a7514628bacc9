/*
 * Shows albums in a two-column grid, with a count label, an empty-state label and a native ad in
 * native_view. onCreate sets the font scale and density, binds the views and starts one ad
 * request. onResume and a sticky NotifyDeleteMusic event both call loadData, which builds a fresh
 * AlbumLoader and runs its load on a new thread. Results come back through showAlbums, which
 * refills the shared albums list, builds a new adapter and updates both labels.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity.album

import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.util.Preconditions
import com.google.android.gms.ads.MobileAds
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dravevia.mp3dowload.dowloadmusic.R
import com.dravevia.mp3dowload.dowloadmusic.adapter.AlbumAdapter
import com.dravevia.mp3dowload.dowloadmusic.base.BaseActivity
import com.dravevia.mp3dowload.dowloadmusic.base.BaseActivityLoader
import com.dravevia.mp3dowload.dowloadmusic.bus.NotifyDeleteMusic
import com.dravevia.mp3dowload.dowloadmusic.listener.AlbumListenner
import com.dravevia.mp3dowload.dowloadmusic.loader.AlbumLoader
import com.dravevia.mp3dowload.dowloadmusic.model.Album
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
 * The activity is its own album click listener and loader listener, and passes itself to both
 * AlbumAdapter and AlbumLoader.
 */
class ActivityAlbum : BaseActivityLoader(), AlbumAdapter.OnItemAlbumClickListener,
    AlbumListenner {
    lateinit var albumLoader: AlbumLoader
    lateinit var albumAdapter: AlbumAdapter
    /**
     * Holds only the newest load thread; each loadData call replaces it without stopping or
     * joining the previous one.
     */
    var loadThread: Thread? = null
    var lastLoadTime: Long = 0
    lateinit var btnBack: ImageButton
    lateinit var native_view: TemplateView
    lateinit var rv_album: RecyclerView
    lateinit var tvEmpty: TextView
    lateinit var tv_count_album: TextView
    override fun loadData() {
        // Albums are queried sorted by album key on a background thread
        albumLoader = AlbumLoader(this, this)
        // All three query settings are assigned before the thread starts, so load() reads them
        // already set.
        albumLoader.sortOrder = "album_key"
        albumLoader.selection = null
        albumLoader.selectionArgs = null
        loadThread = Thread { albumLoader.load() }
        loadThread!!.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fixed font scale and density for this screen
        val config = resources.configuration
        // With a density of 2.0, the line setting scaledDensity gives 1.15 × 2.0 = 2.3, so
        // sp-sized text comes out 15% larger than the same dp size.
        config.fontScale = 1.15f
        val metrics = resources.displayMetrics
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        metrics.scaledDensity = config.fontScale * metrics.density
        // densityDpi takes the horizontal physical dpi truncated to an int, so an xdpi of 403.4
        // gives 403.
        config.densityDpi = resources.displayMetrics.xdpi.toInt()
        // This runs before setContentView, so the inflated layout picks up the changed values.
        baseContext.resources.updateConfiguration(config, metrics)
        setContentView(R.layout.fragment_album)
        btnBack = findViewById(R.id.btnBack)
        native_view = findViewById(R.id.native_view)
        rv_album = findViewById(R.id.rv_album)
        tvEmpty = findViewById(R.id.tvEmpty)
        tv_count_album = findViewById(R.id.tv_count_album)
        BaseActivity.setupTopBar(btnBack, this)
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
        // Each builder step has its own RemoteException handler, so a failed step is logged under
        // the "Ads" tag and the later steps still run.
        try {
            builder.withNativeAdOptions(adOptions)
        } catch (e: RemoteException) {
            Log.w("Ads", "Failed to specify native ad options", e)
        }
        try {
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

                // GONE removes the ad view from layout, so a failed load leaves no empty space.
                override fun onAdFailedToLoad(errorCode: Int) {
                    native_view.visibility = View.GONE
                }

                // The view appears only after an ad loads, then bounces down once over 1000 ms.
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
        // The request configuration is set before the loader is built and before loadAd, so the
        // test device IDs apply to this request.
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
        btnBack.setOnClickListener { onBackPressed() }
    }

    /**
     * The activity owns this list and clears and refills it on each result, so every new adapter
     * receives this same list instance.
     */
    var albums = ArrayList<Album>()
    /**
     * RecyclerView keeps every decoration that is added, so this flag stops repeated loads from
     * stacking the spacing.
     */
    var itemDecorationAdded = false

    override fun showAlbums(loadedAlbums: ArrayList<Album>) {
        albums.clear()
        albums.addAll(loadedAlbums)
        albumAdapter = AlbumAdapter(this, albums, this)
        // The span count of 2 matches the GridLayoutManager set below.
        if (!itemDecorationAdded) rv_album.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                24, true, 0
            )
        )
        itemDecorationAdded = true
        rv_album.setLayoutManager(GridLayoutManager(this, 2))
        // For example, 5 loaded albums give "5 " followed by the album label string.
        tv_count_album.text = loadedAlbums.size.toString() + " " + getString(R.string.free_tit_album)
        rv_album.setAdapter(albumAdapter)
        // An empty result hides the grid content and shows the empty-state label instead.
        if (albums.size > 0) {
            tvEmpty.visibility = View.GONE
        } else {
            tvEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * Because the subscription is sticky, a NotifyDeleteMusic posted before registration is still
     * delivered when the activity registers. MAIN runs the reload on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDeleteSong(music: NotifyDeleteMusic) {
        loadData()
    }

    /**
     * A reload runs each time the screen comes to the foreground, including right after onCreate,
     * so deletions made elsewhere show up.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

}
