package com.dravevia.mp3dowload.dowloadmusic.ui.activity.album

import android.os.Bundle
import android.os.RemoteException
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
import com.google.android.gms.internal.ads.zzabq
import com.google.android.gms.internal.ads.zzaeh
import com.google.android.gms.internal.ads.zzahh
import com.google.android.gms.internal.ads.zzanf
import com.google.android.gms.internal.ads.zzvi
import com.google.android.gms.internal.ads.zzvq
import com.google.android.gms.internal.ads.zzwc
import com.google.android.gms.internal.ads.zzwl
import com.google.android.gms.internal.ads.zzwr
import com.google.android.gms.internal.ads.zzxi
import com.google.android.gms.internal.ads.zzzj
import com.google.android.gms.internal.ads.zzzk

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActivityAlbum : BaseActivityLoader(), AlbumAdapter.OnItemAlbumClickListener,
    AlbumListenner {
    lateinit var albumLoader: AlbumLoader
    lateinit var albumAdapter: AlbumAdapter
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
        config.fontScale = 1.15f
        val metrics = resources.displayMetrics
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        metrics.scaledDensity = config.fontScale * metrics.density
        config.densityDpi = resources.displayMetrics.xdpi.toInt()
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
        videoOptionsBuilder.a = true
        val videoOptions = videoOptionsBuilder.a()
        val nativeAdBuilder = NativeAdOptions.Builder()
        nativeAdBuilder.e = videoOptions
        val adOptions = nativeAdBuilder.a()
        val adUnitId = getString(R.string.ads_native)
        Preconditions.checkNotNull(this, "context cannot be null")
        val adService: zzwc? = zzwr.j.b
        val adFactory = zzanf()
        var adLoader: AdLoader? = null
        if (adService == null) {
            throw NullPointerException()
        }
        val builder = zzwl(adService, this, adUnitId, adFactory).b(this, false) as zzxi
        try {
            builder.J2(zzaeh(adOptions))
        } catch (e: RemoteException) {
            zzabq.H3("Failed to specify native ad options", e)
        }
        try {
            builder.f8(zzahh(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                native_view.setNativeAd(
                    it
                )
            }))
        } catch (e: RemoteException) {
            zzabq.H3("Failed to add google native ad listener", e)
        }
        try {
            builder.X4(zzvi(object : AdListener() {
                override fun A() {
                }

                override fun onAdClicked() {
                }

                override fun p() {
                    native_view.visibility = View.GONE
                }

                override fun z() {
                    native_view.visibility = View.VISIBLE
                    YoYo.with(Techniques.BounceInDown)
                        .duration(1000)
                        .repeat(0)
                        .playOn(native_view)
                }
            }))
        } catch (e: RemoteException) {
            zzabq.H3("Failed to set AdListener.", e)
        }
        try {
            builder.B7()
        } catch (e: RemoteException) {
            zzabq.B3("Failed to build AdLoader.", e)
        }
        val testDeviceIds =
            AppConstants.getTestDeviceIds()
        val configuration =
            RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)
        try {
            adLoader = AdLoader(this, builder.B7())
        } catch (e: RemoteException) {
            zzabq.B3("Failed to build AdLoader.", e)
        }
        val requestBuilder = zzzj()
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID")
        val adRequest = zzzk(requestBuilder)
        try {
            adLoader!!.b.u5(zzvq.a(adLoader.a, adRequest))
        } catch (e: RemoteException) {
            zzabq.B3("Failed to load ad.", e)
        }
        btnBack.setOnClickListener { onBackPressed() }
    }

    var albums = ArrayList<Album>()
    var itemDecorationAdded = false

    fun showAlbums(songs: ArrayList<Album>) {
        albums.clear()
        albums.addAll(songs)
        albumAdapter = AlbumAdapter(this, albums, this)
        if (!itemDecorationAdded) rv_album.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                24, true, 0
            )
        )
        itemDecorationAdded = true
        rv_album.setLayoutManager(GridLayoutManager(this, 2))
        tv_count_album.text = songs.size.toString() + " " + getString(R.string.free_tit_album)
        rv_album.setAdapter(albumAdapter)
        if (albums.size > 0) {
            tvEmpty.visibility = View.GONE
        } else {
            tvEmpty.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onDeleteSong(music: NotifyDeleteMusic) {
        loadData()
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

}
