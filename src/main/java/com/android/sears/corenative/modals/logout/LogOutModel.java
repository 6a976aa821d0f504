package com.android.sears.corenative.modals.logout;

import com.android.sears.basemodule.models.SALResponseModel;

/**
 * Reply to a sign-out request; only the code and status fields matter.
 */
public class LogOutModel extends SALResponseModel {
}
