package com.android.sears.corenative.modals.search;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The "narrow by" tiles of a search result.
 */
public class VisualFilters implements Serializable {

    private ArrayList<Value_> values;

    public ArrayList<Value_> getValues() {
        return values;
    }
}
