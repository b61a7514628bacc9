/*
 * Event bundling an AudioExtract with a title and url string in public mutable fields; the
 * constructor takes the extract first.
 */
package com.dravevia.mp3dowload.dowloadmusic.bus;

import com.dravevia.mp3dowload.dowloadmusic.model.AudioExtract;

public class DownloadServiceStart {
   public String title;
   public String url;
   public AudioExtract audioExtract;

   public DownloadServiceStart( AudioExtract audioExtract,  String title,  String url) {
      this.audioExtract = audioExtract;
      this.title = title;
      this.url = url;
   }
}
