/*
 * Event carrying a command string in a public mutable field.
 */
package com.dravevia.mp3dowload.dowloadmusic.bus;

public class Control {
   public String command;

   public Control(String command) {
      this.command = command;
   }
}
