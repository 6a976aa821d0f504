/*
 * Adds one AssociateInfoModal object to SALResponseModel; despite its name, the field is a single
 * object, not a list.
 */
package com.android.sears.corenative.modals.profile;

import com.android.sears.basemodule.models.SALResponseModel;

/**
 * Associate discount of the member.
 */
public class MemberAssociateDiscountModal extends SALResponseModel {

    private AssociateInfoModal associateInfoModalList;

    public AssociateInfoModal getAssociateInfoModalList() {
        return associateInfoModalList;
    }
}
