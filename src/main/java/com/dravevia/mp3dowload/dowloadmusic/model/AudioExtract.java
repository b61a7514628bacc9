/*
 * A value object for one search result that is Parcelable, so it can be passed between components.
 * Its identity is defined by id alone: two results with the same id are equal and hash alike,
 * whatever their title, thumbnail, duration or channel.
 */
package com.dravevia.mp3dowload.dowloadmusic.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One online (YouTube) audio item found by a search.
 * {@code id} is the item's watch-page url, {@code duration} is in milliseconds.
 */
public class AudioExtract implements Parcelable {
    public String id;
    public String title;
    public String thumbnail;
    public long duration;
    public String nameChanel;

    public AudioExtract() {
    }

    public AudioExtract(String id, String title, String thumbnail, long duration, String nameChanel) {
        this.id = id;
        this.title = title;
        this.thumbnail = thumbnail;
        this.duration = duration;
        this.nameChanel = nameChanel;
    }

    /**
     * Fields are read in the exact order writeToParcel writes them (string, string, string, long,
     * string); keeping both sides in step is required, or duration and the channel name shift into
     * the wrong fields.
     */
    protected AudioExtract(Parcel in) {
        id = in.readString();
        title = in.readString();
        thumbnail = in.readString();
        duration = in.readLong();
        nameChanel = in.readString();
    }

    public static final Creator<AudioExtract> CREATOR = new Creator<AudioExtract>() {
        @Override
        public AudioExtract createFromParcel(Parcel in) {
            return new AudioExtract(in);
        }

        @Override
        public AudioExtract[] newArray(int size) {
            return new AudioExtract[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public long getDuration() {
        return duration;
    }

    public String getNameChanel() {
        return nameChanel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(thumbnail);
        dest.writeLong(duration);
        dest.writeString(nameChanel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also accepts subclasses and returns false for null.
        if (this == o) return true;
        if (!(o instanceof AudioExtract)) return false;
        // Only id is compared, and Objects.equals makes two null ids equal, so a HashSet or a
        // list's contains check treats items with the same id as one.
        return Objects.equals(id, ((AudioExtract) o).id);
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals, so it hashes id only; a null id hashes to 0.
        return Objects.hashCode(id);
    }
}
