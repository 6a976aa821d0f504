/*
 * Maps profile tags to models (3 to the user profile, 4 to the profile lookup, 38 to SywMaxModel
 * and 49 to the member associate discount model), parses the body with Gson and sets the HTTP
 * status code on a non-null result.
 */
package com.android.sears.corenative.Parser;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.profile.MemberAssociateDiscountModal;
import com.android.sears.corenative.modals.profile.SywMaxModel;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.google.gson.Gson;

public class ProfileParser extends SALParser {
    public SALResponseModel parse(int tag, RestClientResponseModel responseModel) {

        Class<? extends SALResponseModel> modal = null;
        switch (tag) {
            case 3:
                modal = UserProfileModel.class;
                break;
            case 4:
                modal = ProfileLookUpModel.class;
                break;
            case 38:
                modal = SywMaxModel.class;
                break;
            case 49:
                modal = MemberAssociateDiscountModal.class;
                break;
        }
        // Parse errors are not caught here and reach the caller.
        Gson gson = new Gson();
        SALResponseModel model = gson.fromJson(responseModel.responseString, modal);
        // Unlike the product parser, this one does not keep the raw body on the model.
        if (model != null) {
            model.setResponseCode(responseModel.responseCode);
        }

        return model;
    }
}
