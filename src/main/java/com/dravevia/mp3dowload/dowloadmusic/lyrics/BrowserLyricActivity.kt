package com.dravevia.mp3dowload.dowloadmusic.lyrics

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.TextView
import com.dravevia.mp3dowload.dowloadmusic.R
import com.dravevia.mp3dowload.dowloadmusic.base.BaseActivity
import com.dravevia.mp3dowload.dowloadmusic.model.Song
import mediaserver.MediaServer
import java.net.URLEncoder

/**
 * The lyric search page of a song (extras "TITLE" or "SONG"; "URL_LYRIC" is the Google form of the same search),
 * shown in a WebView on the lyric search of the media server.
 */
class BrowserLyricActivity : BaseActivity() {
    lateinit var btnBack: ImageButton
    lateinit var tvTitle: TextView
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser_lyric)
        btnBack = findViewById(R.id.btnBack)
        tvTitle = findViewById(R.id.tvTitle)
        webView = findViewById(R.id.webView)
        BaseActivity.setupBackButton(btnBack, this)

        val song = intent.getParcelableExtra<Song>("SONG")
        val title = intent.getStringExtra("TITLE") ?: song?.title ?: ""
        tvTitle.text = title
        webView.webViewClient = WebViewClient()
        webView.loadUrl(lyricSearchUrl(title))
    }

    fun lyricSearchUrl(title: String): String {
        return MediaServer.baseUrl() + "/lyrics?q=" + URLEncoder.encode("lyric " + title, "UTF-8")
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
