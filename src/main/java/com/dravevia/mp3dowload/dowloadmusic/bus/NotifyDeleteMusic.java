/*
 * Event carrying one Song reference, stored as passed, in a public mutable field.
 */
package com.dravevia.mp3dowload.dowloadmusic.bus;

import com.dravevia.mp3dowload.dowloadmusic.model.Song;

public class NotifyDeleteMusic {
   public Song song;

   public NotifyDeleteMusic(Song song) {
      this.song = song;
   }
}
