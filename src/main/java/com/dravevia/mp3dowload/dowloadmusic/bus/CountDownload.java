/*
 * Event carrying an int count in a public mutable field.
 */
package com.dravevia.mp3dowload.dowloadmusic.bus;

public class CountDownload {
   public int count;

   public CountDownload(int count) {
      this.count = count;
   }
}
