/*
 * Event carrying one boolean, isConnected, in a public mutable field.
 */
package com.dravevia.mp3dowload.dowloadmusic.bus;

public class NetworkChange {
   public boolean isConnected;

   public NetworkChange(boolean isConnected) {
      this.isConnected = isConnected;
   }
}
