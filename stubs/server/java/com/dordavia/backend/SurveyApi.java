// Backend stand-in (see BackendServer): the app feedback survey that FeedbackDialog sends through
// FeedbackTask (GET …/wix/0/<survey>.aspx?Q_VID=&Q_Reg=&Q_easyFind=<rating>&Q_openEnd=<comment>…).
package com.dordavia.backend;

import com.dordavia.backend.BackendServer.Request;
import com.dordavia.backend.BackendServer.Response;
import com.google.gson.JsonObject;

final class SurveyApi {

    private SurveyApi() {
    }

    /** Takes an answer with a rating of 1 to 5 stars (200); refuses one without (400). */
    static Response answer(Request r) {
        String rating = r.param("Q_easyFind");
        if (rating == null || !rating.trim().matches("[1-5]")) {
            return ShopApi.error(400, "invalid.rating", "A rating of 1 to 5 stars is needed.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("rating", Integer.parseInt(rating.trim()));
        o.addProperty("member", "R".equals(r.param("Q_Reg")));
        o.addProperty("comment", r.param("Q_openEnd") == null ? "" : r.param("Q_openEnd"));
        return Response.json(200, o.toString());
    }
}
