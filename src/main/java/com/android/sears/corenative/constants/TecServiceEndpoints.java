package com.android.sears.corenative.constants;

/**
 * Paths of the TEC (telluride) API, appended to RoutingConstants.API_INDEX.
 */
public class TecServiceEndpoints {

    public static final String TEC_PROMO = "tel/api/promo?";
}
