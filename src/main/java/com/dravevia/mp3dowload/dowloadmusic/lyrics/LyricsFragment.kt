/*
 * Shows lyrics for the song the bound MusicPlayerService is playing. On start the fragment binds
 * to the service; once connected it registers itself on the service, and for online playback it
 * either reuses the lyric model cached on the service (when its song name equals the current
 * title) or searches online. For local playback it reads lyrics from the audio file's tag or from
 * .lrc/.txt files beside it. Each transition shown here leaves one of lyricsSearchView,
 * loadingView and scrollView visible, and results are stored on the service (lyricModel for online
 * text, lyricData for parsed local lyrics) so they outlive this fragment.
 */
package com.dravevia.mp3dowload.dowloadmusic.lyrics

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.IBinder
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils
import androidx.core.widget.NestedScrollView

import com.dravevia.mp3dowload.dowloadmusic.R
import com.dravevia.mp3dowload.dowloadmusic.base.BaseFragment
import com.dravevia.mp3dowload.dowloadmusic.bus.ChangePage
import com.dravevia.mp3dowload.dowloadmusic.bus.LyricEvent
import com.dravevia.mp3dowload.dowloadmusic.database.lyric.LyricsDao
import com.dravevia.mp3dowload.dowloadmusic.database.lyric.LyricsHelper
import com.dravevia.mp3dowload.dowloadmusic.model.LyricOnlineModel
import com.dravevia.mp3dowload.dowloadmusic.model.Song
import com.dravevia.mp3dowload.dowloadmusic.service.MusicPlayerService
import com.dravevia.mp3dowload.dowloadmusic.utils.LyricsFileFilter

import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.tag.FieldKey

class LyricsFragment : BaseFragment() {
    /**
     * Set from bindService's return value in onStart and from the connection callbacks; onDestroy
     * unbinds only while it is true.
     */
    var isBound = false
    var musicService: MusicPlayerService? = null
    /**
     * Delays the local lookup by 1.5 s; each loadLocalLyrics call cancels the pending timer first,
     * so several quick calls collapse into one lookup.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Cancelled with cancel(false), so a doInBackground already running is not interrupted and
     * still writes to the service.
     */
    var lyricsTask: AsyncTask<*, *, *>? = null
    var lyricsHelper: LyricsHelper? = null
    var lyricsDao: LyricsDao? = null
    /**
     * Connection callbacks arrive asynchronously after onStart; everything that needs musicService
     * is started from here.
     */
    var serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            musicService = (service as MusicPlayerService.MusicServiceBinder).service
            isBound = true
            if (musicService != null) {
                // Assigned before the reads below, so the calls through
                // musicService.lyricsFragment land on this fragment.
                musicService!!.lyricsFragment = this@LyricsFragment
                if (musicService!!.isOnline) {
                    val currentAudio = musicService!!.onlineSong
                    val lyricModel = musicService!!.lyricModel
                    // Reuse is decided by title equality: a cached model for "Song A" while "Song
                    // B" plays triggers a fresh online search instead.
                    if (currentAudio != null && lyricModel != null && currentAudio.title == lyricModel.getSongName()) {
                            val musicServiceLycFrag = musicService!!.lyricsFragment
                            musicServiceLycFrag.showLyric(musicService!!.lyricModel)
                    } else {
                        musicService!!.lyricsFragment.searchLyricsForCurrentSong()
                    }
                } else {
                    loadLocalLyrics()
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            isBound = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_lyrics, container, false)
    }

    /**
     * Looks the view up on every call and yields null when the fragment has no view yet or any
     * more.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /**
     * Uses whatever is typed in edtNameSong as the query; the AtomicReference and the
     * isManualSearch flag are handed to OnlineLyricListener together with this fragment. Nothing
     * happens when the view is absent.
     */
    fun findLyricOnline(isManualSearch: Boolean) {
        AppUtils.hideKeyboard(view?.findViewById<EditText>(R.id.edtNameSong))
        if (view?.findViewById<View>(R.id.lyricsSearchView) != null) {
            view!!.findViewById<View>(R.id.lyricsSearchView).visibility = View.GONE
            view!!.findViewById<View>(R.id.scrollView).visibility = View.GONE
            view!!.findViewById<View>(R.id.loadingView).visibility = View.VISIBLE
            val gGFindLyrics = GGFindLyrics(context)
            val songName = AtomicReference<String?>()
            songName.set(view!!.findViewById<EditText>(R.id.edtNameSong).text.toString())
            gGFindLyrics.findLyric(
                songName.get(),
                OnlineLyricListener(this, songName, isManualSearch)
            )
        }
    }

    /**
     * Queries with the online song's title and copies it into the edit box first, so a failed
     * search leaves it ready for manual editing.
     */
    fun searchLyricsForCurrentSong() {
        val songName = musicService?.onlineSong?.title
        if (view?.findViewById<View>(R.id.lyricsSearchView) != null) {
            view!!.findViewById<EditText>(R.id.edtNameSong).setText(songName)

            view!!.findViewById<View>(R.id.lyricsSearchView).visibility = View.GONE
            view!!.findViewById<View>(R.id.scrollView).visibility = View.GONE
            view!!.findViewById<View>(R.id.loadingView).visibility = View.VISIBLE
            val gGFindLyrics = GGFindLyrics(context)
            gGFindLyrics.findLyric(songName, object : GGFindLyrics.OnFindLyricListener {
                // Clears the service's parsed lyricData; the title is put back into the edit box
                // only when it is empty, so text the user typed is kept.
                override fun onFailed() {
                    Log.e("findLyricFromOnlineMode", "Failed")
                    if (musicService != null) {
                        musicService!!.lyricData = null
                    }
                    // The callback can arrive after the view is gone, so UI changes are skipped in
                    // that case.
                    if (view?.findViewById<View>(R.id.edtNameSong) != null) {
                        if (TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.edtNameSong).text)) {
                            view!!.findViewById<EditText>(R.id.edtNameSong).setText(songName)
                        }
                        view!!.findViewById<View>(R.id.loadingView).visibility = View.GONE
                        view!!.findViewById<View>(R.id.lyricsSearchView).visibility = View.VISIBLE
                        view!!.findViewById<View>(R.id.scrollView).visibility = View.GONE
                    }
                }

                // Storing the model on the service lets a later reconnect show it directly through
                // the title match in onServiceConnected instead of searching again.
                override fun onSuccess(str: String) {
                    Log.e("Success", str)
                    view?.findViewById<EditText>(R.id.edtNameSong)?.setText("")
                    val lyricOnlineModel = LyricOnlineModel(songName, str)
                    if (musicService != null) {
                        musicService!!.lyricModel = lyricOnlineModel
                    }
                    if (view != null) {
                        showLyric(lyricOnlineModel)
                    }
                }
            })
        }
    }

    /**
     * Needs the fragment's view. A non-null model clears lyricData so the service holds only the
     * online lyric; a null or empty lyric shows the search view, otherwise the scroll view is
     * reset to the top over 2500 ms and shown. tvLyrics always receives the lyric text, even when
     * it is null.
     */
    fun showLyric(lyricOnlineModel: LyricOnlineModel?) {
        if (lyricOnlineModel != null) {
            if (musicService != null) {
                musicService!!.lyricData = null
            }
        }
        if (TextUtils.isEmpty(lyricOnlineModel?.getLyric())) {
            view!!.findViewById<View>(R.id.lyricsSearchView).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.loadingView).visibility = View.GONE
            view!!.findViewById<View>(R.id.scrollView).visibility = View.GONE
        } else {
            view!!.findViewById<View>(R.id.loadingView).visibility = View.GONE
            view!!.findViewById<NestedScrollView>(R.id.scrollView)
                .smoothScrollTo(0, 0, 2500)
            view!!.findViewById<View>(R.id.lyricsSearchView).visibility = View.GONE
            view!!.findViewById<View>(R.id.scrollView).visibility = View.VISIBLE
        }
        (view!!.findViewById<View>(R.id.tvLyrics) as TextView).text = lyricOnlineModel?.getLyric()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper and DAO are created here, once per view, before any listener can use them.
        lyricsHelper = LyricsHelper(context)
        lyricsDao = LyricsDao(lyricsHelper!!)
        // Both find buttons share LyricsSearchClickListener and differ only in the first argument,
        // 0 here and 1 for btnFindOtherLyric.
        view!!.findViewById<View>(R.id.btnFindLyrics).setOnClickListener(
            LyricsSearchClickListener(
                0,
                this
            )
        )
        view!!.findViewById<View>(R.id.btnCancelFindLyrics)
            .setOnClickListener(PageClickListener.changePage)
        view!!.findViewById<View>(R.id.btnFindOtherLyric).setOnClickListener(
            LyricsSearchClickListener(
                1,
                this
            )
        )
        view!!.findViewById<EditText>(R.id.edtNameSong).setOnEditorActionListener(
            LyricSearchActionListener(
                this
            )
        )
        view!!.findViewById<View>(R.id.tvLyrics).setOnClickListener(PageClickListener.showLyric)
        val btnFindOtherLyric: TextView = view!!.findViewById(R.id.btnFindOtherLyric)
        val underline: String
        // The string is wrapped in <u> tags so Html.fromHtml renders the button text underlined.
        underline = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            "<u>" + getString(R.string.free_find_on_gg) + "</u>"
        } else {
            "<u>" + getString(R.string.free_find_on_gg) + "</u>"
        }
        // The one-argument Html.fromHtml is deprecated from Android N, so the mode-taking overload
        // is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            btnFindOtherLyric.text =
                Html.fromHtml(underline, Html.FROM_HTML_MODE_COMPACT)
        } else {
            btnFindOtherLyric.text = Html.fromHtml(underline)
        }
    }

    /**
     * Builds a web search URL from the edit box text, URL-encoded as UTF-8: "Hello World" gives
     * q=lyric+Hello+World. The raw text also goes as the title extra, and IS_FIND_LYRIC_ONLINE is
     * set to true for BrowserLyricActivity.
     */
    @Throws(UnsupportedEncodingException::class)
    fun openGoogleLyricSearch() {
        val editText: EditText = view!!.findViewById(R.id.edtNameSong)
        val findString: String = editText.text.toString()
        val lyricUrl =
            "https://www.google.com/search?q=lyric+" + URLEncoder.encode(findString, "UTF-8")
        val lyricIntent = Intent(activity, BrowserLyricActivity::class.java)
        lyricIntent.putExtra("URL_LYRIC", lyricUrl)
        lyricIntent.putExtra("TITLE", findString)
        lyricIntent.putExtra("IS_FIND_LYRIC_ONLINE", true)
        startActivity(lyricIntent)
    }

    /**
     * BIND_AUTO_CREATE starts the service if it is not running; isBound only says the bind request
     * was accepted, while musicService stays null until onServiceConnected.
     */
    override fun onStart() {
        super.onStart()
        val intent = Intent(context, MusicPlayerService::class.java)
        isBound = context?.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE) == true
    }

    /**
     * Stops the pending timer and task, and clears the service's fragment reference only if it
     * still points here, so a newer fragment that registered itself is not unset. Unbind errors
     * are swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        lyricsTask?.cancel(false)
        if (musicService?.lyricsFragment === this) {
            musicService!!.lyricsFragment = null
        }
        if (isBound) {
            try {
                context?.unbindService(serviceConnection)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Shows the loading view and fills the edit box with the current song title, then defers the
     * actual read to the timer.
     */
    @SuppressLint("StaticFieldLeak")
    fun loadLocalLyrics() {
        if (view?.findViewById<View>(R.id.lyricsSearchView) != null) {
            view!!.findViewById<View>(R.id.lyricsSearchView).visibility = View.GONE
            view!!.findViewById<View>(R.id.loadingView).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.scrollView).visibility = View.GONE
            view!!.findViewById<EditText>(R.id.edtNameSong)
                .setText(musicService?.getCurrentSong()?.title)
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            // 1500 ms total with 500 ms ticks; the ticks do nothing, and only onFinish matters.
            countDownTimer = object : CountDownTimer(1500, 500) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    if (lyricsTask != null) {
                        lyricsTask!!.cancel(false)
                    }
                    // The song is read when the timer fires, not when loadLocalLyrics was called,
                    // so a track change during the delay is picked up.
                    val song = musicService?.getCurrentSong()
                    lyricsTask = @SuppressLint("StaticFieldLeak") object :
                        AsyncTask<Void?, Void?, Lyrics>() {
                        // Tries each parser class from Lyrics.lyricsClasses in order; the first
                        // whose isSupported is true parses the text and ends the loop. A class
                        // that throws is skipped. If none accepts, a plain Lyrics parses the text.
                        // The result goes to the service as lyricData and the UI is updated on the
                        // main thread.
                        override fun doInBackground(vararg params: Void?): Lyrics? {
                            val lyricsText = readLyricsText(song)
                            var result: Lyrics? = null
                            if (!TextUtils.isEmpty(lyricsText)) {
                                val lyricsParserList = Lyrics.lyricsClasses
                                for (lyrics in lyricsParserList) {
                                    try {
                                        val parser = lyrics.newInstance()
                                        parser.setText(lyricsText)
                                        if (parser.isSupported()) {
                                            result = parser.parse(false)
                                            break
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                if (result == null) {
                                    result = Lyrics()
                                    result.setText(lyricsText)
                                    result.parse(false)
                                }

                                if (musicService != null) {
                                    musicService!!.lyricData = result!!.toLyricData()
                                }
                                activity?.runOnUiThread(ShowLocalLyric(this@LyricsFragment))
                            } else {
                                // No text found: lyricData is cleared and ShowSavedLyric runs on
                                // the UI thread instead.
                                if (musicService != null) {
                                    musicService!!.lyricData = null
                                }
                                activity?.runOnUiThread(ShowSavedLyric(this@LyricsFragment))
                            }
                            return result
                        }
                    }.execute()
                }
            }
            countDownTimer!!.start()
        }
    }

    /**
     * Source priority: synchronized lyrics in the tag; then the first synchronized .lrc/.txt file
     * beside the audio file; then the last non-blank such file read; then the tag text even if not
     * synchronized. Returns null for a null song.
     */
    private fun readLyricsText(song: Song?): String? {
        if (song == null) {
            return null
        }
        var lyrics: String? = null
        val file = File(song.path)
        try {
            val f = AudioFileIO.read(file)
            val tag = f.getTag()
            lyrics = tag.getFirst(FieldKey.LYRICS)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // trim { it <= ' ' } strips control characters and spaces like Java's String.trim, so a
        // whitespace-only tag counts as empty.
        if (lyrics != null && lyrics.trim { it <= ' ' }.isNotEmpty() && Lyrics.isSynchronized(lyrics)) {
            return lyrics
        }
        val musicDirectory = file.absoluteFile.parentFile
        if (musicDirectory != null && musicDirectory.exists() && musicDirectory.isDirectory) {
            var fileName = file.name
            // Only the last extension is removed: "track.01.mp3" becomes "track.01".
            val index = fileName.lastIndexOf('.')
            if (index != -1) {
                fileName = fileName.substring(0, index)
            }
            // Quoting makes characters such as "(" or "." in names like "Song (Live)" match
            // literally instead of as regex syntax.
            val escapedFileName = Pattern.quote(fileName)
            val escapedTitle = Pattern.quote(song.title)
            val patterns: MutableList<Pattern> = ArrayList()
            // Matches any name containing the base file name or the title, case-insensitively,
            // ending in .lrc or .txt. For Song.mp3 both Song.lrc and "my song live.TXT" match.
            patterns.add(
                Pattern.compile(
                    String.format(".*%s.*\\.(lrc|txt)", escapedFileName),
                    Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
                )
            )
            patterns.add(
                Pattern.compile(
                    String.format(".*%s.*\\.(lrc|txt)", escapedTitle),
                    Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
                )
            )
            // A null listing (for example an unreadable directory) falls back to the tag lyrics.
            val lyricFiles: Array<File> =
                musicDirectory.listFiles(LyricsFileFilter(patterns)) ?: return lyrics
            if (lyricFiles.isEmpty()) return lyrics

            // listFiles has no guaranteed order, so among several unsynchronized files the one
            // returned depends on directory order.
            for (lyricFile in lyricFiles) {
                try {
                    // Reads the whole file as text
                    val fileText: String = AppUtils.readFile(lyricFile)
                    if (fileText.trim { it <= ' ' }.isNotEmpty()) {
                        if (Lyrics.isSynchronized(fileText)) {
                            return fileText
                        }
                        lyrics = fileText
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return lyrics
    }

    /**
     * Sticky, so a pending event is also delivered when the subscriber registers. Only isSaveLyric
     * true reloads: online playback shows the service's model, and otherwise local lyrics are read
     * again. A false sticky event is then posted so the same request is not replayed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(lyricEvent: LyricEvent?) {
        if (lyricEvent != null) {
            if (lyricEvent.isSaveLyric) {
                if (musicService != null && musicService!!.isOnline) {
                    showLyric(musicService!!.lyricModel)
                } else {
                    loadLocalLyrics()
                }
                EventBus.getDefault().postSticky(LyricEvent(false))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun changePage(page: ChangePage) {
    }
}
