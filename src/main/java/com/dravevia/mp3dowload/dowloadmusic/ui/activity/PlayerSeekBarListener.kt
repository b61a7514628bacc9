package com.dravevia.mp3dowload.dowloadmusic.ui.activity

import android.widget.SeekBar

/**
 * Seeks the player when the user drags the time slider.
 */
class PlayerSeekBarListener (val activity: PlayerActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(gSeekBar: SeekBar, gProgress: Int, gFromUser: Boolean) {
        if (gFromUser) {
            val mPlayerService = activity.musicService
            if (mPlayerService != null) {
                val mediaPlayer = mPlayerService.player
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(gProgress.toLong())
                    if (mPlayerService.currentPosition == mPlayerService.playList.size - 1) {
                        mPlayerService.player.playWhenReady
                    }
                    // resume playback if it is paused
                    if (!mPlayerService.player.playWhenReady) {
                        mPlayerService.resume()
                    }
                }
            }
        }
    }

    override fun onStartTrackingTouch(gSeekBar: SeekBar?) {}
    override fun onStopTrackingTouch(gSeekBar: SeekBar?) {}
}
