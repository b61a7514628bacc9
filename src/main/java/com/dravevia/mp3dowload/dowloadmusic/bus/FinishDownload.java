/*
 * Event carrying one boolean, isFinished, in a public mutable field.
 */
package com.dravevia.mp3dowload.dowloadmusic.bus;

public class FinishDownload {
   public boolean isFinished;

   public FinishDownload(boolean isFinished) {
      this.isFinished = isFinished;
   }
}
