/*
 * Top-level member-message response, extending the shared response model, that Gson fills with a
 * location string and the list under the capitalised "Recommendations" key.
 */
package com.android.sears.corenative.modals.tec.member.message;

import com.android.sears.basemodule.models.TecResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MemberMessageModel extends TecResponseModel implements Serializable {

    @SerializedName("location")
    @Expose
    private String location;
    /**
     * Starts as an empty list, so a model built with the no-argument constructor returns a
     * non-null list; the other constructor and the setter store whatever list they receive, null
     * included.
     */
    @SerializedName("Recommendations")
    @Expose
    private List<Recommendation> Recommendations = new ArrayList<Recommendation>();

    public MemberMessageModel() {
    }

    public MemberMessageModel(String location, List<Recommendation> Recommendations) {
        super();
        this.location = location;
        this.Recommendations = Recommendations;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Returns the stored list itself, so callers that change it change this model.
     */
    public List<Recommendation> getRecommendations() {
        return Recommendations;
    }

    public void setRecommendations(List<Recommendation> Recommendations) {
        this.Recommendations = Recommendations;
    }

}
