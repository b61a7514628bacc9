/*
 * Holds one artist's id, name, album count and track count, as ArtistLoader fills them from a
 * MediaStore row. It is Parcelable, so it can be carried in an Intent or a Bundle.
 */
package com.dravevia.mp3dowload.dowloadmusic.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A MediaStore artist.
 */
public class Artist implements Parcelable {
    public long id;
    public String name;
    public int numberOfAlbums;
    public int numbersofsong;

    public Artist() {
    }

    public Artist(long id, String name, int numberOfAlbums, int numbersofsong) {
        this.id = id;
        this.name = name;
        this.numberOfAlbums = numberOfAlbums;
        this.numbersofsong = numbersofsong;
    }

    /**
     * Fields are read in the exact order writeToParcel writes them (long, string, int, int);
     * swapping the two ints would silently exchange the album and track counts.
     */
    protected Artist(Parcel in) {
        id = in.readLong();
        name = in.readString();
        numberOfAlbums = in.readInt();
        numbersofsong = in.readInt();
    }

    public static final Creator<Artist> CREATOR = new Creator<Artist>() {
        @Override
        public Artist createFromParcel(Parcel in) {
            return new Artist(in);
        }

        @Override
        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNumbersofsong() {
        return numbersofsong;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads back, including
        // numberOfAlbums.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(numberOfAlbums);
        dest.writeInt(numbersofsong);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
