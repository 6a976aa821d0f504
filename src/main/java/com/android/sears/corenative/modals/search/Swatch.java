package com.android.sears.corenative.modals.search;

import java.io.Serializable;

/**
 * One colour swatch of a search result item.
 */
public class Swatch implements Serializable {

    private String swatchImg;

    public String getSwatchImg() {
        return swatchImg;
    }
}
