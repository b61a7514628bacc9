/*
 * Event carrying a url string and a list of AudioExtract items. The list reference is stored as
 * given, so later changes to that list are visible through audioList.
 */
package com.dravevia.mp3dowload.dowloadmusic.bus;

import com.dravevia.mp3dowload.dowloadmusic.model.AudioExtract;

import java.util.ArrayList;

public class MusicPlayServiceUrl {
   public String url;
   public ArrayList<AudioExtract> audioList;

   public MusicPlayServiceUrl( String title,  String url,  ArrayList<AudioExtract> audioArrayList) {
      this.url = url;
      this.audioList = audioArrayList;
   }
}
