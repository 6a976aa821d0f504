/*
 * Maps an environment name to sweepstakes base URLs and builds landing-page links. Only an env
 * equal to "prod" selects a production base, which is then chosen by an exact, case-sensitive
 * comparison of AndroidConstants.STORE_NAME. Any other env value selects QA_BASE.
 */
package com.android.sears.corenative.constants;

import com.android.sears.constants.AndroidConstants;

public class SweepsEndpoints {



    private static final String SWEEPS_MOBILE = "/sweepstakes/mobile/";
    public static final String SWEEPS_API_V1 = "/sweepstakes/api/v1/";
    public static final String USER_SYWID = "/sweepstakes/api/v1/external/users";
    public static final String EXTERNAL_ACTION = "/sweepstakes/api/v1/external/events/";
    public static final String USER_PROGRESS="/sweepstakes/api/v1/external/promotions/";
    public static final String SWEEP_PROMOTION_WINNER_STATUS="/sweepstakes/api/v1/external/winners/promotion_winner_status/";

    /**
     * SEARS_BASE and KMART_BASE hold the same string, so both production branches yield the same
     * host.
     */
    public static final String QA_BASE = "http://sweeps-qa.example";
    public static final String KMART_BASE = "http://sweeps.example";
    public static final String SEARS_BASE = "http://sweeps.example";

    private static final String  LANDING_BASE_SEARS = SEARS_BASE +SWEEPS_MOBILE+"landing?";
    private static final String LANDING_BASE_KMART = KMART_BASE +SWEEPS_MOBILE+"landing?";
    private static final String LANDING_BASE_QA = QA_BASE + SWEEPS_MOBILE +"landing?";

    public SweepsEndpoints() {
    }


    /**
     * Example: env "qa", source "app" and sweepId "7" give QA_BASE +
     * "/sweepstakes/mobile/landing?source=app&sweepId=7". The parameters are appended as given,
     * and env must not be null.
     */
    public static String getLanding(String env,String source,String sweepId)
    {
        String landingUrl = env.equals("prod") ? (AndroidConstants.STORE_NAME.equals("Sears")) ? LANDING_BASE_SEARS : LANDING_BASE_KMART : LANDING_BASE_QA;
        return landingUrl+"source="+source+"&sweepId="+sweepId;
    }

    public static String getApiBase(String env)
    {

     return  env.equals("prod") ? (AndroidConstants.STORE_NAME.equals("Sears")) ? SEARS_BASE : KMART_BASE : QA_BASE;
    }

}
