/*
 * Wraps the specificHierarchy array for CollectionProductDetail. Gson leaves the list null when
 * that key is missing, so callers must check.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class Hierarchies implements Serializable {

    @SerializedName("specificHierarchy")
    private ArrayList<SpecificHierarchy> specificHierarchy;

    public ArrayList<SpecificHierarchy> getSpecificHierarchy() {
        return specificHierarchy;
    }

}
