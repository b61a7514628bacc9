package com.dravevia.mp3dowload.dowloadmusic.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A playlist. {@code databaseName} names the playlist's own song database,
 * {@code name} is the shown name (or one of the built-in kinds DEFAULT_FAVORITE, MOST_PLAYED,
 * LAST_PLAYED, RECENTLY_ADDED).
 */
public class Favorite implements Parcelable {
    public String databaseName;
    public String name;

    public Favorite(String databaseName, String name) {
        this.databaseName = databaseName;
        this.name = name;
    }

    protected Favorite(Parcel in) {
        databaseName = in.readString();
        name = in.readString();
    }

    public static final Creator<Favorite> CREATOR = new Creator<Favorite>() {
        @Override
        public Favorite createFromParcel(Parcel in) {
            return new Favorite(in);
        }

        @Override
        public Favorite[] newArray(int size) {
            return new Favorite[size];
        }
    };

    public String getDatabaseName() {
        return databaseName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(databaseName);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
