package com.android.sears.corenative.constants;

import android.content.Context;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.utils.Util;

/**
 * All state is static, so values set here are shared process-wide until overwritten.
 */
public class DealsConfig {
    private static String channel;
    private static String env;
    private static String offerSource;
    private static String campaignId;

    /**
     * Gets the client.
     *
     * @return the client
     */
    public static String getClient(String promoId) {
        // Matching is case-sensitive and freefriday is checked first. Any other id, empty
        // included, gives "dc". A null promoId throws.
        String client = "dc";
        if (promoId.contains("freefriday")) {
            client = "hp";
        } else if (promoId.contains("mysterybag")) {
            client = "mysterybag";
        }
        return client;
    }

    /**
     * Gets the client.
     *
     * @return the client
     */
    public static String getClient() {
        return getClient("");
    }

    /**
     * Gets the env.
     *
     * @return the env
     */
    public static String getEnv() {
        return env;
    }

    /**
     * Gets the offer source.
     *
     * @return the offer source
     */
    public static String getOfferSource(Context context) {
        String sywNumber = Util.getStringSharedPreference(context, "SYWR_NUMBER");

        // The store name is compared case-insensitively. Other stores get the lists ending in MFR.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            // An empty number or "-1" both mean no member number. For example, "-1" gives
            // "PIKATO,HD,HC", and a real number adds TI.
            if (!sywNumber.isEmpty() && !sywNumber.equalsIgnoreCase("-1")) {
                offerSource = "PIKATO,TI,HD,HC";
            } else {
                offerSource = "PIKATO,HD,HC";
            }
        } else {
            if (!sywNumber.isEmpty() && !sywNumber.equalsIgnoreCase("-1")) {
                offerSource = "PIKATO,TI,HD,HC,MFR";
            } else {
                offerSource = "PIKATO,HD,HC,MFR";
            }
        }

        // Also cached in the static field, overwritten on each call.
        return offerSource;
    }

    /**
     * Sets the channel.
     *
     * @param channel the new channel
     */
    public static void setChannel(String channel) {
        DealsConfig.channel = channel;
    }




    /**
     * Gets the channel.
     *
     * @return the channel
     */
    public static String getChannel() {
        return channel;
    }

    /**
     * Sets the env.
     *
     * @param env the new env
     */
    public static void setEnv(String env) {
        DealsConfig.env = env;
    }


    /**
     * Get Campaign Id
     */
    public static String getCampaignId(String promoId) {

        // When neither id matches, the value from the previous call is returned, or null if none
        // has been set yet.
        if (promoId.contains("freefriday")) {
            campaignId = CampaignIds.FREE_FRIDAY;
        } else if (promoId.contains("mysterybag")) {
            campaignId = CampaignIds.MYSTERY_BAG;
        }
        return campaignId;
    }

}
