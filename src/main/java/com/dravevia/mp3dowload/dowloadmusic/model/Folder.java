/*
 * Describes one music folder for lists and Intents: its name, song count, absolute path and a
 * MediaStore parent id. All four are written to and read from a Parcel in the same order.
 */
package com.dravevia.mp3dowload.dowloadmusic.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A folder holding music: display name, number of songs, absolute path and MediaStore parent id.
 */
public class Folder implements Parcelable {
    public String name;
    public int numberOfSongs;
    public String path;
    /**
     * This id is parcelled but has no getter, so callers read the public field directly.
     */
    public long id;

    public Folder(String name, int numberOfSongs, String path, long id) {
        this.name = name;
        this.numberOfSongs = numberOfSongs;
        this.path = path;
        this.id = id;
    }

    /**
     * The order here must match writeToParcel: string, int, string, then the long id last; reading
     * a type out of step corrupts every later field.
     */
    protected Folder(Parcel in) {
        name = in.readString();
        numberOfSongs = in.readInt();
        path = in.readString();
        id = in.readLong();
    }

    public static final Creator<Folder> CREATOR = new Creator<Folder>() {
        @Override
        public Folder createFromParcel(Parcel in) {
            return new Folder(in);
        }

        @Override
        public Folder[] newArray(int size) {
            return new Folder[size];
        }
    };

    public String getName() {
        return name;
    }

    public int getNumberOfSongs() {
        return numberOfSongs;
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(numberOfSongs);
        dest.writeString(path);
        dest.writeLong(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
