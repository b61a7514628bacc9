/*
 * Stores a named five-band equalizer preset in plain public fields and moves it across Parcels;
 * the no-argument constructor leaves name null and every band at 0.
 */
package com.dravevia.mp3dowload.dowloadmusic.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An equalizer preset: a name and the five band levels in millibels (-1500..1500).
 */
public class CustomPreset implements Parcelable {
    public String name;
    public int band1;
    public int band2;
    public int band3;
    public int band4;
    public int band5;

    public CustomPreset() {
    }

    /**
     * Reads name, then band1 through band5, the exact order writeToParcel uses; if either order
     * changed alone, levels would come back shifted between bands.
     */
    protected CustomPreset(Parcel in) {
        name = in.readString();
        band1 = in.readInt();
        band2 = in.readInt();
        band3 = in.readInt();
        band4 = in.readInt();
        band5 = in.readInt();
    }

    public static final Creator<CustomPreset> CREATOR = new Creator<CustomPreset>() {
        @Override
        public CustomPreset createFromParcel(Parcel in) {
            return new CustomPreset(in);
        }

        @Override
        public CustomPreset[] newArray(int size) {
            return new CustomPreset[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(band1);
        dest.writeInt(band2);
        dest.writeInt(band3);
        dest.writeInt(band4);
        dest.writeInt(band5);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
