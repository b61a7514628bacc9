/*
 * Event carrying one boolean, shouldStop, in a public mutable field.
 */
package com.dravevia.mp3dowload.dowloadmusic.bus;

public class StopService {
   public boolean shouldStop;

   public StopService(boolean shouldStop) {
      this.shouldStop = shouldStop;
   }
}
