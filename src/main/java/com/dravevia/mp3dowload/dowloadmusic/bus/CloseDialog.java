/*
 * Event carrying one boolean, shouldClose, in a public mutable field.
 */
package com.dravevia.mp3dowload.dowloadmusic.bus;

public class CloseDialog {
   public boolean shouldClose;

   public CloseDialog(boolean shouldClose) {
      this.shouldClose = shouldClose;
   }
}
