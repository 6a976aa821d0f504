/*
 * Response model for the address fetch; it adds the list of saved addresses to the SAL response
 * fields.
 */
package com.android.sears.corenative.Profile;

import com.android.sears.basemodule.models.SALResponseModel;
import java.util.List;

/**
 * The member's saved addresses (/v1/profile/addresses).
 */
public class ProfileAddressResponseModal extends SALResponseModel {

    /**
     * Stays null unless the parsed reply fills it.
     */
    private List<AddList> addList;

    public List<AddList> getAddList() {
        return addList;
    }
}
