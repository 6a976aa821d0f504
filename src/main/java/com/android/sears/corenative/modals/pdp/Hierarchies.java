package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Part of the product service answer (product details, prices, offers, reviews, questions), read from its JSON by Gson under the names it sends.
 */
public class Hierarchies implements Serializable {

    @SerializedName("specificHierarchy")
    private ArrayList<SpecificHierarchy> specificHierarchy;

    public ArrayList<SpecificHierarchy> getSpecificHierarchy() {
        return specificHierarchy;
    }

}
