package com.android.sears.corenative.tasks.sal.pdp;

import com.android.sears.basemodule.models.SALResponseModel;

/**
 * The answer of the exclusive protection agreement service, read by Gson; callers use its
 * response code and body.
 */
public class ExclusivePAModel extends SALResponseModel {
}
