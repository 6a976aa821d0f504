package com.android.sears.corenative.modals.login;

import com.android.sears.basemodule.models.SALResponseModel;

/**
 * Registration reply: the new member is signed in with this ticket and session.
 */
public class SignUpModel extends SALResponseModel {

    public String casTGT;

    public String sessionId;
}
