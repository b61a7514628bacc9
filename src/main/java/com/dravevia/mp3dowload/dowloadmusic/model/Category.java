/*
 * Carries a category's shown name, its search text and an image resource id, and flattens them to
 * a Parcel. CategoryActivity receives one under CATEGORY_EXTRA and searches with its description
 * rather than its name.
 */
package com.dravevia.mp3dowload.dowloadmusic.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A music category/topic: its name, the search text for it (e.g. "Sleep music") and
 * a drawable resource or a background colour.
 */
public class Category implements Parcelable {
    public String name;
    public String description;
    public int img_resource;

    public Category(String name, String description, int img_resource) {
        this.name = name;
        this.description = description;
        this.img_resource = img_resource;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them (name, description,
     * img_resource); changing one order without the other mixes up the fields.
     */
    protected Category(Parcel in) {
        name = in.readString();
        description = in.readString();
        img_resource = in.readInt();
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getImg_resource() {
        return img_resource;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(img_resource);
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no content flags are reported.
        return 0;
    }
}
