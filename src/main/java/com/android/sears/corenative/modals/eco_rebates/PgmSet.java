package com.android.sears.corenative.modals.eco_rebates;

import java.io.Serializable;

/**
 * Part of the rebate service answer for a product, read from its JSON by Gson under the names it sends.
 */
public class PgmSet implements Serializable {


    public String size() {
        return null;
    }

}
