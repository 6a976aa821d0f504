// Backend stand-in, current version (see BackendServer): the JSON endpoints under the shop's API hosts
// (api/sal, ccil/api, mobileapi, universal lists, the tel host's member messages, the recommendation service), answered from ShopData in the shapes that the app's
// parsers read.
package com.dordavia.backend;

import com.dordavia.backend.BackendServer.Request;
import com.dordavia.backend.BackendServer.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dordavia.backend.ShopData.num;
import static com.dordavia.backend.ShopData.str;

/**
 * Routes current-version requests in answer by path suffix or pattern. The tests run in a fixed
 * order and the first match wins; a path that matches none gives null, and some paths go to
 * AutomotiveApi, SurveyApi or AccountApi. tokens finds the signed-in member by scanning header
 * parts, query and form values and top-level JSON values for any known session. field reads a body
 * key at any nesting depth and falls back to the request parameters. Handlers read and change the
 * shared ShopData state directly (members, sessions, carts and the cart of each client, clipped
 * sets that also record redemptions, lists, reset tokens, reviews, questions), so a change carries
 * over to later calls. Sign-in and cartId move a guest cart into the member's "M<id>" cart.
 * detail, searchItem and price build the product JSON that several handlers share.
 */
final class ShopApi {
    private static final Pattern PDP = Pattern.compile(".*/v\\d/products/([A-Za-z0-9]+)");
    private static final Pattern STORES_BY_ZIP = Pattern.compile(".*/v1/stores/zipcode/(\\d{5})(.*)");
    private static final Pattern LOCATION_BY_ZIP = Pattern.compile(".*/v1/location/zipcode/(\\d{5}).*");
    private static final Pattern UPC = Pattern.compile(".*/products/upc/([0-9]+)/?");
    private static final double FREE_SHIPPING_FROM = 59;
    private static final Pattern ANSWERS = Pattern.compile(".*/v1/questions/([^/]+)/answers");

    private ShopApi() {
    }

    /** The answer for a current-version request, or null when the path is not one of these. */
    static Response answer(Request r) {
        String path = r.path;
        if (path.contains("/v1/automotive/")) {
            return AutomotiveApi.answer(r);
        }
        if (path.contains("/wix/") && path.endsWith(".aspx")) {
            return SurveyApi.answer(r);
        }
        if (path.endsWith("/auth/signin")) {
            return signIn(r);
        }
        if (path.endsWith("/auth/signout") || path.endsWith("/logout") || path.endsWith("/v1/auth/logout")) {
            return signOut(r);
        }
        if (path.endsWith("/v1/profile/signup") || path.endsWith("/auth/register")) {
            return register(r);
        }
        if (path.endsWith("/v1/profile")) {
            return profile(r);
        }
        if (path.endsWith("/v1/profile/addresses")) {
            return addresses(r);
        }
        if (path.endsWith("/v2/profile/update/address")) {
            return updateMailingAddress(r);
        }
        if (path.endsWith("/v2/profile/viewpayment") || path.endsWith("/v2/profile/defaultpayment")) {
            return payments(r, path.endsWith("/defaultpayment"));
        }
        if (path.endsWith("/v1/profile/lookup")) {
            return lookup(r);
        }
        if (path.endsWith("/v1/offers/fivedollar")) {
            return fiveDollarOffer(r);
        }
        if (path.endsWith("/v1/auth/check")) {
            return checkAuth(r);
        }
        if (path.contains("/v1/sywr/validate/")) {
            return AccountApi.validate(r);
        }
        if (path.endsWith("/v1/auth/userstate")) {
            return userState(r);
        }
        if (path.matches(".*/v1/carts/?") && "POST".equals(r.method) || path.endsWith("/v1/carts/current")) {
            return currentCart(r);
        }
        if (path.endsWith("/cart/item/add")) {
            return addToCart(r);
        }
        if (path.endsWith("/cart/count")) {
            return cartCount(r);
        }
        if (path.endsWith("/stores/storeinfo")) {
            return storeInfo(r);
        }
        Matcher m = STORES_BY_ZIP.matcher(path);
        if (m.matches()) {
            return storesByZip(m.group(1));
        }
        m = LOCATION_BY_ZIP.matcher(path);
        if (m.matches()) {
            return locationByZip(m.group(1));
        }
        if (path.matches(".*api/offers/?")) {
            return memberOffer(r);
        }
        if (path.endsWith("/coupon/offers")) {
            return offers(r);
        }
        if (path.endsWith("/v1/products/prices") || path.endsWith("/v2/onlinePrice/price")) {
            return prices(r);
        }
        if (path.endsWith("/v1/products/variants")) {
            return variant(r);
        }
        if (path.endsWith("/v1/products/inventory")) {
            return inventory(r);
        }
        if (path.endsWith("/resonance.aspx")) {
            return recommendations(r);
        }
        m = UPC.matcher(path);
        if (m.matches()) {
            return scan(m.group(1), r.param("storeName"));
        }
        if (path.endsWith("/v1/auth/password/token") || path.endsWith("/v1/auth/password")) {
            return newPassword(r, path.endsWith("/token"));
        }
        if (path.toLowerCase(Locale.US).contains("password/reset") || path.toLowerCase(Locale.US).endsWith("/resetpassword")
                || path.toLowerCase(Locale.US).endsWith("/forgotpassword")) {
            return resetPassword(r);
        }
        if (path.contains("/dod/getdeals")) {
            return deals(r);
        }
        m = ANSWERS.matcher(path);
        if (m.matches() && "POST".equals(r.method)) {
            return answerQuestion(r, m.group(1));
        }
        if (path.endsWith("/v1/questions")) {
            return "POST".equals(r.method) ? askQuestion(r) : questions(r);
        }
        if (path.endsWith("/v1/reviews") && "POST".equals(r.method)) {
            return writeReview(r);
        }
        if (path.contains("/reviews/") && path.endsWith("/helpful")) {
            return helpful(r, path);
        }
        if (path.contains("/reviews/") && path.endsWith("/report") && "POST".equals(r.method)) {
            return report(r, path);
        }
        if (path.contains("/v1/reviews/")) {
            return reviews(r, path.substring(path.lastIndexOf('/') + 1));
        }
        if (path.endsWith("/layaway/item/add") || path.endsWith("/layaway/qa/item/add")) {
            return addToLayaway(r);
        }
        if (path.endsWith("/member/messages")) {
            return memberMessages(r);
        }
        if (path.endsWith("/member/messages/viewed")) {
            return messageViewed(r);
        }
        if (path.contains("/universallist/lists")) {
            return lists(r, path.substring(path.indexOf("/universallist/lists") + "/universallist/lists".length()));
        }
        if (path.endsWith("/products/browse/departments")) {
            return departments();
        }
        if (path.endsWith("/products/browse/category")) {
            return category(r.param("catGroupId"));
        }
        if (path.endsWith("/search/suggestions")) {
            return suggestions(r.param("q"));
        }
        if (path.contains("/api/sal") && (path.endsWith("/search") || path.contains("/products/search"))) {
            return search(r);
        }
        m = PDP.matcher(path);
        if (m.matches() && !List.of("variants", "prices", "inventory", "showroom", "consumerreports", "search")
                .contains(m.group(1))) {
            return productDetails(m.group(1), r.param("storeName"));
        }
        return null;
    }

    // ---- members --------------------------------------------------------------------------

    /** The signed-in member of a request: a known session token in a cookie, header or parameter. */
    static JsonObject member(Request r) {
        List<String> tokens = tokens(r);
        return tokens.isEmpty() ? null : ShopData.memberBySession(tokens.get(0));
    }

    /** The known session tokens that a request carries. */
    static List<String> tokens(Request r) {
        List<String> candidates = new ArrayList<>();
        for (Map.Entry<String, List<String>> h : r.headers.entrySet()) {
            for (String v : h.getValue()) {
                for (String part : v.split("[;=|,\\s]+")) {
                    candidates.add(part.replace("Bearer", "").trim());
                }
            }
        }
        candidates.addAll(r.query.values());
        candidates.addAll(r.form.values());
        JsonObject json = json(r);
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                candidates.add(e.getValue().getAsString());
            }
        }
        List<String> known = new ArrayList<>();
        for (String c : candidates) {
            if (ShopData.memberBySession(c) != null && !known.contains(c)) {
                known.add(c);
            }
        }
        return known;
    }

    static JsonObject json(Request r) {
        String body = r.body == null ? "" : r.body.trim();
        if (body.startsWith("{")) {
            try {
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }
        return new JsonObject();
    }

    /** A field from the JSON body (searched in nested objects too), the query or a form body. */
    static String field(Request r, String... names) {
        JsonObject json = json(r);
        for (String name : names) {
            String v = find(json, name);
            if (v == null) {
                v = r.param(name);
            }
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    private static String find(JsonElement e, String name) {
        if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) {
                String v = find(child, name);
                if (v != null) {
                    return v;
                }
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : e.getAsJsonObject().entrySet()) {
                if (child.getKey().equalsIgnoreCase(name) && child.getValue().isJsonPrimitive()) {
                    return child.getValue().getAsString();
                }
            }
            for (Map.Entry<String, JsonElement> child : e.getAsJsonObject().entrySet()) {
                String v = child.getValue().isJsonPrimitive() ? null : find(child.getValue(), name);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static Response error(int status, String code, String message) {
        JsonObject status0 = new JsonObject();
        status0.addProperty("statusCode", status);
        status0.addProperty("errorCode", code);
        status0.addProperty("errorMessage", message);
        status0.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("responseStatus", status0);
        o.addProperty("errorCode", code);
        o.addProperty("errorMessage", message);
        return Response.json(status, o.toString());
    }

    static JsonObject customerInfo(JsonObject m) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", str(m, "id"));
        info.addProperty("email", str(m, "email"));
        info.addProperty("firstName", str(m, "firstName"));
        info.addProperty("lastName", str(m, "lastName"));
        info.addProperty("sywrNumber", str(m, "sywNumber"));
        info.addProperty("zipCode", str(m, "zip"));
        info.addProperty("preferredStore", str(m, "preferredStore"));
        return info;
    }

    /** The session cookie that the app's IRP handling reads: token|second token|R(egistered)|user|previous user. */
    static String irpCookie(String token, JsonObject m) {
        return "irp=" + token + "|" + token.substring(0, 8) + "|R|" + str(m, "id") + "|" + str(m, "id") + "; Path=/";
    }

    private static Response signIn(Request r) {
        String method = field(r, "authMethod");
        if ("GUEST".equalsIgnoreCase(method)) {
            JsonObject o = new JsonObject();
            o.addProperty("sessionId", "");
            return Response.json(200, o.toString());
        }
        JsonObject m;
        if ("CAS".equalsIgnoreCase(method)) {
            // signed in again with the ticket of an earlier sign-in ("TGT-" and its session), while that session lasts
            String ticket = field(r, "casTGT");
            m = ticket == null || !ticket.startsWith("TGT-") ? null : ShopData.memberBySession(ticket.substring(4));
        } else {
            m = ShopData.signIn(field(r, "userId", "email", "loginId", "username"), field(r, "password"));
        }
        if (m == null) {
            return error(401, "invalid.credentials", "The e-mail address or password is incorrect.");
        }
        String token = ShopData.newSession(m);
        String client = client(r);
        String cartId = mergeGuestCart(first(field(r, "cartId"), client == null ? null : ShopData.clientCarts.get(client)), m);
        if (client != null) {
            ShopData.clientCarts.put(client, cartId);
        }
        JsonObject o = new JsonObject();
        o.addProperty("casTGT", "TGT-" + token);
        o.addProperty("sessionId", token);
        o.addProperty("cartId", cartId);
        o.addProperty("count", ShopData.count(ShopData.cart(cartId)));
        o.add("customerInfo", customerInfo(m));
        return Response.json(200, o.toString()).header("Set-Cookie", irpCookie(token, m))
                .header("Set-Cookie", "cartId=" + cartId + "; Path=/");
    }

    /** A guest cart's items move into the member's cart at sign-in. */
    private static String mergeGuestCart(String guestCartId, JsonObject m) {
        String memberCart = "M" + str(m, "id");
        if (guestCartId != null && !guestCartId.equals(memberCart) && ShopData.carts.containsKey(guestCartId)) {
            Map<String, Integer> into = ShopData.cart(memberCart);
            ShopData.carts.remove(guestCartId).forEach((k, v) -> into.merge(k, v, Integer::sum));
        }
        return memberCart;
    }

    private static Response checkAuth(Request r) {
        JsonObject m = member(r);
        if (m == null) {
            return error(401, "unauthorized", "Not signed in.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", 200);
        o.add("customerInfo", customerInfo(m));
        return Response.json(200, o.toString());
    }

    /** "L": the e-mail has an account (sign in), "N": it has none. */
    private static Response userState(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("email", String.valueOf(r.param("email")));
        o.addProperty("state", ShopData.memberByEmail(r.param("email")) != null ? "L" : "N");
        return Response.json(200, o.toString());
    }

    /** Ends the session(s) that the request carries; the member's other sessions stay. */
    private static Response signOut(Request r) {
        for (String token : tokens(r)) {
            ShopData.sessions.remove(token);
        }
        if (client(r) != null) {
            ShopData.clientCarts.remove(client(r));
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return Response.json(200, o.toString()).header("Set-Cookie", "irp=|||G||; Path=/");
    }

    private static Response register(Request r) {
        String email = field(r, "email", "emailAddress", "userId", "loginId");
        String password = field(r, "password");
        if (email == null || !email.contains("@") || password == null || password.length() < 6) {
            return error(400, "invalid.request", "A valid e-mail address and a password of 6 or more characters are needed.");
        }
        JsonObject m = ShopData.register(email, password, field(r, "firstName"), field(r, "lastName"), field(r, "zipCode", "zip"));
        if (m == null) {
            return error(409, "email.exists", "An account with this e-mail address already exists.");
        }
        String token = ShopData.newSession(m);
        JsonObject o = new JsonObject();
        o.addProperty("casTGT", "TGT-" + token);
        o.addProperty("sessionId", token);
        o.add("customerInfo", customerInfo(m));
        return Response.json(200, o.toString()).header("Set-Cookie", irpCookie(token, m));
    }

    /** GET/PUT /v1/profile: the member's profile in the UserProfileModel shape; PUT keeps the changes sent. */
    private static Response profile(Request r) {
        JsonObject m = member(r);
        if (m == null) {
            return error(401, "unauthorized", "Please sign in.");
        }
        if ("PUT".equals(r.method) || "POST".equals(r.method)) {
            String[][] names = {{"firstName", "firstName"}, {"lastName", "lastName"}, {"zip", "zipCode"},
                    {"phone", "number"}, {"preferredStore", "preferredStore"}, {"birthDate", "birthDate"}};
            for (String[] name : names) {
                String v = field(r, name[1]);
                if (v != null) {
                    m.addProperty(name[0], v);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", str(m, "id"));
        o.addProperty("firstName", str(m, "firstName"));
        o.addProperty("lastName", str(m, "lastName"));
        o.addProperty("birthDate", str(m, "birthDate"));
        o.addProperty("zipCode", str(m, "zip"));
        o.addProperty("preferredStore", str(m, "preferredStore"));
        JsonObject email = new JsonObject();
        email.addProperty("email", str(m, "email"));
        JsonArray emails = new JsonArray();
        emails.add(email);
        o.add("emails", emails);
        JsonArray phones = new JsonArray();
        if (!str(m, "phone").isEmpty()) {
            JsonObject phone = new JsonObject();
            phone.addProperty("number", str(m, "phone"));
            phone.addProperty("type", "Mobile");
            phones.add(phone);
        }
        o.add("phoneNumbers", phones);
        JsonObject loyalty = new JsonObject();
        loyalty.addProperty("loyaltyNum", str(m, "sywNumber"));
        loyalty.addProperty("loyaltyType", "SYWR");
        JsonArray loyalties = new JsonArray();
        loyalties.add(loyalty);
        o.add("loyalty", loyalties);
        JsonObject screenNames = new JsonObject();
        screenNames.addProperty("screenName", str(m, "firstName"));
        o.add("screenNames", screenNames);
        return Response.json(200, o.toString());
    }

    /** POST /v2/profile/update/address {address1, address2, city, state, zipCode}: the member's mailing address, as the lookup then tells it. */
    private static Response updateMailingAddress(Request r) {
        JsonObject m = member(r);
        if (m == null) {
            return error(401, "unauthorized", "Please sign in.");
        }
        JsonObject address = new JsonObject();
        String[][] names = {{"line1", "address1"}, {"line2", "address2"}, {"city", "city"}, {"state", "state"}, {"zip", "zipCode"}};
        for (String[] name : names) {
            String v = field(r, name[1]);
            if (v == null && !name[0].equals("line2")) {
                return error(400, "invalid.address", "The " + name[1] + " of the address is missing.");
            }
            address.addProperty(name[0], v == null ? "" : v);
        }
        m.add("address", address);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return Response.json(200, o.toString());
    }

    /** GET /v1/profile/addresses → {"addList":[{addId, firstName, lastName, address1, city, stateProv, postalCode, phoneNumbers[]}]}. */
    private static Response addresses(Request r) {
        JsonObject m = member(r);
        if (m == null) {
            return error(401, "unauthorized", "Please sign in.");
        }
        JsonObject address = m.getAsJsonObject("address");
        JsonArray list = new JsonArray();
        if (address != null && address.has("line1")) {
            JsonObject phone = new JsonObject();
            phone.addProperty("number", str(m, "phone"));
            phone.addProperty("type", "Mobile");
            JsonArray phones = new JsonArray();
            phones.add(phone);
            JsonObject a = new JsonObject();
            a.addProperty("addId", "A" + str(m, "id"));
            a.addProperty("firstName", str(m, "firstName"));
            a.addProperty("lastName", str(m, "lastName"));
            a.addProperty("address1", str(address, "line1"));
            a.addProperty("city", str(address, "city"));
            a.addProperty("stateProv", str(address, "state"));
            a.addProperty("postalCode", str(address, "zip"));
            a.add("phoneNumbers", phones);
            list.add(a);
        }
        JsonObject o = new JsonObject();
        o.add("addList", list);
        return Response.json(200, o.toString());
    }

    /**
     * GET /v2/profile/viewpayment → {"payment":[{paymentMethod, nameOnCard, pan, expirationDate, isPreferredPayment}]};
     * POST /v2/profile/defaultpayment {cispRefId} makes that card the preferred one first.
     */
    private static Response payments(Request r, boolean setDefault) {
        JsonObject m = member(r);
        if (m == null) {
            return error(401, "unauthorized", "Please sign in.");
        }
        JsonArray cards = m.has("cards") ? m.getAsJsonArray("cards") : new JsonArray();
        if (setDefault) {
            String id = field(r, "cispRefId");
            boolean known = false;
            for (JsonElement c : cards) {
                known |= str(c.getAsJsonObject(), "cispRefId").equals(id);
            }
            if (!known) {
                return error(404, "card.not.found", "No such card.");
            }
            for (JsonElement c : cards) {
                c.getAsJsonObject().addProperty("preferred", str(c.getAsJsonObject(), "cispRefId").equals(id));
            }
        }
        JsonArray payment = new JsonArray();
        for (JsonElement c : cards) {
            JsonObject card = c.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("cispRefId", str(card, "cispRefId"));
            o.addProperty("paymentMethod", str(card, "paymentMethod"));
            o.addProperty("nameOnCard", str(m, "firstName") + " " + str(m, "lastName"));
            o.addProperty("pan", str(card, "pan"));
            o.addProperty("expirationDate", str(card, "expirationDate"));
            o.addProperty("isPreferredPayment", card.get("preferred").getAsBoolean());
            payment.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("payment", payment);
        return Response.json(200, o.toString());
    }

    /** GET /v1/profile/lookup?loyaltyNumber= → {"members":[{memberStatus, vipTier, address…}]}; 404 if unknown. */
    private static Response lookup(Request r) {
        for (JsonObject m : ShopData.members) {
            if (str(m, "sywNumber").equals(r.param("loyaltyNumber"))) {
                JsonObject address = m.getAsJsonObject("address");
                JsonObject o = new JsonObject();
                o.addProperty("memberStatus", "ACTIVE");
                // "VIP <tier>" as the rewards page splits it; a member below VIP has none
                o.addProperty("vipTier", num(m, "points") >= 1000 ? "VIP Gold" : "");
                o.addProperty("address1", str(address, "line1"));
                o.addProperty("address2", str(address, "line2"));
                o.addProperty("city", str(address, "city"));
                o.addProperty("state", str(address, "state"));
                o.addProperty("zipCode", str(address, "zip"));
                o.addProperty("emailVerified", true);
                o.add("affinities", AccountApi.affinities(m));
                JsonArray members = new JsonArray();
                members.add(o);
                JsonObject wrap = new JsonObject();
                wrap.add("members", members);
                return Response.json(200, wrap.toString());
            }
        }
        return error(404, "member.not.found", "No member with this number.");
    }

    // ---- cart -------------------------------------------------------------------------------

    /**
     * The app that sends: the cart service's calls name no cart and carry no cookie or session, only the app's
     * User-Agent and Authorization, so these tell one app's cart (and the member signed in from it) from another's.
     * A call without the app's Authorization names no app (null).
     */
    static String client(Request r) {
        return r.header("Authorization") == null ? null : r.header("User-Agent") + "|" + r.header("Authorization");
    }

    /** The request's cart: a cartId parameter or cookie, else the session's member's, else the sending app's. */
    private static String cartId(Request r) {
        String id = field(r, "cartId", "cartid");
        if (id == null) {
            String cookie = r.header("Cookie");
            if (cookie != null) {
                Matcher m = Pattern.compile("(?:^|;\\s*)cartId=([^;]+)").matcher(cookie);
                if (m.find()) {
                    id = m.group(1);
                }
            }
        }
        JsonObject member = member(r);
        if (member != null && (id == null || !id.startsWith("M"))) {
            return mergeGuestCart(id, member);
        }
        if (id == null && client(r) != null) {
            id = ShopData.clientCarts.computeIfAbsent(client(r), k -> ShopData.newCartId());
        }
        return id != null ? id : ShopData.newCartId();
    }

    private static Response addToCart(Request r) {
        String cartId = cartId(r);
        JsonObject body = json(r);
        JsonArray products = new JsonArray();
        JsonObject request = body.has("addCartRequest") ? body.getAsJsonObject("addCartRequest") : body;
        if (request.has("products") && request.get("products").isJsonArray()) {
            products = request.getAsJsonArray("products");
        } else if (field(r, "offerId", "partNumber") != null) {
            JsonObject one = new JsonObject();
            one.addProperty("offerId", field(r, "offerId", "partNumber"));
            one.addProperty("quantity", field(r, "quantity") == null ? "1" : field(r, "quantity"));
            products.add(one);
        }
        JsonObject response = new JsonObject();
        Map<String, Integer> cart = ShopData.cart(cartId);
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            String offerId = str(p, "offerId");
            JsonObject product = ShopData.product(offerId);
            int quantity = p.has("quantity") ? (int) Double.parseDouble(str(p, "quantity").isEmpty() ? "1" : str(p, "quantity")) : 1;
            if (product == null || quantity < 1) {
                response.addProperty("responseCode", "1001");
                response.addProperty("errorCode", "ITEM_NOT_FOUND");
                response.addProperty("errorMessage", "This item can't be added to the cart.");
                response.addProperty("cartId", cartId);
                response.addProperty("cartTotal", ShopData.count(cart));
                JsonObject wrap = new JsonObject();
                wrap.add("response", response);
                return Response.json(200, wrap.toString());
            }
            cart.merge(offerId, quantity, Integer::sum);
        }
        response.addProperty("responseCode", "0000");
        response.addProperty("cartId", cartId);
        response.addProperty("cartTotal", ShopData.count(cart));
        response.add("items", cartItems(cart));
        JsonObject wrap = new JsonObject();
        wrap.add("response", response);
        return Response.json(200, wrap.toString()).header("Set-Cookie", "cartId=" + cartId + "; Path=/");
    }

    static JsonArray cartItems(Map<String, Integer> cart) {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Integer> e : cart.entrySet()) {
            JsonObject p = ShopData.product(e.getKey());
            JsonObject item = new JsonObject();
            item.addProperty("offerId", e.getKey());
            item.addProperty("name", str(p, "name"));
            item.addProperty("quantity", e.getValue());
            item.addProperty("price", num(p, "price"));
            items.add(item);
        }
        return items;
    }

    private static Response currentCart(Request r) {
        String cartId = cartId(r);
        JsonObject o = new JsonObject();
        o.addProperty("cartId", cartId);
        o.addProperty("count", ShopData.count(ShopData.cart(cartId)));
        o.add("items", cartItems(ShopData.cart(cartId)));
        return Response.json(200, o.toString()).header("Set-Cookie", "cartId=" + cartId + "; Path=/");
    }

    private static Response cartCount(Request r) {
        String cartId = cartId(r);
        JsonObject o = new JsonObject();
        o.addProperty("cartId", cartId);
        o.addProperty("count", ShopData.carts.containsKey(cartId) ? ShopData.count(ShopData.cart(cartId)) : 0);
        return Response.json(200, o.toString());
    }

    // ---- stores -----------------------------------------------------------------------------

    private static Response storesByZip(String zip) {
        List<JsonObject> found = ShopData.storesByZip(zip);
        if (found.isEmpty()) {
            return error(404, "stores.not.found", "No stores were found near " + zip + ".");
        }
        JsonArray stores = new JsonArray();
        for (JsonObject s : found) {
            JsonObject address = new JsonObject();
            address.addProperty("address1", str(s, "address"));
            address.addProperty("city", str(s, "city"));
            address.addProperty("stateCode", str(s, "state"));
            address.addProperty("zipCode", str(s, "zip"));
            JsonObject o = new JsonObject();
            o.addProperty("name", str(s, "name"));
            o.addProperty("storeNumber", str(s, "unitNumber"));
            o.addProperty("unitNumber", str(s, "unitNumber"));
            o.addProperty("phone", str(s, "phone"));
            o.addProperty("distance", String.format(Locale.US, "%.1f",
                    Math.abs(Integer.parseInt(str(s, "zip")) - Integer.parseInt(zip)) * 2.5));
            o.add("address", address);
            JsonArray site = new JsonArray();
            site.add(str(s, "unitNumber"));
            o.add("siteId", site);
            stores.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("stores", stores);
        return Response.json(200, o.toString());
    }

    /** GET /v1/stores/storeinfo?storeNum=0001234|storeId= → {"storeDetails":[{storeNumber, name, siteId[], address, hours}]}. */
    private static Response storeInfo(Request r) {
        String number = first(r.param("storeNum"), first(r.param("storeId"), r.param("siteId")));
        JsonObject s = number == null ? null : ShopData.store(number.replaceFirst("^0+", ""));
        if (s == null) {
            return error(404, "store.not.found", "No store " + number + ".");
        }
        JsonObject address = new JsonObject();
        address.addProperty("address1", str(s, "address"));
        address.addProperty("city", str(s, "city"));
        address.addProperty("state", str(s, "state"));
        address.addProperty("zipCode", str(s, "zip"));
        String[] hours = str(s, "hours").split(" - ");
        JsonObject week = new JsonObject();
        for (String day : new String[] {"mon", "tue", "wed", "thu", "fri", "sat", "sun"}) {
            JsonObject d = new JsonObject();
            d.addProperty("openTime", hours[0]);
            d.addProperty("closeTime", hours.length > 1 ? hours[1] : "");
            week.add(day, d);
        }
        JsonArray site = new JsonArray();
        site.add(str(s, "unitNumber"));
        JsonObject o = new JsonObject();
        o.addProperty("storeNumber", str(s, "unitNumber"));
        o.addProperty("name", str(s, "name"));
        o.addProperty("phone", str(s, "phone"));
        o.add("siteId", site);
        o.add("address", address);
        o.add("hours", week);
        JsonArray details = new JsonArray();
        details.add(o);
        JsonObject wrap = new JsonObject();
        wrap.add("storeDetails", details);
        return Response.json(200, wrap.toString());
    }

    private static Response locationByZip(String zip) {
        List<JsonObject> found = ShopData.storesByZip(zip);
        if (found.isEmpty()) {
            return error(404, "invalid.zipcode", "Unknown ZIP code " + zip + "."); // the code the app's ZIP checks read
        }
        JsonObject loc = new JsonObject();
        loc.addProperty("zipCode", zip);
        loc.addProperty("primaryInd", true);
        loc.addProperty("city", str(found.get(0), "city"));
        loc.addProperty("state", str(found.get(0), "state"));
        loc.addProperty("primaryCounty", "");
        loc.addProperty("multiCountyInd", false);
        loc.addProperty("counties", "");
        JsonArray results = new JsonArray();
        results.add(loc);
        JsonObject o = new JsonObject();
        o.add("zipCodeResults", results);
        return Response.json(200, o.toString());
    }

    // ---- coupons and deals -------------------------------------------------------------------

    /**
     * Coupons (POST /mobileapi/v1/coupon/offers, OffersModel shape): lists them with the member's clipped
     * ones marked saved; action "getclipped" lists only those, "loadcoupon" or one containing "save"
     * clips one (offerCode/offerId/offerUuid), "unclip" removes it. The member: session or sywrNumber.
     */
    private static Response offers(Request r) {
        JsonObject m = member(r);
        String syw = field(r, "sywrNumber");
        for (JsonObject candidate : ShopData.members) {
            if (m == null && syw != null && str(candidate, "sywNumber").equals(syw)) {
                m = candidate;
            }
        }
        String action = String.valueOf(field(r, "action")).toLowerCase(Locale.US);
        String memberKey = m != null ? str(m, "id") : "guest:" + field(r, "customerUuid");
        Set<String> clipped = ShopData.clipped(memberKey);
        JsonObject o = new JsonObject();
        if (action.contains("save") || action.equals("loadcoupon") || action.equals("unclip")) {
            JsonObject coupon = null;
            for (String id : new String[] {field(r, "offerUuid"), field(r, "offerId"), field(r, "offerCode")}) {
                for (JsonObject c : ShopData.coupons) {
                    if (coupon == null && id != null && (str(c, "id").equals(id) || str(c, "code").equalsIgnoreCase(id))) {
                        coupon = c;
                    }
                }
            }
            if (coupon == null) {
                o.addProperty("success", false);
                o.addProperty("message", "Unknown offer.");
                return Response.json(200, o.toString());
            }
            if (action.equals("unclip")) {
                clipped.remove(str(coupon, "id"));
            } else {
                clipped.add(str(coupon, "id"));
            }
        }
        JsonArray offers = new JsonArray();
        for (JsonObject c : ShopData.coupons) {
            if (action.equals("getclipped") && !clipped.contains(str(c, "id"))) {
                continue;
            }
            JsonObject offer = new JsonObject();
            offer.addProperty("offerId", str(c, "id"));
            offer.addProperty("offerUuid", str(c, "id"));
            offer.addProperty("offerCode", str(c, "code"));
            offer.addProperty("title", str(c, "title"));
            offer.addProperty("description", str(c, "description"));
            offer.addProperty("category", ShopData.categoryPath(str(c, "catGroupId")));
            offer.addProperty("endDate", str(c, "expires"));
            offer.addProperty("imageUrl", ShopData.imageUrl("coupon-" + str(c, "id")));
            offer.addProperty("saved", clipped.contains(str(c, "id")));
            offer.addProperty("offerSource", "PIKATO");
            offer.addProperty("offerType", "coupon");
            offer.addProperty("eligibility", "In-Store");
            offer.addProperty("disableLoad", false);
            offer.addProperty("disableRemove", false);
            offers.add(offer);
        }
        o.addProperty("success", true);
        o.addProperty("customerUuid", m != null ? str(m, "id") : String.valueOf(field(r, "customerUuid")));
        o.add("offers", offers);
        return Response.json(200, o.toString());
    }

    /**
     * The members' offer (the $5 offer): GET …api/offers/ → [Offer{offerId, campaignId, offerName, offerDisplayDetails{}}];
     * POST {campaignId, sywrNumber} redeems it once per member → RedeemedOffers {success, count, referenceUuid, offers[]};
     * a second redeem, an unknown member or campaign → success false, count 0.
     */
    private static Response memberOffer(Request r) {
        if (!"POST".equals(r.method)) {
            JsonArray offers = new JsonArray();
            for (JsonObject offer : ShopData.memberOffers) {
                JsonObject display = new JsonObject();
                display.addProperty("header", str(offer, "header"));
                display.addProperty("subHeader", str(offer, "subHeader"));
                display.addProperty("termsAndConditions", str(offer, "termsAndConditions"));
                JsonObject o = new JsonObject();
                o.addProperty("offerId", (int) num(offer, "offerId"));
                o.addProperty("campaignId", str(offer, "campaignId"));
                o.addProperty("offerName", str(offer, "offerName"));
                o.add("offerDisplayDetails", display);
                offers.add(o);
            }
            return Response.json(200, offers.toString());
        }
        String syw = field(r, "sywrNumber");
        JsonObject m = null;
        for (JsonObject candidate : ShopData.members) {
            if (syw != null && str(candidate, "sywNumber").equals(syw)) {
                m = candidate;
            }
        }
        JsonObject offer = null;
        for (JsonObject candidate : ShopData.memberOffers) {
            if (str(candidate, "campaignId").equals(field(r, "campaignId"))) {
                offer = candidate;
            }
        }
        JsonObject o = new JsonObject();
        JsonArray redeemed = new JsonArray();
        if (m != null && offer != null && ShopData.clipped("redeemed:" + str(m, "id")).add(str(offer, "campaignId"))) {
            JsonObject item = new JsonObject();
            item.addProperty("offerCode", str(offer, "offerCode"));
            item.addProperty("title", str(offer, "title"));
            item.addProperty("description", str(offer, "description"));
            item.addProperty("endDate", str(offer, "endDate"));
            item.addProperty("offerUuid", str(offer, "campaignId") + "-" + str(m, "id"));
            redeemed.add(item);
            o.addProperty("referenceUuid", str(offer, "campaignId") + "-" + str(m, "id"));
        }
        o.addProperty("success", redeemed.size() > 0);
        o.addProperty("count", redeemed.size());
        o.add("offers", redeemed);
        return Response.json(200, o.toString());
    }

    /** Deals (optionally of the categories "a|b"), in the GetDealsModel shape {totalCount, deals[], filters[category]}. */
    private static Response deals(Request r) {
        String category = field(r, "catGroupId", "category");
        JsonArray deals = new JsonArray();
        JsonArray categories = new JsonArray();
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        for (JsonObject d : ShopData.deals) {
            JsonObject p = ShopData.product(str(d, "partNum"));
            String top = ShopData.categoryPath(str(p, "catGroupId")).split("\\|")[0];
            boolean chosen = category != null && java.util.Arrays.stream(category.split("\\|")).anyMatch(c -> ShopData.inCategory(p, c));
            if (seen.add(top)) {
                JsonObject value = new JsonObject();
                value.addProperty("label", top);
                value.addProperty("checked", category != null && java.util.Arrays.asList(category.split("\\|")).contains(top));
                categories.add(value);
            }
            if (category != null && !chosen) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("partNum", str(p, "partNum"));
            o.addProperty("descriptionName", str(p, "name"));
            o.addProperty("extraDescription", str(d, "title"));
            o.addProperty("mainImageUrl", ShopData.imageUrl(str(p, "partNum")));
            o.addProperty("link", "/p-" + str(p, "partNum"));
            o.addProperty("salePrice", String.format(Locale.US, "%.2f", num(p, "price")));
            o.addProperty("regularPrice", String.format(Locale.US, "%.2f", num(p, "regularPrice")));
            o.addProperty("savings", String.format(Locale.US, "%.2f", num(p, "regularPrice") - num(p, "price")));
            o.addProperty("rating", ShopData.rating(p));
            deals.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", deals.size());
        o.add("deals", deals);
        JsonObject filter = new JsonObject();
        filter.addProperty("name", "category");
        filter.addProperty("kind", "Category");
        filter.add("values", categories);
        JsonArray filters = new JsonArray();
        filters.add(filter);
        o.add("filters", filters);
        return Response.json(200, o.toString());
    }

    /**
     * GET /v1/products/inventory?partNumber=&quantity=&zipCode=[&storeIndex=] → {"metadata":{"pickupMetadata":
     * {totalStoreCount, storeIndex}}, "items":[{partNum, reqQuantity, pickupInfo{stores[…availableQuantity, itemStatus]},
     * shippingInfo{available, availableQuantity}, deliveryInfo{available}}]}: the stores near the ZIP with their stock.
     */
    private static Response inventory(Request r) {
        JsonObject p = ShopData.product(r.param("partNumber"));
        if (p == null) {
            return error(404, "product.not.found", "No such product.");
        }
        int wanted = Math.max(1, parseInt(r.param("quantity"), 1));
        List<JsonObject> near = ShopData.storesByZip(r.param("zipCode"));
        int from = Math.min(near.size(), Math.max(0, parseInt(r.param("storeIndex"), 0)));
        JsonArray stores = new JsonArray();
        for (JsonObject s : near.subList(from, near.size())) {
            JsonObject stock = s.getAsJsonObject("stock");
            int quantity = stock != null && stock.has(str(p, "partNum")) ? stock.get(str(p, "partNum")).getAsInt() : 0;
            JsonObject address = new JsonObject();
            address.addProperty("streetAddress", str(s, "address"));
            address.addProperty("city", str(s, "city"));
            address.addProperty("state", str(s, "state"));
            address.addProperty("zipCode", str(s, "zip"));
            JsonObject o = new JsonObject();
            o.addProperty("unitId", str(s, "unitNumber"));
            o.addProperty("storeName", str(s, "name"));
            o.addProperty("availableQuantity", quantity);
            o.addProperty("itemStatus", quantity >= wanted ? "AVAILABLE" : "NOT_AVAILABLE");
            o.addProperty("inStockStatus", quantity >= wanted ? "Y" : "N"); // what the PDP's pickup row reads
            o.addProperty("storeBrand", ""); // no brand per store in stores.json: the app shows its own
            o.addProperty("ffmType", "SPU");
            o.addProperty("distance", String.format(Locale.US, "%.1f",
                    Math.abs(Integer.parseInt(str(s, "zip")) - Integer.parseInt(r.param("zipCode").substring(0, 5))) * 2.5));
            o.add("storeAddress", address);
            stores.add(o);
        }
        JsonObject pickup = new JsonObject();
        pickup.add("stores", stores);
        JsonObject shipping = new JsonObject();
        shipping.addProperty("available", true);
        shipping.addProperty("availableQuantity", String.valueOf((int) num(p, "units")));
        shipping.addProperty("ffmType", "TW");
        shipping.addProperty("freeEligible", true); // free shipping from FREE_SHIPPING_FROM on
        shipping.addProperty("freeShipping", num(p, "price") >= FREE_SHIPPING_FROM);
        JsonObject delivery = new JsonObject();
        delivery.addProperty("available", num(p, "price") >= 500);
        delivery.addProperty("ffmType", "DDC");
        JsonObject item = new JsonObject();
        item.addProperty("partNum", str(p, "partNum"));
        item.addProperty("partNumber", str(p, "partNum"));
        item.addProperty("reqQuantity", String.valueOf(wanted));
        item.addProperty("storeCount", near.size());
        item.add("pickupInfo", pickup);
        item.add("shippingInfo", shipping);
        item.add("deliveryInfo", delivery);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject pickupMetadata = new JsonObject();
        pickupMetadata.addProperty("totalStoreCount", near.size());
        pickupMetadata.addProperty("storeIndex", from);
        JsonObject metadata = new JsonObject();
        metadata.add("pickupMetadata", pickupMetadata);
        JsonObject o = new JsonObject();
        o.add("metadata", metadata);
        o.add("items", items);
        return Response.json(200, o.toString());
    }

    /**
     * The $5 offer: GET lists its one campaign; POST {campaignId, sywrNumber} redeems it
     * once per Shop Your Way number (count 1, then 0); an unknown number or campaign is a 400.
     */
    private static Response fiveDollarOffer(Request r) {
        if (!"POST".equals(r.method)) {
            JsonObject offer = new JsonObject();
            offer.addProperty("offerId", 5);
            offer.addProperty("campaignId", "FIVE-OFF-50");
            offer.addProperty("offerName", "$5 off $50");
            JsonArray offers = new JsonArray();
            offers.add(offer);
            return Response.json(200, offers.toString());
        }
        String syw = field(r, "sywrNumber");
        JsonObject member = null;
        for (JsonObject candidate : ShopData.members) {
            if (str(candidate, "sywNumber").equals(syw)) {
                member = candidate;
            }
        }
        if (member == null || !"FIVE-OFF-50".equals(field(r, "campaignId"))) {
            return error(400, "invalid.offer", "This offer can't be redeemed.");
        }
        boolean first = ShopData.clipped("offer:" + syw).add("FIVE-OFF-50");
        JsonArray offers = new JsonArray();
        if (first) {
            JsonObject redeemed = new JsonObject();
            redeemed.addProperty("offerCode", "FIVE50");
            redeemed.addProperty("disclaimer", "Valid once on an order of $50 or more.");
            offers.add(redeemed);
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("count", offers.size());
        o.add("offers", offers);
        return Response.json(200, o.toString());
    }

    /**
     * POST /v1/products/prices {partNumbers|variationPartNum|nonVariationPartNum[]} → {"products":[{"product":{partNumber,
     * regularPrice, salePrice}}]}; {offers|ssin[]} (the store's and the variants' prices) → {"items":[{offer, finalPrice…}]}.
     */
    private static Response prices(Request r) {
        JsonObject body = json(r);
        JsonArray products = new JsonArray();
        JsonArray items = new JsonArray();
        for (String key : new String[] {"partNumbers", "variationPartNum", "nonVariationPartNum", "offers", "ssin"}) {
            if (body.has(key) && body.get(key).isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray(key)) {
                    JsonObject p = ShopData.priced(e.getAsString());
                    if (p != null && (key.equals("offers") || key.equals("ssin"))) {
                        JsonObject item = price(p);
                        item.addProperty("offer", e.getAsString());
                        JsonObject indicators = new JsonObject();
                        indicators.addProperty("localAdPrice", false);
                        item.add("indicators", indicators);
                        items.add(item);
                    } else if (p != null) {
                        JsonObject price = new JsonObject();
                        price.addProperty("partNumber", e.getAsString());
                        price.addProperty("regularPrice", String.format(Locale.US, "%.2f", num(p, "regularPrice")));
                        price.addProperty("salePrice", String.format(Locale.US, "%.2f", num(p, "price")));
                        JsonObject wrap = new JsonObject();
                        wrap.add("product", price);
                        products.add(wrap);
                    }
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("products", products);
        o.add("items", items);
        return Response.json(200, o.toString());
    }

    /**
     * GET /v1/products/variants?itemPartNumber=&storeName= → VariantDetails: the product's details for the variant
     * (itemPartNum, ksnValue, marketPlaceItemInd, defaultSeller, price{}: the variant's own where the catalogue gives one).
     */
    private static Response variant(Request r) {
        String item = r.param("itemPartNumber");
        JsonObject p = ShopData.priced(item);
        if (p == null) {
            return error(404, "variant.not.found", "No variant " + item + ".");
        }
        JsonObject o = detail(p, r.param("storeName"));
        o.addProperty("itemPartNum", item);
        o.getAsJsonObject("price").addProperty("offer", item);
        o.add("ksnValue", com.google.gson.JsonNull.INSTANCE);
        o.addProperty("marketPlaceItemInd", false);
        o.getAsJsonObject("defaultSeller").add("aggregatorId", com.google.gson.JsonNull.INSTANCE); // the shop sells it
        return Response.json(200, o.toString());
    }

    /**
     * The recommendation service: GET …/resonance.aspx?scheme=a;b&itemid=<part> → {"resonance":{"schemes":[{scheme,
     * explanation, items[{id, title, image, url, finalPriceDisplay, rating, reviews}]}]}}; product1_rr holds the item's
     * related products (bought together), product2_rr the other products of its category.
     */
    private static Response recommendations(Request r) {
        JsonObject p = ShopData.product(r.param("itemid"));
        JsonArray schemes = new JsonArray();
        for (String name : String.valueOf(r.param("scheme")).split(";")) {
            List<JsonObject> found = new ArrayList<>();
            if (p != null && name.equals("product1_rr") && p.has("related")) {
                for (JsonElement e : p.getAsJsonArray("related")) {
                    found.add(ShopData.product(e.getAsString()));
                }
            } else if (p != null && name.equals("product2_rr")) {
                for (JsonObject q : ShopData.products) {
                    if (q != p && str(q, "catGroupId").equals(str(p, "catGroupId"))) {
                        found.add(q);
                    }
                }
            }
            JsonArray items = new JsonArray();
            for (JsonObject q : found) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(q, "partNum"));
                item.addProperty("title", str(q, "name"));
                item.addProperty("image", ShopData.imageUrl(str(q, "partNum")));
                item.addProperty("url", "https://www.shop.example/p-" + str(q, "partNum"));
                item.addProperty("finalPriceDisplay", String.format(Locale.US, "$%.2f", num(q, "price")));
                item.addProperty("rating", String.valueOf(ShopData.rating(q)));
                item.addProperty("reviews", String.valueOf(q.getAsJsonArray("reviews").size()));
                items.add(item);
            }
            if (items.size() > 0) {
                JsonObject scheme = new JsonObject();
                scheme.addProperty("scheme", name);
                scheme.addProperty("explanation", name.equals("product1_rr") ? "Frequently bought together" : "Similar items");
                scheme.add("items", items);
                schemes.add(scheme);
            }
        }
        JsonObject resonance = new JsonObject();
        resonance.add("schemes", schemes);
        JsonObject o = new JsonObject();
        o.add("resonance", resonance);
        return Response.json(200, o.toString());
    }

    /** A barcode scan: the product with this UPC, as product details; 404 when unknown. */
    private static Response scan(String upc, String storeName) {
        for (JsonObject p : ShopData.products) {
            if (upc != null && str(p, "upc").equals(upc.trim())) {
                return productDetails(str(p, "partNum"), storeName);
            }
        }
        return error(404, "upc.not.found", "No product has the barcode " + upc + ".");
    }

    /** Password reset: a known e-mail gets a reset message (200) and a new reset token (the mail's link); an unknown one 404. */
    private static Response resetPassword(Request r) {
        String email = field(r, "email", "userId", "loginId");
        if (ShopData.memberByEmail(email) == null) {
            return error(404, "email.not.found", "No account uses this e-mail address.");
        }
        ShopData.resetTokens.put(str(ShopData.memberByEmail(email), "id"), java.util.UUID.randomUUID().toString().replace("-", ""));
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "A link to reset your password was sent to " + email + ".");
        return Response.json(200, o.toString());
    }

    /**
     * The reset mail's token (authToken): POST …/v1/auth/password/token {authToken, logonId} answers 200 while it is
     * the member's unspent token; POST …/v1/auth/password {authToken, newPassword} sets the password and spends it.
     * A wrong or spent token is refused (401 + responseStatus).
     */
    private static Response newPassword(Request r, boolean checkOnly) {
        String token = field(r, "authToken");
        String memberId = null;
        for (Map.Entry<String, String> e : ShopData.resetTokens.entrySet()) {
            if (e.getValue().equals(token)) {
                memberId = e.getKey();
            }
        }
        JsonObject m = memberId == null ? null : ShopData.memberById(memberId);
        String logonId = field(r, "logonId");
        if (m == null || checkOnly && logonId != null && !str(m, "email").equalsIgnoreCase(logonId)) {
            return error(401, "invalid.token", "This password reset link is invalid or has expired.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        if (!checkOnly) {
            String password = field(r, "newPassword");
            if (password == null || password.length() < 6) {
                return error(400, "invalid.password", "A password of 6 or more characters is needed.");
            }
            m.addProperty("password", password);
            ShopData.resetTokens.remove(memberId);
        }
        return Response.json(200, o.toString());
    }

    // ---- member messages (tel host) ------------------------------------------------------------

    /**
     * GET …/member/messages?uid=&sywr=&location= (MemberMessagingTask) → MemberMessageModel {location,
     * Recommendations[{widget, strategyitems[{title, description, templateId, viewed, trackingURL, …}]}]}: a known
     * member (uid = member id or e-mail, sywr = card number, or the session) has the alerts of the L2 widget, the
     * points balance and, when members.json gives the member surprise points, their template "8" message, whose
     * child items are the offers. The PointsPage answers the surprise points alone (widget L3), or the balance
     * when there are none. A guest is asked to join. A message's trackingURL records that the member opened it.
     */
    private static Response memberMessages(Request r) {
        JsonObject m = member(r);
        for (JsonObject candidate : ShopData.members) {
            String uid = r.param("uid");
            if (m == null && (str(candidate, "id").equals(uid) || str(candidate, "email").equalsIgnoreCase(uid)
                    || str(candidate, "sywNumber").equals(r.param("sywr")))) {
                m = candidate;
            }
        }
        JsonObject balance;
        JsonObject surprise = null;
        if (m != null) {
            long points = (long) num(m, "points");
            balance = message(m, "points", "1", "You have " + points + " points",
                    String.format(Locale.US, "Worth $%.2f on your next purchase.", points / 100.0));
            JsonArray offers = m.has("surprisePoints") ? m.getAsJsonArray("surprisePoints") : new JsonArray();
            if (offers.size() > 0) {
                surprise = message(m, "surprise", "8", "You have surprise points",
                        "FREECASH in points offers picked for you.");
                surprise.addProperty("printDisclaimer", "yes");
                double worth = 0;
                JsonArray children = new JsonArray();
                for (JsonElement e : offers) {
                    JsonObject offer = e.getAsJsonObject();
                    worth = Math.max(worth, num(offer, "worth"));
                    JsonObject child = new JsonObject();
                    child.addProperty("title", str(offer, "title"));
                    child.addProperty("description", str(offer, "description"));
                    child.addProperty("templateId", "8");
                    child.addProperty("surprisePointsWorth", str(offer, "worth"));
                    child.addProperty("offerCode", str(offer, "offerCode"));
                    child.addProperty("legalCopy", "One offer per member. Points are added at checkout.");
                    children.add(child);
                }
                surprise.addProperty("surprisePointsWorth", String.valueOf(worth));
                surprise.add("childitems", children);
            }
        } else {
            balance = message(null, "join", "1", "Join Shop Your Way and earn points", "Members earn points on every purchase.");
        }
        JsonArray items = new JsonArray();
        String location = r.param("location") == null ? "" : r.param("location");
        if ("PointsPage".equalsIgnoreCase(location)) {
            items.add(surprise != null ? surprise : balance);
        } else {
            items.add(balance);
            if (surprise != null) {
                items.add(surprise);
            }
        }
        JsonObject widget = new JsonObject();
        widget.addProperty("widget", "PointsPage".equalsIgnoreCase(location) ? "MM_L3" : "MM_L2");
        widget.add("strategyitems", items);
        JsonArray recommendations = new JsonArray();
        recommendations.add(widget);
        JsonObject o = new JsonObject();
        o.addProperty("location", location);
        o.add("Recommendations", recommendations);
        return Response.json(200, o.toString());
    }

    /** One message of the member (or of a guest): viewed once its trackingURL was called. */
    private static JsonObject message(JsonObject m, String key, String templateId, String title, String description) {
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        item.addProperty("description", description);
        item.addProperty("templateId", templateId);
        item.addProperty("offerCode", 0);
        boolean viewed = m != null && m.has("viewedMessages") && m.getAsJsonArray("viewedMessages").contains(new JsonPrimitive(key));
        item.addProperty("viewed", viewed ? 1 : 0);
        item.addProperty("actionUrl2", "");
        item.addProperty("trackingURL", m == null ? "" : "https://tel.example/tellurideAS/v1/member/messages/viewed?uid="
                + str(m, "id") + "&message=" + key);
        item.add("childitems", new JsonArray());
        return item;
    }

    /** GET …/member/messages/viewed?uid=&message= (a message's trackingURL): the member has opened that message. */
    private static Response messageViewed(Request r) {
        JsonObject m = ShopData.memberById(r.param("uid"));
        if (m == null || r.param("message") == null) {
            return error(404, "message.not.found", "No such message.");
        }
        if (!m.has("viewedMessages")) {
            m.add("viewedMessages", new JsonArray());
        }
        m.getAsJsonArray("viewedMessages").add(r.param("message"));
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return Response.json(200, o.toString());
    }

    // ---- lists ------------------------------------------------------------------------------

    /**
     * The member's lists under /v1/universallist/lists: GET all, POST create {listName}, POST /rename
     * {currentListName, newListName}, POST /item/move {listName, targetListName, itemName}; /{name}: GET its
     * items, POST add {partNum|itemName, quantity}, DELETE the list; DELETE /{name}/items/{item}.
     */
    private static Response lists(Request r, String rest) {
        JsonObject m = member(r);
        if (m == null) {
            return error(401, "unauthorized", "Please sign in.");
        }
        Map<String, Set<String>> lists = ShopData.listsOf(str(m, "id"));
        String[] parts = rest.replaceAll("^/|/$", "").split("/");
        String name = parts[0].isEmpty() ? null : BackendServer.Request.decode(parts[0]);
        if (name == null) {
            if ("POST".equals(r.method) || "PUT".equals(r.method)) {
                String current = field(r, "currentListName");
                String created = field(r, "newListName", "listName", "name");
                if (created == null || created.trim().isEmpty()) {
                    return error(400, "invalid.name", "A list needs a name.");
                }
                if (current != null && lists.containsKey(current)) {
                    lists.put(created.trim(), lists.remove(current));
                } else if (lists.containsKey(created.trim())) {
                    return error(409, "list.exists", "A list named " + created.trim() + " already exists.");
                } else {
                    lists.put(created.trim(), new LinkedHashSet<>());
                    // a new list is created: 201, as ListNetworkOpsImpl expects
                    return Response.json(201, listSummary(created.trim(), lists.get(created.trim())).toString());
                }
                return Response.json(200, listJson(m, created.trim(), lists.get(created.trim())).toString());
            }
            return lists.isEmpty() ? error(404, "list.not.found", "No lists yet.") : Response.json(200, listsJson(lists).toString());
        }
        if (name.equals("rename")) {
            String current = field(r, "currentListName");
            String renamed = field(r, "newListName");
            if (current == null || !lists.containsKey(current) || renamed == null || renamed.trim().isEmpty()) {
                return error(404, "list.not.found", "No list named " + current + ".");
            }
            lists.put(renamed.trim(), lists.remove(current));
            return Response.json(200, listJson(m, renamed.trim(), lists.get(renamed.trim())).toString());
        }
        if (name.equals("item") && parts.length > 1 && parts[1].equals("move")) {
            Set<String> from = lists.get(field(r, "listName"));
            Set<String> to = lists.get(field(r, "targetListName"));
            String names = field(r, "itemName", "partNum"); // several items: their names joined by "|"
            List<String> moved = names == null ? List.of() : List.of(names.split("\\|"));
            if (from == null || to == null || moved.isEmpty() || !from.containsAll(moved)) {
                return error(404, "item.not.found", "The item or a list was not found.");
            }
            from.removeAll(moved);
            to.addAll(moved);
            return Response.json(200, listsJson(lists).toString());
        }
        Set<String> items = lists.get(name);
        if (items == null) {
            return error(404, "list.not.found", "No list named " + name + ".");
        }
        if ("DELETE".equals(r.method)) {
            if (parts.length > 2 && parts[1].equals("items")) {
                items.remove(BackendServer.Request.decode(parts[2]));
            } else {
                lists.remove(name);
                return Response.json(200, listsJson(lists).toString());
            }
        } else if ("POST".equals(r.method)) {
            String part = field(r, "partNum", "itemName", "partNumber");
            JsonObject product = ShopData.product(part);
            if (product == null) {
                return error(404, "item.not.found", "Unknown item " + part + ".");
            }
            items.add(str(product, "partNum"));
            JsonObject added = json(r).has("item") ? json(r).getAsJsonObject("item") : json(r);
            JsonElement options = added.has("itemDetails") ? added.getAsJsonObject("itemDetails").get("variantOptions") : null;
            if (options != null && options.isJsonObject()) {
                if (!m.has("listItemOptions")) {
                    m.add("listItemOptions", new JsonObject());
                }
                m.getAsJsonObject("listItemOptions").add(str(product, "partNum"), options);
            }
        }
        return Response.json(200, listJson(m, name, items).toString());
    }

    /** POST /v1/layaway/item/add {itemName|partNum, listName}: a layaway-eligible item joins the member's "Layaway" list. */
    private static Response addToLayaway(Request r) {
        JsonObject m = member(r);
        if (m == null) {
            return error(401, "unauthorized", "Please sign in.");
        }
        JsonObject p = ShopData.product(field(r, "itemName", "partNum"));
        if (p == null || !p.has("layaway") || !p.get("layaway").getAsBoolean()) {
            return error(400, "not.layaway.eligible", "This item can't be put on layaway.");
        }
        Set<String> layaway = ShopData.listsOf(str(m, "id")).computeIfAbsent("Layaway", k -> new LinkedHashSet<>());
        layaway.add(str(p, "partNum"));
        return Response.json(200, listJson(m, "Layaway", layaway).toString());
    }

    /** A list with its items; an item added with its variant's options ({"Color":"Red"}) shows them. */
    private static JsonObject listJson(JsonObject m, String name, Set<String> partNums) {
        JsonObject list = new JsonObject();
        list.addProperty("listName", name);
        list.addProperty("listId", name);
        list.addProperty("itemCount", partNums.size());
        JsonArray items = new JsonArray();
        for (String part : partNums) {
            JsonObject p = ShopData.product(part);
            JsonObject details = searchItem(p);
            details.addProperty("quantity", "1");
            details.addProperty("imageUrl", ShopData.imageUrl(part));
            details.addProperty("fulfillment", "SHIP");
            JsonObject item = new JsonObject();
            item.addProperty("id", part);
            item.addProperty("itemName", part);
            item.addProperty("listName", name);
            item.addProperty("displayName", str(p, "name"));
            item.addProperty("itemType", "SHC");
            item.addProperty("layawayInd", p.has("layaway") && p.get("layaway").getAsBoolean());
            item.addProperty("quantity", "1");
            if (m.has("listItemOptions") && m.getAsJsonObject("listItemOptions").has(part)) {
                item.add("variantOptions", m.getAsJsonObject("listItemOptions").get(part));
            }
            JsonObject option = new JsonObject();
            option.addProperty("partNum", part);
            JsonArray options = new JsonArray();
            options.add(option);
            item.add("productOptionsList", options);
            item.add("itemDetails", details);
            items.add(item);
        }
        list.add("items", items);
        return list;
    }

    /** One list as the list service sums it up (list.modal.List): name, count, images and part numbers. */
    private static JsonObject listSummary(String name, Set<String> partNums) {
        JsonObject list = new JsonObject();
        list.addProperty("id", name);
        list.addProperty("listName", name);
        list.addProperty("totalItemCount", partNums.size());
        list.addProperty("wishListInd", true);
        JsonArray images = new JsonArray();
        JsonArray items = new JsonArray();
        for (String part : partNums) {
            images.add(ShopData.imageUrl(part));
            items.add(part);
        }
        list.add("imageUrls", images);
        list.add("items", items);
        return list;
    }

    private static JsonObject listsJson(Map<String, Set<String>> lists) {
        JsonArray array = new JsonArray();
        for (Map.Entry<String, Set<String>> e : lists.entrySet()) {
            array.add(listSummary(e.getKey(), e.getValue()));
        }
        JsonObject o = new JsonObject();
        o.add("list", array);
        o.add("lists", array);
        return o;
    }

    // ---- browse ---------------------------------------------------------------------------------

    /** GET /v3/products/browse/departments → {"globalNavigation":{"departments":[{displayName, catGroupId, …}]}}. */
    private static Response departments() {
        JsonArray departments = new JsonArray();
        int rank = 1;
        for (JsonElement c : ShopData.categories) {
            JsonObject cat = c.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("displayName", str(cat, "name"));
            d.addProperty("catGroupId", str(cat, "catGroupId"));
            d.addProperty("verticalName", str(cat, "name"));
            d.addProperty("rank", String.valueOf(rank++));
            d.addProperty("experienceName", "Browse_LP"); // DepartmentFragment opens a Browse_LP department's categories
            d.addProperty("seoURL", "/b-" + str(cat, "catGroupId"));
            departments.add(d);
        }
        JsonObject navigation = new JsonObject();
        navigation.add("departments", departments);
        JsonObject o = new JsonObject();
        o.add("globalNavigation", navigation);
        return Response.json(200, o.toString());
    }

    /** GET /v3/products/browse/category?catGroupId= → {"categoryBrowseRespV3":{…"currentNode":{categoryName, childNodes[]}}, "categoryBrowseRespV2":{primaryPath, same navigation}}. */
    private static Response category(String catGroupId) {
        for (JsonElement c : ShopData.categories) {
            JsonObject cat = c.getAsJsonObject();
            if (!str(cat, "catGroupId").equals(catGroupId)) {
                continue;
            }
            JsonArray children = new JsonArray();
            for (JsonElement sub : cat.getAsJsonArray("subcategories")) {
                JsonObject sc = sub.getAsJsonObject();
                JsonObject child = new JsonObject();
                child.addProperty("catgroupId", str(sc, "catGroupId"));
                child.addProperty("experienceName", "search");
                child.addProperty("seoURL", "/b-" + str(sc, "catGroupId"));
                child.addProperty("seoNodeName", str(sc, "name"));
                child.addProperty("displayName", str(sc, "name"));
                child.add("asapURL", JsonNull.INSTANCE); // no category has a landing page: its tap lists its products
                child.addProperty("categoryName", str(cat, "name") + "|" + str(sc, "name"));
                child.addProperty("parentNode", catGroupId);
                child.addProperty("topNode", catGroupId);
                children.add(child);
            }
            JsonObject current = new JsonObject();
            current.addProperty("categoryName", str(cat, "name"));
            current.add("childNodes", children);
            JsonObject navigation = new JsonObject();
            navigation.add("currentNode", current);
            JsonObject browse = new JsonObject();
            browse.addProperty("canonicalUrl", "/b-" + catGroupId);
            browse.add("globalNavigation", navigation);
            JsonObject o = new JsonObject();
            o.add("categoryBrowseRespV3", browse);
            JsonObject v2 = new JsonObject();
            v2.addProperty("primaryPath", str(cat, "name"));
            v2.add("globalNavigation", navigation);
            o.add("categoryBrowseRespV2", v2);
            return Response.json(200, o.toString());
        }
        String leafPath = ShopData.categoryPath(catGroupId);
        if (leafPath.contains("|")) {
            // a subcategory has no child nodes: the app then lists its products (CategoryHelper)
            JsonObject current = new JsonObject();
            current.addProperty("categoryName", leafPath);
            current.add("childNodes", new JsonArray());
            JsonObject navigation = new JsonObject();
            navigation.add("currentNode", current);
            JsonObject v2 = new JsonObject();
            v2.addProperty("primaryPath", leafPath);
            v2.add("globalNavigation", navigation);
            JsonObject o = new JsonObject();
            o.add("categoryBrowseRespV2", v2);
            return Response.json(200, o.toString());
        }
        return error(404, "category.not.found", "No category " + catGroupId + ".");
    }

    // ---- search and product details -----------------------------------------------------------

    /** Keyword suggestions for the search header: [{"k": name}] of products whose name holds q. */
    private static Response suggestions(String q) {
        JsonArray array = new JsonArray();
        String text = q == null ? "" : q.toLowerCase(Locale.US).trim();
        for (JsonObject p : ShopData.products) {
            if (!text.isEmpty() && str(p, "name").toLowerCase(Locale.US).contains(text) && array.size() < 10) {
                JsonObject k = new JsonObject();
                k.addProperty("k", str(p, "name"));
                array.add(k);
            }
        }
        return Response.json(200, array.toString());
    }

    /** q (keyword), catGroupId/catGroupPath, filter "^Kind|v1|v2^Price|10$-50", sortBy, startIndex/endIndex (1-based). */
    private static Response search(Request r) {
        String keyword = r.param("q") != null ? r.param("q") : r.param("keyword");
        String category = r.param("catGroupId") != null ? r.param("catGroupId") : r.param("catGroupPath");
        String categoryId = category == null ? "" : ShopData.categoryId(category);
        if (category != null && category.contains("|")) {
            category = category.substring(category.lastIndexOf('|') + 1);
        }
        Map<String, Set<String>> refinements = new LinkedHashMap<>();
        double min = 0;
        double max = Double.MAX_VALUE;
        String filter = r.param("filter");
        if (filter != null) {
            for (String segment : filter.split("\\^")) {
                String[] parts = segment.split("\\|");
                if (parts.length < 2) {
                    continue;
                }
                if (parts[0].equalsIgnoreCase("Price")) {
                    String[] range = parts[1].replace("$", "").split("-");
                    min = Double.parseDouble(range[0]);
                    max = range.length > 1 ? Double.parseDouble(range[1]) : max;
                } else {
                    refinements.computeIfAbsent(parts[0], k -> new LinkedHashSet<>())
                            .addAll(List.of(parts).subList(1, parts.length));
                }
            }
        }
        List<JsonObject> found = ShopData.search(keyword, category, refinements, min, max, r.param("sortBy"));
        List<JsonObject> unrefined = ShopData.search(keyword, category, null, 0, Double.MAX_VALUE, null);
        int start = Math.max(1, parseInt(lastParam(r, "startIndex"), 1));
        int end = Math.max(start, parseInt(lastParam(r, "endIndex"), start + 47));
        JsonArray items = new JsonArray();
        for (int i = start - 1; i < Math.min(end, found.size()); i++) {
            items.add(searchItem(found.get(i)));
        }
        JsonObject metadata = new JsonObject();
        metadata.addProperty("count", String.valueOf(found.size()));
        metadata.addProperty("pageType", keyword != null ? "keyword" : "category");
        metadata.addProperty("catGroupId", categoryId);
        metadata.addProperty("catGroupPath", ShopData.categoryPath(categoryId));
        metadata.add("filters", filters(unrefined));
        JsonObject o = new JsonObject();
        o.add("metadata", metadata);
        if (!found.isEmpty()) {
            // a search that matches nothing comes without items and categories
            o.add("items", items);
            o.add("categories", categories(found));
        }
        return Response.json(200, o.toString());
    }

    /** The query repeats startIndex/endIndex (fixed tail, then the page): the last one counts. */
    private static String lastParam(Request r, String name) {
        String raw = r.query.isEmpty() ? null : String.join("&", rawPairs(r));
        String value = null;
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.startsWith(name + "=")) {
                    value = pair.substring(name.length() + 1);
                }
            }
        }
        return value;
    }

    private static List<String> rawPairs(Request r) {
        List<String> pairs = new ArrayList<>();
        String q = r.rawQuery;
        if (q != null) {
            pairs.addAll(List.of(q.split("&")));
        }
        return pairs;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static JsonArray filters(List<JsonObject> products) {
        Map<String, Map<String, Integer>> kinds = new LinkedHashMap<>();
        for (JsonObject p : products) {
            for (String kind : List.of("Brand", "Color", "Size")) {
                for (String v : new LinkedHashSet<>(ShopData.refinementValues(p, kind))) {
                    kinds.computeIfAbsent(kind, k -> new LinkedHashMap<>()).merge(v, 1, Integer::sum);
                }
            }
        }
        JsonArray filters = new JsonArray();
        for (Map.Entry<String, Map<String, Integer>> kind : kinds.entrySet()) {
            JsonObject f = new JsonObject();
            f.addProperty("id", kind.getKey());
            f.addProperty("kind", kind.getKey());
            f.addProperty("name", kind.getKey());
            f.addProperty("filterNameToDisplay", kind.getKey());
            JsonArray values = new JsonArray();
            for (Map.Entry<String, Integer> v : kind.getValue().entrySet()) {
                JsonObject value = new JsonObject();
                value.addProperty("id", v.getKey());
                value.addProperty("label", v.getKey());
                value.addProperty("count", String.valueOf(v.getValue()));
                values.add(value);
            }
            f.add("values", values);
            filters.add(f);
        }
        return filters;
    }

    private static JsonArray categories(List<JsonObject> products) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject p : products) {
            counts.merge(str(p, "catGroupId"), 1, Integer::sum);
        }
        JsonArray categories = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject c = new JsonObject();
            String path = ShopData.categoryPath(e.getKey());
            c.addProperty("catGroupId", e.getKey());
            c.addProperty("name", path.substring(path.lastIndexOf('|') + 1));
            c.addProperty("catGroupPath", path);
            c.addProperty("count", String.valueOf(e.getValue()));
            // The discover-search page shows each category with its products (name, partNumber, price, imageUrl, url).
            JsonArray items = new JsonArray();
            for (JsonObject p : products) {
                if (str(p, "catGroupId").equals(e.getKey())) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", str(p, "name"));
                    item.addProperty("partNumber", str(p, "partNum"));
                    item.addProperty("price", String.format(Locale.US, "$%.2f", num(p, "price")));
                    item.addProperty("imageUrl", ShopData.imageUrl(str(p, "partNum")));
                    item.addProperty("url", "/p-" + str(p, "partNum"));
                    items.add(item);
                }
            }
            c.add("items", items);
            categories.add(c);
        }
        return categories;
    }

    static JsonObject price(JsonObject p) {
        double price = num(p, "price");
        double regular = num(p, "regularPrice");
        JsonObject o = new JsonObject();
        o.addProperty("finalPrice", String.format(Locale.US, "%.2f", price));
        o.addProperty("finalPriceDisplay", String.format(Locale.US, "$%.2f", price));
        o.addProperty("regularPrice", String.format(Locale.US, "%.2f", regular));
        o.addProperty("regularPriceDisplay", String.format(Locale.US, "$%.2f", regular));
        o.addProperty("savingsDisplay", regular > price ? String.format(Locale.US, "Save $%.2f", regular - price) : "");
        if (p.has("mapDetails")) { // minimum advertised price: the price story and the setting that limits where it shows
            o.add("mapDetails", p.get("mapDetails"));
        }
        return o;
    }

    static JsonObject searchItem(JsonObject p) {
        JsonObject o = new JsonObject();
        String part = str(p, "partNum");
        o.addProperty("name", str(p, "name"));
        o.addProperty("partNum", part);
        o.addProperty("upc", str(p, "upc"));
        o.addProperty("brandName", str(p, "brand"));
        o.add("price", price(p));
        o.addProperty("swatchesInd", p.getAsJsonArray("variants").size() > 0);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("seoUrl", "/p-" + part);
        attributes.addProperty("rating", String.valueOf(ShopData.rating(p)));
        attributes.addProperty("numReview", String.valueOf(p.getAsJsonArray("reviews").size()));
        attributes.addProperty("displayPrice", String.format(Locale.US, "$%.2f", num(p, "price")));
        JsonArray images = new JsonArray();
        JsonObject image = new JsonObject();
        image.addProperty("url", ShopData.imageUrl(part));
        images.add(image);
        attributes.add("imageURLS", images);
        o.add("additionalAttributes", attributes);
        return o;
    }

    /**
     * Product details: {"productDetail":{"softhardProductdetails":[{...}]}} (as ScanParser and the
     * app's ProductDetails model read it); variants as definingAttributes (one per attribute name,
     * in attributeNames order), swatches and colorSwatches.
     */
    private static Response productDetails(String partNum, String storeName) {
        JsonObject p = ShopData.product(partNum);
        if (p == null) {
            return error(404, "product.not.found", "No product " + partNum + ".");
        }
        JsonArray details = new JsonArray();
        details.add(detail(p, storeName));
        JsonObject productDetail = new JsonObject();
        productDetail.add("softhardProductdetails", details);
        JsonObject wrap = new JsonObject();
        wrap.add("productDetail", productDetail);
        return Response.json(200, wrap.toString());
    }

    private static JsonObject detail(JsonObject p, String storeName) {
        String part = str(p, "partNum");
        JsonObject o = new JsonObject();
        o.addProperty("partNum", part);
        o.addProperty("itemPartNum", part);
        o.addProperty("descriptionName", str(p, "name"));
        o.addProperty("brandName", str(p, "brand"));
        o.addProperty("mfgPartNum", part.substring(0, part.length() - 1)); // the details panel's model number
        o.addProperty("shortDescription", str(p, "description"));
        o.addProperty("longDescription", str(p, "description"));
        JsonObject price = price(p);
        price.addProperty("offer", part); // the part number that a cart add of this price sends
        double regular = num(p, "regularPrice");
        price.addProperty("savingsPercentDisplay", regular > num(p, "price")
                ? Math.round((regular - num(p, "price")) / regular * 100) + "%" : "");
        o.add("price", price);
        o.addProperty("onlineOnlyPrice", false); // PricingGridViewBuilder unboxes it
        o.addProperty("mailable", num(p, "price") < 500); // the large appliances ship as oversized
        o.addProperty("freeShippingThreshold", FREE_SHIPPING_FROM);
        AutomotiveApi.addFitment(o, part); // automotiveFitmentInd (and a battery's codes) from vehicles.json
        o.addProperty("subscrptnElig", "false"); // the details panel compares it
        // the variant view branches on it; a product without variants is neither kind
        o.addProperty("productVariant", p.getAsJsonArray("variants").size() > 0 ? "VARIATION" : "");
        o.addProperty("salePrice", String.format(Locale.US, "%.2f", num(p, "price")));
        o.addProperty("regularPrice", String.format(Locale.US, "%.2f", regular));
        o.addProperty("softHardlineProduct", true);
        o.addProperty("mainImageURL", ShopData.imageUrl(part));
        o.addProperty("mainImageUrl", ShopData.imageUrl(part));
        o.addProperty("storeId", "10153");
        o.addProperty("catEntryId", part); // the catalogue's entry id is its part number (the layaway list reads it)
        o.addProperty("layawayInd", p.has("layaway") && p.get("layaway").getAsBoolean());
        JsonArray images = new JsonArray();
        images.add(ShopData.imageUrl(part));
        o.add("imageUrls", images);
        o.add("videoUrls", new JsonArray());
        o.addProperty("rating", String.valueOf(ShopData.rating(p)));
        o.addProperty("numReview", String.valueOf(p.getAsJsonArray("reviews").size()));
        o.addProperty("seoUrl", "/p-" + part);
        o.add("disclaimer", new JsonObject()); // the product page reads disclaimer.prop65WarningText
        JsonArray arrival = new JsonArray();
        arrival.add("SHIP");
        arrival.add("SPU");
        o.add("arrivalMethods", arrival);
        JsonArray hierarchy = new JsonArray();
        String catId = str(p, "catGroupId");
        for (String level : ShopData.categoryPath(catId).split("\\|")) {
            JsonObject h = new JsonObject();
            h.addProperty("name", level);
            h.addProperty("seoURL", "/b-" + catId);
            hierarchy.add(h);
        }
        JsonObject hierarchies = new JsonObject();
        hierarchies.add("specificHierarchy", hierarchy);
        o.add("hierarchies", hierarchies);
        JsonObject identity = new JsonObject();
        identity.addProperty("sSin", part);
        identity.addProperty("uId", part);
        o.add("identity", identity);
        JsonObject seller = new JsonObject();
        seller.addProperty("sellerName", "Shop");
        seller.addProperty("soldBy", storeName == null || storeName.isEmpty() ? "Shop" : storeName);
        // the shop's own items: the store sells them (the offers lookup reads defaultSeller.merchantType)
        seller.addProperty("merchantType", storeName == null ? "" : storeName.toUpperCase(Locale.US));
        seller.addProperty("itemCondition", "NEW"); // the price grid reads the seller's item condition
        seller.addProperty("aggregatorId", "");
        o.add("defaultSeller", seller);
        JsonArray swatches = new JsonArray();
        Map<String, Set<String>> attributeValues = new LinkedHashMap<>();
        JsonArray colorSwatches = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("variants")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject swatch = new JsonObject();
            swatch.addProperty("partNum", str(v, "partNum"));
            swatches.add(swatch);
            for (Map.Entry<String, JsonElement> a : v.getAsJsonObject("attributes").entrySet()) {
                boolean added = attributeValues.computeIfAbsent(a.getKey(), k -> new LinkedHashSet<>()).add(a.getValue().getAsString());
                if (added && a.getKey().equals("Color")) {
                    JsonObject color = new JsonObject();
                    color.addProperty("colorName", a.getValue().getAsString());
                    color.addProperty("mainImageUrl", ShopData.imageUrl(str(v, "partNum")));
                    color.addProperty("swatchUrl", ShopData.imageUrl("swatch-" + a.getValue().getAsString()));
                    colorSwatches.add(color);
                }
            }
        }
        JsonArray names = new JsonArray();
        JsonArray defining = new JsonArray();
        for (Map.Entry<String, Set<String>> a : attributeValues.entrySet()) {
            names.add(a.getKey());
            JsonArray values = new JsonArray();
            for (String value : a.getValue()) {
                JsonObject av = new JsonObject();
                av.addProperty("name", value);
                JsonObject primaryImage = new JsonObject(); // the variant view reads primaryImage.url
                primaryImage.addProperty("url", ShopData.imageUrl(part + "-" + value));
                av.add("primaryImage", primaryImage);
                JsonObject swatchImage = new JsonObject();
                swatchImage.addProperty("url", ShopData.imageUrl("swatch-" + value));
                av.add("swatchImage", swatchImage);
                values.add(av);
            }
            JsonObject d = new JsonObject();
            d.addProperty("name", a.getKey());
            d.add("attributeValues", values);
            defining.add(d);
        }
        o.add("attributeNames", names);
        o.add("definingAttributes", defining);
        o.add("swatches", swatches);
        o.add("colorSwatches", colorSwatches);
        // each variant's part number with its attribute values in attributeNames order (the size and colour choice)
        JsonArray uIds = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("variants")) {
            JsonArray values = new JsonArray();
            for (String name : attributeValues.keySet()) {
                JsonObject value = new JsonObject();
                value.addProperty("attributeName", name);
                value.addProperty("attributeValue", str(e.getAsJsonObject().getAsJsonObject("attributes"), name));
                values.add(value);
            }
            JsonObject uId = new JsonObject();
            uId.addProperty("offerId", str(e.getAsJsonObject(), "partNum"));
            uId.addProperty("uId", str(e.getAsJsonObject(), "partNum"));
            uId.add("uIdDefiningAttributes", values);
            uIds.add(uId);
        }
        o.add("uIds", uIds);
        // the catalogue's related items, offered to add to the cart together with this one
        JsonArray crossSell = new JsonArray();
        for (JsonElement e : p.has("related") ? p.getAsJsonArray("related") : new JsonArray()) {
            JsonObject q = ShopData.product(e.getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("productId", str(q, "partNum"));
            item.addProperty("descriptionName", str(q, "name"));
            item.addProperty("mainImageUrl", ShopData.imageUrl(str(q, "partNum")));
            JsonObject itemPrice = price(q);
            itemPrice.addProperty("offer", str(q, "partNum")); // the part number that the cart add sends
            item.add("price", itemPrice);
            item.addProperty("rating", String.valueOf(ShopData.rating(q)));
            item.addProperty("numReview", String.valueOf(q.getAsJsonArray("reviews").size()));
            item.addProperty("qty", 1);
            item.add("arrivalMethods", arrival);
            crossSell.add(item);
        }
        o.add("crossSellProductList", crossSell);
        return o;
    }

    // ---- reviews and questions -----------------------------------------------------------------

    /** {"data":{"summary","reviews":[{reviewId, reviewSummary, reviewContent, author{screenName}, attributeRating[]…}]}}; ?rating=N keeps N stars and up. */
    private static Response reviews(Request r, String partNum) {
        JsonObject p = ShopData.product(partNum);
        if (p == null) {
            return error(404, "product.not.found", "No product " + partNum + ".");
        }
        String minRating = r.param("rating");
        int limit = parseInt(r.param("limit"), Integer.MAX_VALUE);
        JsonArray reviews = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("reviews")) {
            JsonObject review = e.getAsJsonObject();
            if (reviews.size() < limit && (minRating == null || num(review, "rating") >= parseInt(minRating, 0))) {
                JsonObject author = new JsonObject();
                author.addProperty("screenName", str(review, "author"));
                JsonObject overall = new JsonObject();
                overall.addProperty("attribute", "overall_rating");
                overall.addProperty("attributeType", "rating");
                overall.addProperty("attributeValue", String.valueOf((int) num(review, "rating")));
                JsonArray ratings = new JsonArray();
                ratings.add(overall);
                JsonObject o = new JsonObject();
                o.addProperty("reviewId", str(review, "id"));
                o.addProperty("reviewSummary", str(review, "title"));
                o.addProperty("reviewContent", str(review, "text"));
                o.addProperty("helpfulCount", String.valueOf((int) num(review, "helpful")));
                o.addProperty("notHelpfulCount", String.valueOf((int) num(review, "notHelpful")));
                o.addProperty("publishedDate", "2026-11-01");
                o.add("author", author);
                o.add("attributeRating", ratings);
                reviews.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("summary", String.valueOf(ShopData.rating(p)));
        data.add("reviews", reviews);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Response.json(200, o.toString());
    }

    /** {partNum, reviewSummary (title), reviewContent (text), author{screenName}, attributeRating[{attributeValue}]}: kept on the product; 201. */
    private static Response writeReview(Request r) {
        JsonObject p = ShopData.product(field(r, "partNum", "partNumber", "productId"));
        String rating = field(r, "attributeValue", "rating", "overallRating");
        String text = field(r, "reviewContent", "reviewText", "text");
        if (p == null || rating == null || text == null || text.trim().isEmpty()) {
            return error(400, "invalid.review", "A review needs a product, a rating and a text.");
        }
        JsonObject review = new JsonObject();
        review.addProperty("id", "r" + System.nanoTime());
        String author = field(r, "screenName", "nickname");
        review.addProperty("author", author == null ? "Member" : author);
        review.addProperty("rating", parseInt(rating, 0));
        String title = field(r, "reviewSummary", "title");
        review.addProperty("title", title == null ? "" : title);
        review.addProperty("text", text);
        review.addProperty("helpful", 0);
        p.getAsJsonArray("reviews").add(review);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("reviewId", str(review, "id"));
        o.addProperty("reviewStatus", "SUBMITTED");
        return Response.json(201, o.toString());
    }

    /** PUT /v1/products/reviews/{reviewId}/helpful {helpful}: one more helpful (or not-helpful) vote. */
    private static Response helpful(Request r, String path) {
        String[] parts = path.split("/");
        String reviewId = parts[parts.length - 2];
        for (JsonObject p : ShopData.products) {
            for (JsonElement e : p.getAsJsonArray("reviews")) {
                JsonObject review = e.getAsJsonObject();
                if (str(review, "id").equals(reviewId)) {
                    String vote = "false".equalsIgnoreCase(field(r, "helpful")) ? "notHelpful" : "helpful";
                    review.addProperty(vote, (int) num(review, vote) + 1);
                    JsonObject o = new JsonObject();
                    o.addProperty("success", true);
                    o.addProperty("helpfulCount", (int) num(review, "helpful"));
                    return Response.json(200, o.toString());
                }
            }
        }
        return error(404, "review.not.found", "No review " + reviewId + ".");
    }

    /** POST /v1/products/reviews/{reviewId}/report {description, partNumber, email}: the report is kept on the review. */
    private static Response report(Request r, String path) {
        String[] parts = path.split("/");
        String reviewId = parts[parts.length - 2];
        String description = field(r, "description");
        for (JsonObject p : ShopData.products) {
            for (JsonElement e : p.getAsJsonArray("reviews")) {
                JsonObject review = e.getAsJsonObject();
                if (str(review, "id").equals(reviewId) && description != null && !description.trim().isEmpty()) {
                    JsonObject report = new JsonObject();
                    report.addProperty("description", description);
                    report.addProperty("email", field(r, "email"));
                    if (!review.has("reports")) {
                        review.add("reports", new JsonArray());
                    }
                    review.getAsJsonArray("reports").add(report);
                    JsonObject o = new JsonObject();
                    o.addProperty("success", true);
                    return Response.json(200, o.toString());
                }
            }
        }
        return error(404, "review.not.found", "No review " + reviewId + " to report.");
    }

    /** GET /v1/questions?targetId=<partNum> → {"data":{"questionCount","questions":[{questionId, question, author, answers[]}]}}. */
    private static Response questions(Request r) {
        JsonObject p = ShopData.product(first(r.param("targetId"), r.param("partNumber")));
        if (p == null) {
            return error(404, "product.not.found", "No such product.");
        }
        JsonArray questions = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonArray answers = new JsonArray();
            for (JsonElement a : q.getAsJsonArray("answers")) {
                JsonObject answer = new JsonObject();
                answer.addProperty("answer", str(a.getAsJsonObject(), "text"));
                answer.add("author", author(str(a.getAsJsonObject(), "author")));
                answer.addProperty("createdDate", "2026-11-01");
                answers.add(answer);
            }
            JsonObject o = new JsonObject();
            o.addProperty("questionId", str(q, "id"));
            o.addProperty("question", str(q, "text"));
            o.add("author", author(str(q, "author")));
            o.addProperty("createdDate", "2026-11-01");
            o.addProperty("answersCount", String.valueOf(answers.size()));
            o.add("answers", answers);
            questions.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("questionCount", String.valueOf(questions.size()));
        data.add("questions", questions);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Response.json(200, o.toString());
    }

    private static String first(String a, String b) {
        return a != null ? a : b;
    }

    private static JsonObject author(String screenName) {
        JsonObject author = new JsonObject();
        author.addProperty("screenName", screenName);
        return author;
    }

    /** POST /v1/questions {target_id, question, author{screenName}} → 201 {"status":"201"}; kept on the product. */
    private static Response askQuestion(Request r) {
        JsonObject p = ShopData.product(field(r, "target_id", "partNumber", "partNum"));
        String text = field(r, "question", "questionText");
        if (p == null || text == null || text.trim().isEmpty()) {
            return error(400, "invalid.question", "A question needs a product and a text.");
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", "q" + System.nanoTime());
        String author = field(r, "screenName", "nickname");
        q.addProperty("author", author == null ? "Member" : author);
        q.addProperty("text", text);
        q.add("answers", new JsonArray());
        p.getAsJsonArray("questions").add(q);
        JsonObject o = new JsonObject();
        o.addProperty("status", "201"); // created: the code that the app reads from the body too
        o.addProperty("questionId", str(q, "id"));
        return Response.json(201, o.toString());
    }

    /** POST /v1/questions/{id}/answers {answer, author{screenName}} → 201 {"status":"201"}; kept on the question. */
    private static Response answerQuestion(Request r, String questionId) {
        String text = field(r, "answer", "answerText");
        for (JsonObject p : ShopData.products) {
            for (JsonElement e : p.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                if (str(q, "id").equals(questionId) && text != null && !text.trim().isEmpty()) {
                    JsonObject a = new JsonObject();
                    a.addProperty("id", "a" + System.nanoTime());
                    String author = field(r, "screenName", "nickname");
                    a.addProperty("author", author == null ? "Member" : author);
                    a.addProperty("text", text);
                    q.getAsJsonArray("answers").add(a);
                    JsonObject o = new JsonObject();
                    o.addProperty("status", "201");
                    return Response.json(201, o.toString());
                }
            }
        }
        return error(404, "question.not.found", "No question " + questionId + ".");
    }
}
