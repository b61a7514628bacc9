/*
 * Represents a local track with its ids, path, duration, year and add date, and parcels all ten
 * fields so it can pass between components. Identity is the pair of id and path: equals and
 * hashCode use only those. As a result, lists such as the selection in AddSongFavoriteActivity
 * treat two Song objects for the same row as one, even when their titles differ.
 */
package com.dravevia.mp3dowload.dowloadmusic.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A local song (one MediaStore audio row or one row of a playlist database).
 */
public class Song implements Parcelable {
    public long id;
    public String title;
    public String artist;
    public String album;
    public long albumId;
    public long artistId;
    public String path;
    public long duration;
    public int year;
    public long dateAdded;

    public Song() {
    }

    public Song(long id, String title, String artist, String album, long albumId, long artistId,
                String path, long duration, int year, long dateAdded) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.albumId = albumId;
        this.artistId = artistId;
        this.path = path;
        this.duration = duration;
        this.year = year;
        this.dateAdded = dateAdded;
    }

    /**
     * Mirrors writeToParcel field by field; year is the only int and every other number is a long,
     * so swapping a readInt and a readLong would shift all later fields.
     */
    protected Song(Parcel in) {
        id = in.readLong();
        title = in.readString();
        artist = in.readString();
        album = in.readString();
        albumId = in.readLong();
        artistId = in.readLong();
        path = in.readString();
        duration = in.readLong();
        year = in.readInt();
        dateAdded = in.readLong();
    }

    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeLong(albumId);
        dest.writeLong(artistId);
        dest.writeString(path);
        dest.writeLong(duration);
        dest.writeInt(year);
        dest.writeLong(dateAdded);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Song)) return false;
        Song song = (Song) o;
        // Title, artist, album and the other fields are ignored; a null path equals only another
        // null path with the same id.
        return id == song.id && Objects.equals(path, song.path);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal songs land in the same hash
        // bucket; Objects.hash accepts a null path.
        return Objects.hash(id, path);
    }

    @Override
    public String toString() {
        // Shows only id, title and path, for logging.
        return "Song(id=" + id + ", title=" + title + ", path=" + path + ")";
    }
}
