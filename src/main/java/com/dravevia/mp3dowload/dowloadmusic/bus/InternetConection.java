/*
 * Event whose one public field holds a message string for its receivers.
 */
package com.dravevia.mp3dowload.dowloadmusic.bus;

public class InternetConection {
   public String message;

   public InternetConection(boolean isConnected, String message) {
      this.message = message;
   }
}
