/*
 * Scans the messages array for an entry whose yyyy-MM-dd startDate-to-endDate range contains the
 * current moment. On a match it stores the top-level headerCopy, bodyCopy and exclusionCopy, not
 * the entry's own, in static AppMessageModel fields. Any failure, such as a missing messages key
 * or a bad date, is printed and ends the parse.
 */
package com.android.sears.coremodule.parsers;

import com.android.sears.coremodule.models.AppMessageModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppMessageParser {

    public void parse(final JSONObject responseJson) {

        try {
            if (responseJson.length() > 0) {

                JSONArray jsonArray = responseJson.getJSONArray("messages");
                JSONObject selectedJO = null;

                // A later in-range entry replaces an earlier one; below, only whether any entry
                // matched is used.
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject jo = new JSONObject(jsonArray.get(i).toString());
                    final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
                    final Date startDate = dateFormatter.parse(jo.getString("startDate"));
                    final Date endDate = dateFormatter.parse(jo.getString("endDate"));
                    final Date today = new Date();

                    // Parsed dates fall at midnight and today carries the clock time, so a message
                    // runs from the start of startDate to the start of endDate.
                    if ((today.equals(startDate) || today.after(startDate)) && (today.before(endDate) || today.equals(endDate))) {
                        selectedJO = jo;
                    }
                }

                if (selectedJO != null && selectedJO.length() > 0) {
                    if (responseJson.has("headerCopy")) {
                        AppMessageModel.setHeaderCopy(responseJson.getString("headerCopy"));
                    }
                    if (responseJson.has("bodyCopy")) {
                        AppMessageModel.setBodyCopy(responseJson.getString("bodyCopy"));
                    }
                    if (responseJson.has("exclusionCopy")) {
                        AppMessageModel.setExclusionCopy(responseJson.getString("exclusionCopy"));
                    }
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

}
