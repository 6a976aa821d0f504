// Stand-in for the Facebook SDK's utilities (see Facebook): an alert, and parsing of a Graph answer
// that throws FacebookError when the answer reports an error.
package com.dordavia.android.facebook;

import android.app.AlertDialog;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {
    private Util() {
    }

    public static void showAlert(Context context, String title, String text) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(text).create().show();
    }

    public static JSONObject parseJson(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        JSONObject error = json.optJSONObject("error");
        if (error != null) {
            throw new FacebookError(error.optString("message"));
        }
        if (json.has("error_msg")) {
            throw new FacebookError(json.getString("error_msg"));
        }
        return json;
    }
}
