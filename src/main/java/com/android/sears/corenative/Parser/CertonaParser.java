package com.android.sears.corenative.Parser;

import com.android.sears.corenative.modals.certona.CertonaResponse;
import com.android.sears.corenative.modals.certona.Resonance;
import com.google.gson.Gson;

/**
 * <p>This class is responsible for parsing the Certona response and convert it into the required model</p>
 */
public class CertonaParser {
    //Strings
    private static final String PREFIX = "certonaRecommendations(";
    private static final String POSTFIX = ");";

    /**
     * <p>This method is responsible for parsing the Certona response and convert it into the required model</p>
     *
     * @param responseString Certona response string which will be parsed and converted into the required object
     */
    public static Resonance parseResponse(String responseString) {
        Gson gson = new Gson();

        // The body arrives wrapped in a callback, for example "certonaRecommendations({...});",
        // which becomes "{...}". The prefix and the suffix are stripped separately, so a body with
        // only one of them is still handled.
        if (responseString.startsWith(PREFIX)) {
            int length = PREFIX.length();
            responseString = responseString.substring(length);
        }

        if (responseString.endsWith(POSTFIX)) { // Remove certonaRecommendations( and ); from the response
            int length = POSTFIX.length();
            responseString = responseString.substring(0, responseString.length() - length);
        }

        CertonaResponse certonaResponse = gson.fromJson(responseString, CertonaResponse.class); //Deserialize the response string into the required object

        Resonance resonance = null;
        // Stays null when Gson yields nothing, such as an empty body after stripping.
        if (certonaResponse != null) {
            resonance = certonaResponse.getResonance();
        }

        return resonance;
    }


}
