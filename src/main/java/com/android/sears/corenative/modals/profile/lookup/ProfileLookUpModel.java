/*
 * Adds a members list to SALResponseModel; the list is null until something fills it, so check it
 * before iterating.
 */
package com.android.sears.corenative.modals.profile.lookup;

import com.android.sears.basemodule.models.SALResponseModel;
import java.util.List;

/**
 * Rewards membership lookup by loyalty number.
 */
public class ProfileLookUpModel extends SALResponseModel {

    private List<Member> members;

    public List<Member> getMembers() {
        return members;
    }
}
