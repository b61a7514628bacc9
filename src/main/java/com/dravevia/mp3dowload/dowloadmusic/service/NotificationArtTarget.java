/*
 * Glide target that puts a loaded bitmap into the player service's shared notification builder as
 * its large icon and reposts the notification. If loading fails, a bundled drawable is used
 * instead, so the notification still gets an image. Both paths post under
 * MusicPlayerService.NOTIFICATION_ID, which replaces the current notification.
 */
package com.dravevia.mp3dowload.dowloadmusic.service;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravevia.mp3dowload.dowloadmusic.R;

public class NotificationArtTarget extends CustomTarget<Bitmap> {
    public final MusicPlayerService playerService;

    public NotificationArtTarget(MusicPlayerService service) {
        this.playerService = service;
    }

    /**
     * Nothing is undone on clear, so the builder keeps whatever icon it last received.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {
        Bitmap bitmap = BitmapFactory.decodeResource(this.playerService.getResources(), R.drawable.png_thumb_1);
        this.playerService.notificationBuilder.setLargeIcon(bitmap);
        // The builder is updated even when there is no manager, so any later build() of the same
        // builder still carries this icon.
        if (this.playerService.notificationManager != null) {
            this.playerService.notificationManager.notify(MusicPlayerService.NOTIFICATION_ID, this.playerService.notificationBuilder.build());
        }
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        this.playerService.notificationBuilder.setLargeIcon(bitmap);
        if (this.playerService.notificationManager != null) {
            this.playerService.notificationManager.notify(MusicPlayerService.NOTIFICATION_ID, this.playerService.notificationBuilder.build());
        }
    }
}
