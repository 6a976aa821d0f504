package com.android.sears.corenative.modals.login;

import com.android.sears.basemodule.models.SALResponseModel;

/**
 * Reply to a reset-password request; only the code and status fields matter.
 */
public class ResetPasswordModal extends SALResponseModel {
}
