/*
 * Gson model for one hierarchy node with an id, display name and SEO URL, all kept as strings and
 * left null when their keys are missing.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SpecificHierarchy implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("seoURL")
    private String seoURL;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSeoURL() {
        return seoURL;
    }

}
