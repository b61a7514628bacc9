/*
 * Holds one album's id, name, artist and song count, as AlbumLoader fills them from a MediaStore
 * row. It is Parcelable, so it can be carried in an Intent or a Bundle.
 */
package com.dravevia.mp3dowload.dowloadmusic.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A MediaStore album.
 */
public class Album implements Parcelable {
    public long id;
    public String name;
    public String artist;
    public int numberOfSongs;

    public Album() {
    }

    public Album(long id, String name, String artist, int numberOfSongs) {
        this.id = id;
        this.name = name;
        this.artist = artist;
        this.numberOfSongs = numberOfSongs;
    }

    /**
     * Fields are read in the exact order writeToParcel writes them (long, string, string, int);
     * changing one side without the other corrupts every field read after the change.
     */
    protected Album(Parcel in) {
        id = in.readLong();
        name = in.readString();
        artist = in.readString();
        numberOfSongs = in.readInt();
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getArtist() {
        return artist;
    }

    public int getNumberOfSongs() {
        return numberOfSongs;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads back.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(artist);
        dest.writeInt(numberOfSongs);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
