package com.android.sears.corenative.modals.pdp;

import com.android.sears.corenative.modals.pdp.reviewrating.AttributeRating;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SpecificHierarchy implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("seoURL")
    private String seoURL;

    public AttributeRating get(int value) {
        return null;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSeoURL() {
        return seoURL;
    }

    public String size() {
        return null;
    }

}
