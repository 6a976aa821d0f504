// Backend stand-in, older version (see BackendServer): the profile changes of the older version's My Profile
// screens (AddOrEditProfileAddress, RemoveAddress, WalletUpdate, RemoveCreditCard) and the profile sections
// they change (secondary addresses, wallet), kept on the member in ShopData. ClassicApi answers each with
// the changed profile. Also the account service that links a Shop Your Way card (data/sywcards.json) to a member.
package com.dordavia.backend;

import com.dordavia.backend.BackendServer.Request;
import com.dordavia.backend.BackendServer.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dordavia.backend.ShopData.str;

/**
 * Edits a member's JSON record in place for the profile services. change picks a handler by the
 * lowercase service name and returns null on success or a message saying why it refused; any
 * service it does not name removes the card given by piId. array creates an empty addresses or
 * cards array on the member the first time it is asked for one, so secondaryAddresses and wallet
 * can add empty arrays just by reading. New addresses and cards get ids built from the member id
 * and eight characters of a random UUID, and a card added to an empty wallet is marked preferred.
 * unlinkedCards reads sywcards.json again on every call and leaves out numbers that a member
 * already holds. user relies on it: a POST links a card only after the posted e-mail matches the
 * member with the posted id.
 */
final class ClassicProfileApi {
    private ClassicProfileApi() {
    }

    /** Applies the change that the service names to the member; returns null, or why it was refused. */
    static String change(Request r, String service, JsonObject m) {
        if (m == null) {
            return "Please sign in.";
        }
        switch (service) {
            case "addoreditprofileaddress":
                return saveAddress(r, m);
            case "removeaddress":
                return find(array(m, "addresses"), "id", r.param("addressId"), true) == null ? "No such address." : null;
            case "walletupdate":
                return saveCard(r, m);
            default:
                return find(array(m, "cards"), "cispRefId", r.param("piId"), true) == null ? "No such card." : null;
        }
    }

    private static JsonArray array(JsonObject m, String name) {
        if (!m.has(name)) {
            m.add(name, new JsonArray());
        }
        return m.getAsJsonArray(name);
    }

    private static JsonObject find(JsonArray items, String key, String id, boolean remove) {
        for (JsonElement e : items) {
            if (str(e.getAsJsonObject(), key).equals(id)) {
                if (remove) {
                    items.remove(e);
                }
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** edit=true&addressId= changes that address (the primary one is "A<member id>"), else a new address is kept. */
    private static String saveAddress(Request r, JsonObject m) {
        if (ClassicApi.blank(r, "firstName", "lastName", "address1", "city", "state", "zipCode")) {
            return "Please enter name, address, city, state and ZIP code.";
        }
        JsonObject a;
        if ("true".equalsIgnoreCase(r.param("edit"))) {
            String id = r.param("addressId");
            a = ("A" + str(m, "id")).equals(id) ? m.getAsJsonObject("address") : find(array(m, "addresses"), "id", id, false);
            if (a == null) {
                return "No such address.";
            }
        } else {
            a = new JsonObject();
            a.addProperty("id", "A" + str(m, "id") + "-" + UUID.randomUUID().toString().substring(0, 8));
            array(m, "addresses").add(a);
        }
        String[][] fields = {{"firstName", "firstName"}, {"middleName", "middleName"}, {"lastName", "lastName"},
                {"line1", "address1"}, {"line2", "address2"}, {"city", "city"}, {"state", "state"}, {"zip", "zipCode"},
                {"phone", "phone1"}, {"mobile", "mphone"}, {"evePhone", "ephone"}};
        for (String[] f : fields) {
            a.addProperty(f[0], r.param(f[1]) == null ? "" : r.param(f[1]));
        }
        return null;
    }

    /** WalletAddOrEdit=WalletAdd keeps a new card (cc_brand, account, nameoncard, expire_month, expire_year); WalletEdit&piId= changes one. */
    private static String saveCard(Request r, JsonObject m) {
        String account = r.param("account") == null ? "" : r.param("account").replace(" ", "");
        String month = r.param("expire_month");
        String year = r.param("expire_year");
        if (month == null || !month.matches("0?[1-9]|1[0-2]") || year == null || !year.matches("\\d{4}")) {
            return "Please enter a valid expiration date.";
        }
        JsonArray cards = array(m, "cards");
        JsonObject card;
        if ("WalletEdit".equalsIgnoreCase(r.param("WalletAddOrEdit"))) {
            card = find(cards, "cispRefId", r.param("piId"), false);
            if (card == null) {
                return "No such card.";
            }
        } else {
            if (!account.matches("\\d{12,19}")) {
                return "Please enter a valid card number.";
            }
            card = new JsonObject();
            card.addProperty("cispRefId", "card-" + str(m, "id") + "-" + UUID.randomUUID().toString().substring(0, 8));
            card.addProperty("preferred", cards.size() == 0);
            cards.add(card);
        }
        if (account.matches("\\d{12,19}")) {
            card.addProperty("pan", "************" + account.substring(account.length() - 4));
        }
        if (r.param("cc_brand") != null && !r.param("cc_brand").isEmpty()) {
            card.addProperty("paymentMethod", r.param("cc_brand").toUpperCase());
        }
        card.addProperty("nameOnCard", r.param("nameoncard") == null ? "" : r.param("nameoncard"));
        card.addProperty("expirationDate", (month.length() == 1 ? "0" + month : month) + "/" + year);
        return null;
    }

    /** The Shop Your Way cards of data/sywcards.json that no member holds yet ({sywNumber, points}). */
    static List<JsonObject> unlinkedCards() {
        List<JsonObject> cards = new ArrayList<>();
        byte[] data = ShopData.resource("sywcards.json");
        for (JsonElement e : JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonArray()) {
            String number = str(e.getAsJsonObject(), "sywNumber");
            if (ShopData.members.stream().noneMatch(m -> str(m, "sywNumber").equals(number))) {
                cards.add(e.getAsJsonObject());
            }
        }
        return cards;
    }

    private static String element(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">\\s*([^<]*?)\\s*</" + name + ">").matcher(xml == null ? "" : xml);
        return m.find() ? m.group(1) : "";
    }

    /**
     * The account service: GET …/v1/user/search?email= → <user><id/><status/></user>; POST …/v2/user with
     * <user><id/><emails><email/></emails><loyaltys><loyalty><type>SYWR</type><number/></loyalty></loyaltys></user>
     * links that card, when no other member holds it, to the member of that id and e-mail.
     */
    static Response user(Request r) {
        JsonObject m = r.path.endsWith("/user/search") ? ShopData.memberByEmail(r.param("email"))
                : ShopData.memberById(element(r.body, "id"));
        if (m == null || !r.path.endsWith("/user/search") && !str(m, "email").equalsIgnoreCase(element(r.body, "email"))) {
            return Response.xml("<user>" + ClassicApi.tag("status", "NOT_FOUND") + "</user>");
        }
        String status = "ACTIVE";
        if (!r.path.endsWith("/user/search")) {
            String number = element(r.body, "number");
            if (unlinkedCards().stream().noneMatch(c -> str(c, "sywNumber").equals(number))) {
                return Response.xml("<user>" + ClassicApi.tag("status", "CARD_NOT_AVAILABLE") + "</user>");
            }
            m.addProperty("sywNumber", number);
            status = "UPDATED";
        }
        return Response.xml("<user>" + ClassicApi.tag("id", str(m, "id")) + ClassicApi.tag("status", status) + "</user>");
    }

    /** <SecondaryAddress>… for each address that the member added. */
    static String secondaryAddresses(JsonObject m) {
        StringBuilder xml = new StringBuilder();
        for (JsonElement e : array(m, "addresses")) {
            JsonObject a = e.getAsJsonObject();
            xml.append("<SecondaryAddress>").append(ClassicApi.tag("AddressId", str(a, "id")))
                    .append(ClassicApi.tag("FirstName", str(a, "firstName"))).append(ClassicApi.tag("MiddleName", str(a, "middleName")))
                    .append(ClassicApi.tag("LastName", str(a, "lastName"))).append(ClassicApi.tag("Address1", str(a, "line1")))
                    .append(ClassicApi.tag("Address2", str(a, "line2"))).append(ClassicApi.tag("City", str(a, "city")))
                    .append(ClassicApi.tag("State", str(a, "state"))).append(ClassicApi.tag("ZipCode", str(a, "zip")))
                    .append(ClassicApi.tag("PrimaryPhoneNumber", str(a, "phone"))).append(ClassicApi.tag("MobileNumber", str(a, "mobile")))
                    .append(ClassicApi.tag("AlternatePhoneNumber", str(a, "evePhone"))).append("</SecondaryAddress>");
        }
        return xml.toString();
    }

    /** <WalletInfo> OrderId, CardInfo (CardType, CardNameDisplay, AccountNumber, CardExpireMonth/Year, IsPrime, PIId)…. */
    static String wallet(JsonObject m) {
        StringBuilder xml = new StringBuilder("<WalletInfo>").append(ClassicApi.tag("OrderId", "W" + str(m, "id")));
        for (JsonElement e : array(m, "cards")) {
            JsonObject c = e.getAsJsonObject();
            String[] expiry = str(c, "expirationDate").split("/");
            String name = c.has("nameOnCard") ? str(c, "nameOnCard") : str(m, "firstName") + " " + str(m, "lastName");
            xml.append("<CardInfo>").append(ClassicApi.tag("CardType", str(c, "paymentMethod")))
                    .append(ClassicApi.tag("CardNameDisplay", name)).append(ClassicApi.tag("AccountNumber", str(c, "pan")))
                    .append(ClassicApi.tag("CardExpireMonth", expiry[0]))
                    .append(ClassicApi.tag("CardExpireYear", expiry.length > 1 ? expiry[1] : ""))
                    .append(ClassicApi.tag("IsPrime", c.has("preferred") && c.get("preferred").getAsBoolean() ? "Y" : "N"))
                    .append(ClassicApi.tag("PIId", str(c, "cispRefId"))).append("</CardInfo>");
        }
        return xml.append("</WalletInfo>").toString();
    }
}
