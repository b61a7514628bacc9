package com.dravevia.mp3dowload.dowloadmusic.model;

/**
 * A lyric found online, with the song name it was searched for (may be null).
 */
public class LyricOnlineModel {
    public String songName;
    public String lyric;

    public LyricOnlineModel(String songName, String lyric) {
        this.songName = songName;
        this.lyric = lyric;
    }

    public String getSongName() {
        return songName;
    }

    public String getLyric() {
        return lyric;
    }
}
