// Backend stand-in (see BackendServer): the account checks that registration and the address forms
// make before they save (/v1/sywr/validate/email|phone|address), answered from the members in ShopData.
package com.dordavia.backend;

import com.dordavia.backend.BackendServer.Request;
import com.dordavia.backend.BackendServer.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

import static com.dordavia.backend.ShopApi.field;
import static com.dordavia.backend.ShopData.str;

final class AccountApi {

    private AccountApi() {
    }

    /**
     * {status, message}: "00" passes; otherwise the code the app's forms tell apart. An address is answered
     * as checked too (its fields, and whether the check "modified" what was sent).
     */
    static Response validate(Request r) {
        String what = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonObject o = new JsonObject();
        String status;
        String message;
        if ("email".equals(what)) {
            String email = field(r, "email", "emailAddress");
            boolean wellFormed = email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
            status = !wellFormed ? "72" : ShopData.memberByEmail(email) != null ? "71" : "00";
            message = "72".equals(status) ? "The e-mail address is not valid."
                    : "71".equals(status) ? "This e-mail address is linked to a member." : "Valid";
        } else if ("phone".equals(what)) {
            String phone = field(r, "phoneNumber", "phone");
            phone = phone == null ? "" : phone.replaceAll("\\D", "");
            boolean taken = false;
            for (JsonObject m : ShopData.members) {
                taken |= !phone.isEmpty() && phone.equals(str(m, "phone"));
            }
            status = phone.length() != 10 ? "92" : taken ? "90" : "00";
            message = "92".equals(status) ? "The number is not a valid mobile number."
                    : "90".equals(status) ? "Mobile number exists on an Active member" : "Valid";
        } else {
            // the address as checked: its words begin with a capital, the state is upper case
            boolean modified = false;
            String[][] names = {{"address1", "address1"}, {"address2", "address2"}, {"city", "city"},
                    {"state", "stateProv"}, {"zipCode", "postalCode"}};
            for (String[] name : names) {
                String sent = field(r, name[0], name[1]);
                String checked = sent == null ? "" : name[0].equals("state") ? sent.trim().toUpperCase(Locale.US) : capitalized(sent);
                modified |= sent != null && !sent.equals(checked);
                o.addProperty(name[0], checked);
            }
            boolean valid = !str(o, "address1").isEmpty() && !str(o, "city").isEmpty()
                    && str(o, "zipCode").matches("\\d{5}") && str(o, "state").matches("[A-Z]{2}");
            status = valid ? "00" : "92";
            message = valid ? "Valid" : "The address could not be verified.";
            o.addProperty("modified", valid && modified);
        }
        o.addProperty("status", status);
        o.addProperty("message", message);
        return Response.json(200, o.toString());
    }

    /** The words of the text, spaced once, each beginning with a capital. */
    private static String capitalized(String text) {
        StringBuilder out = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            if (!word.isEmpty()) {
                out.append(out.length() == 0 ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
        return out.toString();
    }

    /** The clubs the member belongs to ([{affiliationCode, affinityStatus}], as the membership lookup lists them). */
    static JsonArray affinities(JsonObject m) {
        return m.has("affinities") ? m.getAsJsonArray("affinities") : new JsonArray();
    }
}
