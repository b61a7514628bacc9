/*
 * Event carrying one boolean, isShowing, in a public mutable field.
 */
package com.dravevia.mp3dowload.dowloadmusic.bus;

public class ShowLoadingOnlineEvent {
   public boolean isShowing;

   public ShowLoadingOnlineEvent(boolean isShowing) {
      this.isShowing = isShowing;
   }
}
