/*
 * Gson-mapped member points response holding a location and a list of Recommendation entries, with
 * a static helper that turns Childitem surprise entries into CouponCardModel cards for the UI.
 */
package com.android.sears.corenative.modals.tec.member.points;

import com.android.sears.CouponCenter.model.CouponCardModel;
import com.android.sears.basemodule.models.TecResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PointsModel extends TecResponseModel {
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

    /**
     * Builds one card per entry, in input order; an empty list gives an empty result, and a null
     * list throws NullPointerException.
     */
    public static List getUICards(List<Childitem> surpriseList, int action) {
        List cardList = new ArrayList();
        for (Childitem card : surpriseList) {
            CouponCardModel couponCardModel = new CouponCardModel(card.getTitle(),
                    card.getDisclaimer(), card.getEndDate(), card.getSurprisePointsWorth(),
                    card.getLegalCopy(), card.getDescription());
            cardList.add(couponCardModel);
        }
        return cardList;
    }
}
