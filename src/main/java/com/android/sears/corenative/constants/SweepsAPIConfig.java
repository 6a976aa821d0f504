/*
 * Builds request-signing data and per-campaign settings for a sweepstakes API. getAuthorization
 * stamps a new date string into static state and joins the method, endpoint and that date with
 * newlines. It passes the result to HMACSignature to form an "hmac-v1 <source>:<signature>" value,
 * and getxDate then returns the same date that was signed. setSweepsValues must run before
 * getSweepsApiValues, which fills in the API base on the object setSweepsValues created.
 */
package com.android.sears.corenative.constants;

import com.android.sears.corenative.security.HMACSignature;
import com.android.sears.corenative.utils.Logger;

import java.security.SignatureException;
import java.util.Date;

public class SweepsAPIConfig {
    public static final String FIND_MAX_CAMPAIGN = "FINDMAX";
    public static final String BTS_CAMPAIGN ="BTS";
    private static String xDate;
    private static String authorization;


    public static final String SWEEP_SOURCE = "sears_kmart";
    private static SweepsAPIValues sweepsValues;

    /**
     * Example: method "GET" and endpoint "/x" give the token "GET\n/x\n<date>\n", with each part
     * followed by a newline. If signing throws, the error is logged and the method returns the
     * earlier authorization value, or null on the first call.
     */
    public static String getAuthorization(String method,String endPoint)
    {

        setxDate(new Date().toString());
        try {

            String tokenString = method + "\n" + endPoint + "\n" + getxDate() + "\n";

            Logger.d("hmacdata",tokenString);
            authorization = "hmac-v1 " + SWEEP_SOURCE + ":" + HMACSignature.calculateRFC2104HMAC(tokenString, SWEEP_SOURCE);
        } catch (SignatureException e) {
            Logger.e(e.getLocalizedMessage());
        }
        return authorization;
    }

    /**
     * Returns the date string from the most recent getAuthorization call. Read it after that call
     * so both refer to the same moment.
     */
    public static String getxDate() {
        return xDate;
    }

    private static void setxDate(String xDate) {
        SweepsAPIConfig.xDate = xDate;
    }

    public static void setSweepsValues(String promoId, String code)
    {
        sweepsValues = new SweepsAPIValues();
        sweepsValues.setPromotionId(promoId);
        sweepsValues.setCode(code);
    }



    /**
     * FIND_MAX_CAMPAIGN and BTS_CAMPAIGN both set the API base from SweepsEndpoints for env, and
     * any other campaign leaves apiBase as it was. Without an earlier setSweepsValues call,
     * sweepsValues is null.
     */
    public static SweepsAPIValues getSweepsApiValues(String campaign,String env)
    {

        switch (campaign)
        {
            case FIND_MAX_CAMPAIGN: {
                sweepsValues.setApiBase(SweepsEndpoints.getApiBase(env));
                break;
            }
            case BTS_CAMPAIGN:{
                sweepsValues.setApiBase(SweepsEndpoints.getApiBase(env));
                break;
            }
            default:{
                break;
            }
        }

        return sweepsValues;
    }


    public static class SweepsAPIValues
    {
        private String apiBase;
        private String code;
        private String promotionId;

        public String getApiBase() {
            return apiBase;
        }

        public void setApiBase(String apiBase) {
            this.apiBase = apiBase;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }
    }

}
