/*
 * Reaches the service through the PlayerActivity it was built with on every change, so a drag has
 * no effect until that activity has a connected service and a player.
 */
package com.dravevia.mp3dowload.dowloadmusic.ui.activity

import android.widget.SeekBar

/**
 * Seeks the player when the user drags the time slider.
 */
class PlayerSeekBarListener(val activity: PlayerActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags act here; progress set from code while a track plays falls through, so
        // updating the bar never feeds back into a seek.
        if (fromUser) {
            val mPlayerService = activity.musicService
            if (mPlayerService != null) {
                val mediaPlayer = mPlayerService.player
                if (mediaPlayer != null) {
                    // The bar's progress goes to seekTo unchanged, so its range must be in the
                    // same units as the player's position.
                    mediaPlayer.seekTo(progress.toLong())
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

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
