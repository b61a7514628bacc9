/*
 * A click handler whose integer mode picks one of two lyrics actions on a LyricsFragment, which is
 * cast from the untyped fragment on every click. Both modes first check the network and show a
 * no-internet message if it is down. Mode 0 needs a non-empty song name field and then calls
 * findLyricOnline(true). Mode 1 hides the search UI and opens BrowserLyricActivity on a Google
 * search for the typed name. In both modes, a busy music service sends the user to
 * openGoogleLyricSearch instead, and any other mode throws.
 */
package com.dravevia.mp3dowload.dowloadmusic.lyrics

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.dravevia.mp3dowload.dowloadmusic.utils.AppUtils
import androidx.core.widget.NestedScrollView
import com.dravevia.mp3dowload.dowloadmusic.R
import java.net.URLEncoder

class LyricsSearchClickListener(val mode: Int, val fragment: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val e = (fragment as LyricsFragment)
                if (AppUtils.isNetworkAvailable(e.getContext())) {
                    if ((e.findCachedViewById(R.id.edtNameSong) as EditText).text.toString().isNotEmpty()) {
                        // The comparison with true makes a null musicService count as not busy, so
                        // the online lookup runs without a service.
                        if (e.musicService?.isBusy == true) {
                            e.openGoogleLyricSearch()
                        } else {
                            e.findLyricOnline(true)
                        }
                    } else {
                        AppUtils.showError(e.getContext(), e.getString(R.string.free_input_name_song))
                    }
                } else {
                    e.showMessage(e.getString(R.string.free_no_internet))
                }
            }
            1 -> {
                val e = (fragment as LyricsFragment)
                if (AppUtils.isNetworkAvailable(e.getContext())) {
                    if (e.musicService?.isBusy == true) {
                        e.openGoogleLyricSearch()
                    } else {
                        // Hides the keyboard and the scroll view before leaving for the browser
                        // screen.
                        AppUtils.hideKeyboard(e.findCachedViewById(R.id.edtNameSong) as EditText)
                        (e.findCachedViewById(R.id.scrollView) as NestedScrollView).visibility = View.GONE
                        // An empty field is filled with the current song's title, so the search
                        // uses that title when nothing was typed.
                        if (TextUtils.isEmpty((e.findCachedViewById(R.id.edtNameSong) as EditText).text)) {
                            (e.findCachedViewById(R.id.edtNameSong) as EditText).setText(e.musicService?.getCurrentSong()?.title)
                        }
                        val nameSong = (e.findCachedViewById(R.id.edtNameSong) as EditText).text.toString()
                        (e.findCachedViewById(R.id.loadingView) as LinearLayout).visibility = View.GONE
                        (e.findCachedViewById(R.id.lyricsSearchView) as ConstraintLayout).visibility = View.VISIBLE
                        // Encoding turns spaces into plus signs, so "Hello World" gives the URL
                        // ending in "q=lyric+Hello+World".
                        val query = URLEncoder.encode(nameSong, "UTF-8")
                        val intent = Intent(e.getActivity(), BrowserLyricActivity::class.java)
                        intent.putExtra("URL_LYRIC", "https://www.google.com/search?q=lyric+$query")
                        // putExtra returns the same intent, so the current song is attached to the
                        // intent that carries the URL before the activity starts.
                        e.startActivity(intent.putExtra("SONG", e.musicService?.getCurrentSong()))
                    }
                } else {
                    e.showMessage(e.getString(R.string.free_no_internet))
                }
            }
            else -> {
                throw KotlinNullPointerException()
            }
        }

    }
}
