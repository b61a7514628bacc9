/*
 * Event carrying one boolean, isEnded, in a public mutable field.
 */
package com.dravevia.mp3dowload.dowloadmusic.bus;

public class EndSong {
   public boolean isEnded;

   public EndSong(boolean isEnded) {
      this.isEnded = isEnded;
   }
}
