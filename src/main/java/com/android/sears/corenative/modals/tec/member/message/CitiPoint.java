package com.android.sears.corenative.modals.tec.member.message;

import com.android.sears.basemodule.models.TecResponseModel;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a points donation: the donation result, or the reward result of the card offer.
 */
public class CitiPoint extends TecResponseModel {

    @SerializedName("REC_RCRRO_Donate")
    private RcroDonateCitiPoint rcroDonateCitiPoint;

    @SerializedName("REC_RCRRORewardCadMM")
    private RcroDonateRewardCadMM rcroDonateRewardCadMM;

    public RcroDonateCitiPoint getRcroDonateCitiPoint() {
        return rcroDonateCitiPoint;
    }

    public RcroDonateRewardCadMM getRcroDonateRewardCadMM() {
        return rcroDonateRewardCadMM;
    }
}
