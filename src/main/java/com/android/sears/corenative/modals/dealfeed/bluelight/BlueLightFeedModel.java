/*
 * Maps a deal-feed response of department, count and items through Gson. A static helper turns a
 * Product list into CardModal entries for the UI, keeping only deals whose timed window contains
 * the current time.
 */
package com.android.sears.corenative.modals.dealfeed.bluelight;

import com.android.sears.basemodule.models.BasicResponseModel;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.utils.Util;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BlueLightFeedModel extends BasicResponseModel {

    @SerializedName("department")
    @Expose
    private String department;
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("items")
    @Expose
    private List<Item> items = new ArrayList<>();

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * Returns a raw List whose elements are CardModal instances, in the input order.
     */
    public static List getUICards(List<Product> bluelightList){
        List cards = new ArrayList<>();
        for(Product item: bluelightList){
            String rating = item.getRating();
            // A missing rating becomes "0.0" so Float.parseFloat gets a number; a non-numeric
            // rating still throws NumberFormatException.
            if(rating == null || rating.isEmpty()){
                rating = "0.0";
            }
            // Products outside their start and end window are skipped, not added with a flag.
            if(Util.currentTimeInBetween(item.getTimedDealsStart(),item.getTimedDealsEnd())) {
                cards.add(new CardModal(
                        item.getMainImageUrl(),
                        item.getLink(),
                        item.getDescriptionName(),
                        item.getRegularPrice(),
                        item.getSalePrice(),
                        Float.parseFloat(rating),
                        item.getTimedDealsStart(),
                        item.getTimedDealsEnd()
                ));
            }
        }
        return cards;
    }
}
