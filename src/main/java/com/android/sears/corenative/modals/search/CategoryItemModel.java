/*
 * Five product strings parsed by Gson from the annotated keys and parceled field by field; the
 * private Parcel constructor and writeToParcel mirror each other, with CREATOR joining them. The
 * public no-argument constructor leaves every field null for Gson to fill.
 */
package com.android.sears.corenative.modals.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product shown under a category of a search result.
 */
public class CategoryItemModel implements Parcelable {

    /**
     * Expose matters only when the Gson instance is built to skip unexposed fields; even then all
     * five fields still take part.
     */
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("partNumber")
    private String partNumber;

    @Expose
    @SerializedName("price")
    private String price;

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    @Expose
    @SerializedName("url")
    private String url;

    public CategoryItemModel() {
    }

    /**
     * Reads in the exact order writeToParcel writes: name, partNumber, price, imageUrl, url.
     * Adding or moving a field on one side only shifts every later value into the wrong field.
     */
    private CategoryItemModel(Parcel in) {
        name = in.readString();
        partNumber = in.readString();
        price = in.readString();
        imageUrl = in.readString();
        url = in.readString();
    }

    public static final Creator<CategoryItemModel> CREATOR = new Creator<CategoryItemModel>() {
        @Override
        public CategoryItemModel createFromParcel(Parcel in) {
            return new CategoryItemModel(in);
        }

        @Override
        public CategoryItemModel[] newArray(int size) {
            return new CategoryItemModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getPrice() {
        return price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as a null marker and read back as null, so an unfilled field
        // survives the round trip.
        dest.writeString(name);
        dest.writeString(partNumber);
        dest.writeString(price);
        dest.writeString(imageUrl);
        dest.writeString(url);
    }
}
