/*
 * Gson-mapped promotion response for top categories and brands, holding a location and a list of
 * Recommendation entries.
 */
package com.android.sears.corenative.modals.tec.promo;

import com.android.sears.basemodule.models.TecResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TopCatsBrandsModel extends TecResponseModel {

    private String TOP_CATEGORY_IDENTIFIER = "WebNavRevenueMP";
    private String TOP_BRANDS_IDENTIFIER = "WebNavBrand";
    @Expose
    @SerializedName("location")
    private String location;
    @Expose
    @SerializedName("Recommendations")
    private List<Recommendation> Recommendations = new ArrayList<Recommendation>();

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<Recommendation> getRecommendations() {
        return Recommendations;
    }

    public void setRecommendations(List<Recommendation> Recommendations) {
        this.Recommendations = Recommendations;
    }
}
