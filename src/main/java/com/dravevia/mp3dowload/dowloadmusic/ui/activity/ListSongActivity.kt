/*
 * Shows the songs of one album, artist, folder or saved list, chosen by the intent extras, and
 * lets the user play, sort, remove or clear them. onCreate reads those extras, binds to
 * MusicPlayerService and wires up the adapter and popup menu. onResume then calls loadSongs, which
 * picks the first source that is set and fills the shared songs list inline, from a background
 * thread, or through the onSongsLoaded callback. The sort choice lives in two preference keys,
 * which songSortColumn and songSortOrder turn into ORDER BY strings for MediaStore and for the
 * list databases. Taps go to DialogMoreSongUtil, which is built with this activity as its
 * listener, and a one-second guard in lastClickTime covers both playSong and onSongItemClick.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils
import com.bumptech.glide.Glide
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravevia.mp3dowload.dowloadmusic.R
import butterknife.ButterKnife
import com.dravevia.mp3dowload.dowloadmusic.adapter.SongLightAdapter
import com.dravevia.mp3dowload.dowloadmusic.base.BaseActivity
import com.dravevia.mp3dowload.dowloadmusic.base.BaseApplication
import com.dravevia.mp3dowload.dowloadmusic.bus.CloseDialog
import com.dravevia.mp3dowload.dowloadmusic.database.SongListDao
import com.dravevia.mp3dowload.dowloadmusic.database.SongListSqliteHelper
import com.dravevia.mp3dowload.dowloadmusic.listener.AskYesNoListener
import com.dravevia.mp3dowload.dowloadmusic.listener.OnItemSongClickListener
import com.dravevia.mp3dowload.dowloadmusic.listener.SongListenner
import com.dravevia.mp3dowload.dowloadmusic.loader.GetSongFolder
import com.dravevia.mp3dowload.dowloadmusic.loader.TrackLoader
import com.dravevia.mp3dowload.dowloadmusic.model.Album
import com.dravevia.mp3dowload.dowloadmusic.model.Artist
import com.dravevia.mp3dowload.dowloadmusic.model.Favorite
import com.dravevia.mp3dowload.dowloadmusic.model.Folder
import com.dravevia.mp3dowload.dowloadmusic.model.Song
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService
import com.dravevia.mp3dowload.dowloadmusic.ui.dialog.DialogMoreListener
import com.dravevia.mp3dowload.dowloadmusic.ui.dialog.DialogMoreSongUtil
import com.dravevia.mp3dowload.dowloadmusic.utils.PreferenceUtils
import com.wang.avi.AVLoadingIndicatorView
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ListSongActivity : BaseActivity(), SongListenner, OnItemSongClickListener, DialogMoreListener {
    lateinit var mToolbar: Toolbar
    lateinit var rvListSong: RecyclerView
    lateinit var tv_title: TextView
    lateinit var btnMore: ImageButton
    lateinit var tvEmpty: TextView
    lateinit var btnPlayAll: TextView
    lateinit var btnAddSong: Button
    lateinit var tv_countSong: TextView
    lateinit var root: RelativeLayout
    lateinit var imgThumb: CircleImageView
    lateinit var loadingView: AVLoadingIndicatorView
    lateinit var adView: FrameLayout

    var layoutManager: LinearLayoutManager? = null
    var album: Album? = null
    var artist: Artist? = null
    @JvmField var favorite: Favorite? = null
    var folder: Folder? = null
    var moreSongDialogUtil: DialogMoreSongUtil? = null
    var sqliteHelper: SongListSqliteHelper? = null
    var songListDao: SongListDao? = null
    var sortDialog: Dialog? = null
    var preferenceUtils: PreferenceUtils? = null
    var songAdapter: SongLightAdapter? = null
    /**
     * Null until onServiceConnected runs, so playSong returns early and onSongItemClick treats the
     * service as idle until the bind completes.
     */
    @JvmField var musicService: MusicPlayerService? = null
    /**
     * Shared by playSong and onSongItemClick: each ignores a call within 1000 ms of the last
     * accepted one, and only an accepted call stamps the time.
     */
    var lastClickTime: Long = 0
    /**
     * The list behind the adapter and the count label; album, artist and folder loads refill it in
     * place, while the favourite branch replaces it with the list the DAO returns.
     */
    @JvmField var songs = ArrayList<Song>()
    /**
     * Set from bindService's result and from the connection callbacks; onDestroy unbinds only
     * while it is true.
     */
    var isServiceBound = false
    /**
     * Becomes true only after a DEFAULT_FAVORITE list has loaded; onDelete then asks the service
     * to reload its favourites.
     */
    var isPlayingFavorite = false
    var trackLoader: TrackLoader? = null
    var folderLoader: GetSongFolder? = null
    @JvmField var popupMenu: PopupMenu? = null

    var serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(
            componentName: ComponentName,
            iBinder: IBinder
        ) {
            // The cast ties this connection to MusicPlayerService's own binder type.
            val binder = iBinder as MusicPlayerService.MusicServiceBinder
            musicService = binder.service
            isServiceBound = true
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            isServiceBound = false
        }
    }

    /**
     * Hands the activity's songs list and the index to the service, starts the service with the
     * SETDATAOFFLINEPLAYER action, then opens PlayerActivity. It does nothing while the service is
     * not yet connected or within one second of the last accepted tap.
     */
    override fun playSong(list: ArrayList<Song>, position: Int) {
        if (musicService == null) {
            return
        }
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        musicService!!.setPlaylist(songs, position)
        musicService!!.currentPosition = position
        musicService!!.updatePlaylist()
        val intent = Intent(this, MusicPlayerService::class.java)
        intent.action = "com.dravevia.mp3dowload.dowloadmusic.ACTION.SETDATAOFFLINEPLAYER"
        startService(intent)
        startActivity(Intent(this, PlayerActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // Stamped only after a play goes through, so a call dropped by either check does not
        // restart the one-second window.
        lastClickTime = SystemClock.elapsedRealtime()
    }

    /**
     * Turns the stored sort codes into an ORDER BY string for SongListDao: SORT_TYPE 1 means year
     * and 999 title, SORT_ODER 111 means descending and 222 ascending. With nothing stored, the
     * defaults 999 and 222 give "TITLE ASC", and any unknown pair falls back to the same.
     */
    val songSortOrder: String
        get() {
            val sortType = preferenceUtils!!.sharedPreferences.getInt("SORT_TYPE", 999)
            val sortOder = preferenceUtils!!.sharedPreferences.getInt("SORT_ODER", 222)
            if (sortType == 1 && sortOder == 111) {
                return "YEAR DESC"
            } else if (sortType == 1 && sortOder == 222) {
                return "YEAR ASC"
            } else if (sortType == 999 && sortOder == 111) {
                return "TITLE DESC"
            } else if (sortType == 999 && sortOder == 222) {
                return "TITLE ASC"
            }
            return "TITLE ASC"
        }

    /**
     * Builds the sort dialog but leaves showing it to the caller. The radio buttons start from the
     * stored codes, so a type other than 1 checks Name and an order other than 111 checks
     * ascending. The dialog is kept in sortDialog so Cancel, saveSortSettings and onDestroy can
     * dismiss it.
     */
    fun showSortDialog(): Dialog {
        val dialog = Dialog(this)
        sortDialog = dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_sort)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setGravity(80)
        val btnSort: Button = dialog.findViewById(R.id.btnSort)
        val btnCancel: Button = dialog.findViewById(R.id.btnCancel)
        val rbYear: RadioButton = dialog.findViewById(R.id.rbYear)
        val rbName: RadioButton = dialog.findViewById(R.id.rbName)
        val rbASC: RadioButton = dialog.findViewById(R.id.rbASC)
        val rbDESC: RadioButton = dialog.findViewById(R.id.rbDESC)
        val sortType = preferenceUtils!!.sharedPreferences.getInt("SORT_TYPE", 999)
        val sortOder = preferenceUtils!!.sharedPreferences.getInt("SORT_ODER", 222)
        if (sortType == 1) rbYear.isChecked = true else rbName.isChecked = true
        if (sortOder == 111) rbDESC.isChecked = true else rbASC.isChecked = true
        btnSort.setOnClickListener {
            saveSortSettings(
                rbYear,
                rbASC,
                it
            )
        }
        btnCancel.setOnClickListener { sortDialog!!.dismiss() }
        return dialog
    }

    /**
     * Because delivery is sticky, a CloseDialog posted earlier still reaches this method. After
     * the song-options dialog is dismissed, the sticky event is replaced by CloseDialog(false), so
     * a later delivery of it closes nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun closeDialog(dialog: CloseDialog) {
        if (dialog.shouldClose) {
            if (moreSongDialogUtil != null && moreSongDialogUtil!!.dialog != null) {
                if (moreSongDialogUtil!!.dialog.isShowing) {
                    moreSongDialogUtil!!.dialog.dismiss()
                }
            }
            EventBus.getDefault().postSticky(CloseDialog(false))
        }
    }

    /**
     * Maps the checked buttons back to the codes that songSortColumn and songSortOrder read (Year
     * gives 1, otherwise 999; ascending gives 222, otherwise 111) and stores both.
     */
    fun saveSortSettings(rbYear: RadioButton, rbASC: RadioButton, v: View?) {
        val sortType = if (rbYear.isChecked) 1 else 999
        val sortOder = if (rbASC.isChecked) 222 else 111
        preferenceUtils!!.sharedPreferences.edit().putInt("SORT_TYPE", sortType).apply()
        val editor: SharedPreferences.Editor = preferenceUtils!!.sharedPreferences.edit()
        editor.putInt("SORT_ODER", sortOder)
        editor.apply()
        // apply updates the in-memory preferences at once, so this reload already sorts by the new
        // choice.
        loadSongs()
        sortDialog!!.dismiss()
    }

    /**
     * Removes the song from the activity's list by equality and from the adapter's items by
     * matching path, then updates the count and the empty label. When the favourites list is open,
     * the service also reloads its favourites.
     */
    override fun onDelete(song: Song) {
        songs.remove(song)
        val songAdapter = songAdapter
        var pos = 0
        for (i in 0 until songAdapter!!.items.size) {
            if (songAdapter.items[i].path == song.path) {
                pos = i
                break
            }
        }
        songAdapter.items.removeAt(pos)
        songAdapter.notifyItemRemoved(pos)
        // Rows after pos move up one place, so they are rebound from pos to the end.
        songAdapter.notifyItemRangeChanged(pos, songAdapter.items.size)
        if (isPlayingFavorite) {
            musicService!!.reloadFavorites()
        }
        val unused = songs.size
        tv_countSong.text = """${songs.size} ${getString(R.string.free_song)}"""
        updateEmptyState()
    }

    /**
     * Checks the sources in a fixed order (album, artist, folder, favourite) and loads only the
     * first one that is set. Album and artist use TrackLoader with a MediaStore filter on album_id
     * or artist_id. The activity is passed in as the listener, and onSongsLoaded is where the
     * list, adapter and count get filled for that path.
     */
    fun loadSongs() {
        if (album != null) {
            tv_title.text = album!!.name
            trackLoader = TrackLoader(this, this)
            trackLoader!!.sortOrder = songSortColumn
            trackLoader!!.setFilter("album_id = ?", arrayOf(album!!.id.toString()))
            trackLoader!!.load()
            Glide.with(this).load(AppUtils.albumArtUri(album!!.id)).placeholder(R.drawable.png_ic_album)
                .into(imgThumb)
        } else if (artist != null) {
            tv_title.text = artist!!.name
            trackLoader = TrackLoader(this, this)
            trackLoader!!.sortOrder = songSortColumn
            trackLoader!!.setFilter("artist_id = ?", arrayOf(artist!!.id.toString()))
            trackLoader!!.load()
            Glide.with(this).load(AppUtils.albumArtUri(artist!!.id)).placeholder(R.drawable.png_ic_artist)
                .into(imgThumb)
        } else if (folder != null) {
            Glide.with(this).load(R.drawable.shape_ic_folder_manager).into(imgThumb)
            folderLoader = GetSongFolder(this)
            folderLoader!!.sortOrder = songSortColumn
            tv_title.text = folder!!.name
            songs.clear()
            val loader = folderLoader!!
            val folderId = folder!!.id
            // ids of all media entries directly inside the folder
            val ids = ArrayList<Int>()
            // Two queries are needed. The Files table holds each entry's parent folder, and the
            // Audio table then narrows those ids to music rows with all columns for
            // songFromCursor. Both run on the calling thread, so the list is filled before this
            // branch returns.
            val cursor = loader.context?.contentResolver?.query(
                MediaStore.Files.getContentUri("external"),
                arrayOf("_id"),
                "parent = $folderId",
                null,
                null
            )
            cursor.use {
                if (it != null) {
                    while (it.moveToNext()) {
                        ids.add(it.getInt(0))
                    }
                }
            }
            val folderSongs = ArrayList<Song>()
            // An empty folder skips the second query, which leaves the list empty and shows the
            // empty label.
            if (ids.size != 0) {
                // only the music files among those ids
                val builder = StringBuilder(127)
                builder.append("_id in (")
                // Example: ids 5 and 9 build "_id in (5,9) ", and the full selection becomes "_id
                // in (5,9)  AND is_music != 0 ".
                for (i in 0 until ids.size) {
                    builder.append(ids[i])
                    builder.append(if (i == ids.size - 1) ") " else ",")
                }
                val selection = builder.toString() + " AND is_music != 0 "
                val sortOrder = loader.sortOrder
                try {
                    // A SecurityException gives a null cursor and an empty result. Any other
                    // exception is swallowed by the outer catch, and only the songs read before it
                    // are kept.
                    val songCursor = try {
                        loader.context?.contentResolver?.query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            null,
                            selection,
                            null,
                            sortOrder
                        )
                    } catch (e: SecurityException) {
                        null
                    }
                    songCursor.use {
                        if (it != null && it.count > 0) {
                            while (it.moveToNext()) {
                                folderSongs.add(loader.songFromCursor(it))
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            songs.addAll(folderSongs)
            // The adapter receives the same list object that songs holds.
            songAdapter!!.setSongs(songs)
            val unused = songs.size
            tv_countSong.text = """${songs.size} ${getString(R.string.free_song)}"""
            updateEmptyState()
        } else if (favorite != null) {
            if (favorite!!.name == "RECENTLY_ADDED") {
                tv_title.setText(R.string.free_favorite_recently_added)
                trackLoader = TrackLoader(this, this)
                trackLoader!!.sortOrder = songSortColumn
                // date_added is stored in seconds, so the cutoff is the current time in seconds
                // minus 604800 (seven days), appended to the loader's base selection.
                trackLoader!!.selection =
                    trackLoader!!.baseSelection + " AND date_added>=" + (System.currentTimeMillis() / 1000 - 604800)
                trackLoader!!.load()
            } else {
                // Every other favourite name reads from its own database, named by
                // favorite.databaseName, on a new thread. Each view change is posted back with
                // runOnUiThread, and the final post that fills the adapter is queued after the
                // header post, so it runs after it.
                Thread(Runnable {
                    sqliteHelper = SongListSqliteHelper(this, favorite!!.databaseName)
                    songListDao = SongListDao(sqliteHelper!!)
                    songs = songListDao!!.getSongs(songSortOrder)
                    if (favorite!!.name == "DEFAULT_FAVORITE") {
                        songs = songListDao!!.getSongs(songSortOrder)
                        runOnUiThread {
                            btnAddSong.setVisibility(View.VISIBLE)
                            Glide.with(this@ListSongActivity).load(R.drawable.shape_ic_heart)
                                .into(imgThumb)
                            tv_title.setText(R.string.free_favorite_song)
                            isPlayingFavorite = true
                        }
                    } else if (favorite!!.name == "MOST_PLAYED") {
                        // Ignores the stored sort choice and passes a limit of 50 along with the
                        // order by play count.
                        songs = songListDao!!.getSongs("COUNT_PLAYING DESC limit 50")

                        runOnUiThread {
                            // The menu button is hidden for the most-played and last-played lists,
                            // so their sort and clear options cannot be reached.
                            btnMore.setVisibility(View.GONE)
                            tv_title.setText(R.string.free_favorite_most_playing)
                        }
                    } else if (favorite!!.name == "LAST_PLAYED") {
                        songs = songListDao!!.getSongs("TIME_ADDED DESC limit 50")
                        runOnUiThread {
                            btnMore.setVisibility(View.GONE)
                            tv_title.setText(R.string.free_favorite_recently_played)
                        }
                    } else {
                        songs = songListDao!!.getSongs(songSortOrder)
                        runOnUiThread {
                            btnAddSong.setVisibility(View.VISIBLE)
                            tv_title.text = favorite!!.name
                        }
                    }
                    runOnUiThread {
                        loadingView.visibility = View.GONE
                        val unused = songs.size
                        tv_countSong.text = """${songs.size} ${getString(R.string.free_song)}"""
                        songAdapter!!.setSongs(songs)
                        updateEmptyState()
                    }
                }).start()
            }
        }
    }

    /**
     * Uses the same codes as songSortOrder but maps them to MediaStore columns for the loaders:
     * the Year option sorts by date_added and the Name option by title_key. For example, stored 1
     * and 111 give "date_added DESC".
     */
    val songSortColumn: String
        get() {
            val sortType = preferenceUtils!!.sharedPreferences.getInt("SORT_TYPE", 999)
            val sortOder = preferenceUtils!!.sharedPreferences.getInt("SORT_ODER", 222)
            if (sortType == 1 && sortOder == 111) {
                return "date_added DESC"
            } else if (sortType == 1 && sortOder == 222) {
                return "date_added ASC"
            } else if (sortType == 999 && sortOder == 111) {
                return "title_key DESC"
            } else if (sortType == 999 && sortOder == 222) {
                return "title_key ASC"
            }
            return "title_key ASC"
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fixes the font scale at 1.15 and rebuilds the metrics before the layout is inflated, so
        // sp sizes do not follow the system font setting; with a density of 2.0, scaledDensity
        // becomes 2.3.
        val config = resources.configuration
        config.fontScale = 1.15f
        val metrics = resources.displayMetrics
        val wm = getSystemService(WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        metrics.scaledDensity = config.fontScale * metrics.density
        config.densityDpi = resources.displayMetrics.xdpi.toInt()
        baseContext.resources.updateConfiguration(config, metrics)

        setContentView(R.layout.activity_list_song)
        ButterKnife.bind(this)
        BaseApplication.setCurrentActivity(this)
        preferenceUtils = PreferenceUtils.getInstance(this)
        BaseActivity.setupToolbar(mToolbar, this)

        val intent = intent
        // Any of these extras may be absent; loadSongs uses the first non-null one among album,
        // artist, folder and favourite, in that order.
        album = intent.getParcelableExtra("album_data")
        artist = intent.getParcelableExtra("artist_data")
        intent.getStringExtra("folder_name")
        folder = intent.getParcelableExtra("folder_extra")
        favorite = intent.getParcelableExtra("playlist_name")
        moreSongDialogUtil = DialogMoreSongUtil(this, this, false)
        val intentService = Intent(this@ListSongActivity, MusicPlayerService::class.java)
        isServiceBound = bindService(intentService, serviceConnection, BIND_AUTO_CREATE)

        mToolbar.setNavigationOnClickListener { onBackPressed() }
        songAdapter = SongLightAdapter(this, this)
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvListSong.layoutManager = layoutManager
        rvListSong.setHasFixedSize(true)
        rvListSong.adapter = songAdapter

        popupMenu = PopupMenu(this, btnMore)
        popupMenu!!.menuInflater.inflate(R.menu.popup_menu_list_song, popupMenu!!.menu)
        // only a favourite list or a playlist has its own song database to clear
        popupMenu!!.menu.findItem(R.id.action_clear_list).isVisible = favorite != null && favorite!!.name != "RECENTLY_ADDED"

        // Sort opens the sort dialog. Clear list shows an error when the list is empty; otherwise
        // it asks for confirmation, and on Yes it deletes every row of the list's database and
        // reloads. For any other item the dialog stays null and the show call does nothing, and
        // returning true marks the click as handled.
        popupMenu!!.setOnMenuItemClickListener { item ->
                val itemId = item.itemId
            var dialog: Dialog? = null
                if (itemId != R.id.sort) {
                    if (itemId == R.id.action_clear_list) {
                        if (songs.size <= 0) {
                            AppUtils.showError(this@ListSongActivity, getString(R.string.free_no_song_yet))
                        } else {
                            dialog = AppUtils.createYesNoDialog(
                                this@ListSongActivity,
                                object : AskYesNoListener {
                                    override fun onNo() {}
                                    override fun onYes() {
                                        songListDao!!.deleteAll(favorite!!.databaseName)
                                        loadSongs()
                                    }
                                },
                                getString(R.string.free_ask_delete_all_song)
                            )
                        }
                    }
                } else {
                    dialog = showSortDialog()
                }
                dialog?.show()
                true
            }

        //ads
        loadBanner(adView)
    }

    /**
     * unbindService throws if the binding is already gone, so that failure is ignored; the
     * current-activity slot is cleared last.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (sortDialog != null) {
            if (sortDialog!!.isShowing) {
                sortDialog!!.dismiss()
            }
        }
        if (isServiceBound) {
            try {
                unbindService(serviceConnection)
            } catch (e: Exception) {
            }
        }
        BaseApplication.setCurrentActivity(null)
    }

    /**
     * Opens only the song-options dialog and never plays directly. The second argument is true
     * only when the tapped song's path matches the service's current song. The last is true only
     * when the service has a non-empty playlist and a different song is current. The favourite is
     * passed through, and is null outside a favourite list.
     */
    override fun onSongItemClick(song: Song, i: Int) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }
        if (musicService == null || musicService!!.playList.isEmpty()) {
            if (favorite != null) {
                moreSongDialogUtil!!.showDialog(song, false, favorite, false)
            } else {
                moreSongDialogUtil!!.showDialog(song, false, null, false)
            }
        } else if (song.path == musicService!!.currentSong.path) {
            if (favorite != null) {
                moreSongDialogUtil!!.showDialog(song, true, favorite, false)
            } else {
                moreSongDialogUtil!!.showDialog(song, true, null, false)
            }
        } else {
            if (favorite != null) {
                moreSongDialogUtil!!.showDialog(song, false, favorite, true)
            } else {
                moreSongDialogUtil!!.showDialog(song, false, null, true)
            }
        }
        lastClickTime = SystemClock.elapsedRealtime()
    }

    /**
     * Every load path ends here, which makes it the place where the loading indicator is hidden.
     */
    fun updateEmptyState() {
        loadingView.visibility = View.GONE
        tvEmpty.visibility = if (songs.size > 0) View.GONE else View.VISIBLE
    }

    /**
     * Acts only when the song is in the list on screen. It removes the song from the open list's
     * database when one has been opened, then reloads; songs not in the list are ignored.
     */
    override fun onAddToFavorite(song: Song) {
        if (songs.contains(song)) {
            if (songListDao != null) {
                songListDao!!.deleteSong(song)
            }
            loadSongs()
        }
    }

    /**
     * All work is posted to the UI thread, so this may be called from any thread. The list is
     * cleared and refilled in place, so the field and the adapter keep the same object.
     */
    override fun onSongsLoaded(songs: ArrayList<Song>) {
        runOnUiThread {
            loadingView!!.visibility = View.GONE
            this.songs.clear()
            this.songs.addAll(songs)
            songAdapter!!.setSongs(this.songs)
            val unused = songs.size
            tv_countSong.text = """${this.songs.size} ${getString(R.string.free_song)}"""
            updateEmptyState()
        }
    }

    /**
     * Opens the system screen where the user can let this app modify system settings.
     */
    override fun onSetRingtone(song: Song) {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        intent.data = Uri.parse("package:$packageName")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        pendingSong = song // keep the song until the settings screen returns
    }

    /**
     * Needs a connected service; if musicService is still null, the call throws.
     */
    override fun onPlayNext(t: Song) {
        musicService!!.playNext(t)
    }

    /**
     * Reloads every time the activity returns to the foreground, including the first start after
     * onCreate, so changes made elsewhere are shown.
     */
    override fun onResume() {
        super.onResume()
        loadSongs()
    }
}
