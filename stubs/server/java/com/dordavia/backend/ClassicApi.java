// Backend stand-in, older version (see BackendServer): the services of webservices.*.example that the
// older version's parsers read (XML for its SAX and DOM parsers, one-line JSON for its search and store
// locator), answered from ShopData. A member or guest is known by the sessionKey that Login, Register
// or a guest AddtoCart hands out.
package com.dordavia.backend;

import com.dordavia.backend.BackendServer.Request;
import com.dordavia.backend.BackendServer.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static com.dordavia.backend.ShopData.num;
import static com.dordavia.backend.ShopData.str;

final class ClassicApi {
    private ClassicApi() {
    }

    static Response answer(Request r) {
        if (r.path.endsWith("/api/SYWR/Search")) {
            return sywSearch(r);
        }
        if (r.path.contains("/universalservices/")) {
            return ClassicProfileApi.user(r);
        }
        Response weeklyAd = WeeklyAdApi.answer(r);
        if (weeklyAd != null) {
            return weeklyAd;
        }
        if (r.path.endsWith("/srs_dotd/wow_specials/feed.json")) {
            return dealsOfTheDay();
        }
        if (r.path.startsWith("/AutoFill/")) {
            return suggestions(r);
        }
        if (r.host.equals("maps.google.com") && r.path.equals("/staticmap")) {
            return staticMap(r);
        }
        if (!r.host.startsWith("webservices.") && !r.path.contains("/shcapi/") && !r.path.contains("/storeapi/")) {
            return null;
        }
        String service = r.path.substring(r.path.lastIndexOf('/') + 1).toLowerCase(Locale.US);
        switch (service) {
            case "login":
                return login(r);
            case "register":
                return register(r);
            case "productsearch":
                return search(r);
            case "showstorelocator":
                return storeLocator(r);
            case "addtocart":
                return addToCart(r);
            case "viewcart":
                return viewCart(r);
            case "updatecart":
                return updateCart(r, false);
            case "deletefrmcart":
                return updateCart(r, true);
            case "viewprofile":
                return profile(r, null);
            case "fetchsetpreferedstore":
                return preferredStore(r);
            case "accountinfoupdate":
                return accountUpdate(r);
            case "addoreditprofileaddress":
            case "removeaddress":
            case "walletupdate":
            case "removecreditcard":
                String refused = ClassicProfileApi.change(r, service, member(r));
                return refused == null ? profile(r, null) : Response.xml("<ProfileResponse>" + tag("ResponseCode", 1)
                        + tag("ResponseMessage", refused) + "</ProfileResponse>");
            case "followitemadyourway":
            case "unfollowitemsadyourway":
            case "viewitemsadyourway":
                return follow(r, service);
            case "preference":
                return preference(r);
            case "verticals":
                return verticals();
            case "browseproducts":
                return browseGroups(r);
            case "browseproductlist":
                return search(r);
            case "productdetails":
                return productDetails(r);
            case "productreviews":
                return productReviews(r);
            case "currentstoreinventory":
                return storeInventory(r);
            case "viewuniversallist":
            case "removeitemfromuniversallist":
                return universalList(r, service.startsWith("remove"));
            case "applyorremovepromocode":
            case "proceedcheckout":
            case "continuecheckout":
            case "paybill":
            case "showgridpage":
            case "storepickupcontinue":
            case "checkoutlogin":
                Response checkout = ClassicCheckoutApi.answer(r, service, cartId(r.param("sessionKey")));
                return checkout != null ? checkout : viewCart(r);
            case "placeorder":
                return placeOrder(r);
            case "ordercenter":
                return orderHistory(r);
            case "orderdetails":
            case "orderstatus":
                return orderDetails(r);
            case "smartproduct":
                return smartProducts(r);
            case "forecastrss":
                return weather(r);
            case "zipcodelookup":
                return zipCodeLookup(r);
            default:
                return null;
        }
    }

    /**
     * AutoFill/<base>/w/wa/was/wash.txt (the search box's suggestions for "wash") → a JSON array of {k: name of a product
     * that starts with the typed text, vt: [its top category]}.
     */
    private static Response suggestions(Request r) {
        String file = r.path.substring(r.path.lastIndexOf('/') + 1);
        String typed = java.net.URLDecoder.decode(file.substring(0, file.length() - ".txt".length()),
                java.nio.charset.StandardCharsets.UTF_8).toLowerCase(Locale.US);
        JsonArray found = new JsonArray();
        for (JsonObject p : ShopData.products) {
            if (str(p, "name").toLowerCase(Locale.US).startsWith(typed)) {
                JsonArray verticals = new JsonArray();
                verticals.add(ShopData.categoryPath(str(p, "catGroupId")).split("\\|")[0]);
                JsonObject o = new JsonObject();
                o.addProperty("k", str(p, "name"));
                o.add("vt", verticals);
                found.add(o);
            }
        }
        return Response.json(200, found.toString());
    }

    /** The stores' map (staticmap?center=&markers=…): a plain placeholder picture of the place asked. */
    private static Response staticMap(Request r) {
        try {
            // Google's static map service draws a map of the area around center, with its markers,
            // at the size asked. This stub ignores size, zoom and markers and returns a plain 120
            // by 120 square in a single colour. The hue comes from the hash of the path joined to
            // center, and only its low 8 bits are used, so two different centers can get the same
            // colour.
            return new Response(200, "image/png", BackendServer.image(r.path + "?" + r.param("center")));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** ZipCodeLookup?latitude=&longitude= → <ZipCodeResponse><PostalCodeNumber/> the ZIP of the store nearest to the position. */
    private static Response zipCodeLookup(Request r) {
        double latitude = Double.parseDouble(r.param("latitude"));
        double longitude = Double.parseDouble(r.param("longitude"));
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonObject s : ShopData.stores) {
            double dLat = num(s, "latitude") - latitude;
            double dLon = (num(s, "longitude") - longitude) * Math.cos(Math.toRadians(latitude));
            if (dLat * dLat + dLon * dLon < best) {
                best = dLat * dLat + dLon * dLon;
                nearest = s;
            }
        }
        return Response.xml("<ZipCodeResponse>" + tag("PostalCodeNumber", str(nearest, "zip")) + "</ZipCodeResponse>");
    }

    /** Home screen products for a ZIP code (older version, zipCode=): what the nearest store of the ZIP's area stocks most of. */
    private static Response smartProducts(Request r) {
        StringBuilder xml = new StringBuilder("<SmartProducts>");
        List<JsonObject> near = ShopData.storesByZip(r.param("zipCode"));
        JsonObject stock = near.isEmpty() ? null : near.get(0).getAsJsonObject("stock");
        List<String> parts = stock == null ? new ArrayList<>() : new ArrayList<>(stock.keySet());
        parts.sort((a, b) -> stock.get(b).getAsInt() - stock.get(a).getAsInt());
        for (String part : parts.subList(0, Math.min(3, parts.size()))) {
            JsonObject p = ShopData.product(part);
            xml.append("<smart-product>").append(tag("description", str(p, "name")))
                    .append(tag("divitemsku", str(p, "partNum"))).append(tag("price", money(num(p, "price"))))
                    .append("</smart-product>");
        }
        return Response.xml(xml.append("</SmartProducts>").toString());
    }

    /**
     * Local weather of a ZIP code (p=; older version's home screen): the location is the city of the nearest store of the
     * ZIP's area, none outside the known areas. No weather data is had here: the condition is a fixed fair-weather one.
     */
    private static Response weather(Request r) {
        List<JsonObject> near = ShopData.storesByZip(r.param("p"));
        String weather = near.isEmpty() ? "" : "<location city=\"" + esc(str(near.get(0), "city")) + "\" region=\""
                + esc(str(near.get(0), "state")) + "\" country=\"US\"/><item><condition text=\"Sunny\" temp=\"72\"/></item>";
        return Response.xml("<rss><channel>" + weather + "</channel></rss>");
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String tag(String name, Object value) {
        return "<" + name + ">" + esc(String.valueOf(value)) + "</" + name + ">";
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static JsonObject member(Request r) {
        return ShopData.memberBySession(r.param("sessionKey"));
    }

    // ---- sign-in and register ------------------------------------------------------------------

    private static Response login(Request r) {
        String email = first(r, "loginId", "logonId", "email", "userName");
        String password = first(r, "password", "logonPassword");
        JsonObject m = ShopData.signIn(email, password);
        if (m == null) {
            return Response.xml("<LoginResponse>" + tag("ResponseCode", 1)
                    + tag("ErrorMessage", "The e-mail address or password is incorrect.") + "</LoginResponse>");
        }
        String key = ShopData.newSession(m);
        return Response.xml("<LoginResponse>" + tag("ResponseCode", 0) + tag("ClientSessionKey", key)
                + tag("GlobalId", str(m, "id")) + "</LoginResponse>");
    }

    private static Response register(Request r) {
        String email = first(r, "loginId", "logonId", "email", "emailId");
        String password = first(r, "password", "logonPassword");
        if (email == null || !email.contains("@") || password == null || password.length() < 6) {
            return Response.xml("<ProfileResponse>" + tag("ResponseCode", 2) + "<Error>" + tag("ErrorCode", "INVALID")
                    + tag("ErrorMessage", "A valid e-mail address and a password of 6 or more characters are needed.")
                    + "</Error></ProfileResponse>");
        }
        JsonObject m = ShopData.register(email, password, r.param("firstName"), r.param("lastName"), r.param("zipCode"));
        if (m == null) {
            return Response.xml("<ProfileResponse>" + tag("ResponseCode", 1) + "<Error>" + tag("ErrorCode", "EXISTS")
                    + tag("ErrorMessage", "This e-mail address is already registered.") + "</Error></ProfileResponse>");
        }
        return Response.xml("<ProfileResponse>" + tag("ResponseCode", 0) + tag("ClientSessionKey", ShopData.newSession(m))
                + "</ProfileResponse>");
    }

    /** True when one of the parameters is missing or empty. */
    static boolean blank(Request r, String... names) {
        for (String name : names) {
            if (r.param(name) == null || r.param(name).trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static String first(Request r, String... names) {
        for (String name : names) {
            String v = r.param(name);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    /** The deal-of-the-day feed (datastore.example) → {"deals":[{listingid, title, description, image, price, originalprice, …}]}. */
    private static Response dealsOfTheDay() {
        JsonArray deals = new JsonArray();
        for (JsonObject d : ShopData.deals) {
            JsonObject p = ShopData.product(str(d, "partNum"));
            JsonObject o = new JsonObject();
            o.addProperty("listingid", str(d, "id"));
            o.addProperty("title", str(d, "title"));
            o.addProperty("description", str(p, "name"));
            o.addProperty("image", ShopData.imageUrl(str(p, "partNum")));
            o.addProperty("price", "$" + money(num(p, "price")));
            o.addProperty("originalprice", "$" + money(num(p, "regularPrice")));
            o.addProperty("pricequalifier", "each");
            o.addProperty("validto", "2027-12-31");
            o.addProperty("fineprint", "While supplies last.");
            o.addProperty("partnumber", str(p, "partNum"));
            deals.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("deals", deals);
        // The feed is JSONP: FetchDealOfTheDay drops a 14-character "dotdCallback1(" and the last ")".
        return Response.json(200, "dotdCallback1(" + o + ")");
    }

    /** SYWR/Search?memberId=<card number> → <SYWRSearchResponse> ResponseCode 0, MemberId, TotalBalancePoints, Value, MemberSince. */
    private static Response sywSearch(Request r) {
        List<JsonObject> cards = new ArrayList<>(ShopData.members);
        cards.addAll(ClassicProfileApi.unlinkedCards());
        for (JsonObject m : cards) {
            if (str(m, "sywNumber").equals(r.param("memberId"))) {
                double points = num(m, "points");
                return Response.xml("<SYWRSearchResponse>" + tag("ResponseCode", 0) + tag("ResponseMessage", "Success")
                        + tag("MemberId", str(m, "sywNumber")) + tag("TotalBalancePoints", (int) points)
                        + tag("Value", money(points / 1000)) + tag("MemberSince", "2020-01-01") + "</SYWRSearchResponse>");
            }
        }
        return Response.xml("<SYWRSearchResponse>" + tag("ResponseCode", 1)
                + tag("ResponseMessage", "No member has this card number.") + "</SYWRSearchResponse>");
    }

    // ---- search and stores ---------------------------------------------------------------------

    /** keyword, categoryName/subCategoryName/verticalName, shopByFilter+shopByValue, start/end (1-based). */
    private static Response search(Request r) {
        String category = first(r, "subCategoryName", "categoryName", "verticalName");
        Map<String, java.util.Set<String>> refinements = null;
        if (r.param("shopByFilter") != null && r.param("shopByValue") != null) {
            refinements = new LinkedHashMap<>();
            refinements.put(r.param("shopByFilter"), java.util.Set.of(r.param("shopByValue")));
        }
        List<JsonObject> found = ShopData.search(r.param("keyword"), category, refinements, 0, Double.MAX_VALUE,
                r.param("sortby"));
        int start = Math.max(1, parse(first(r, "start", "startIndex"), 1));
        int end = Math.max(start, parse(first(r, "end", "endIndex"), start + 23));
        JsonArray page = new JsonArray();
        for (int i = start - 1; i < Math.min(end, found.size()); i++) {
            JsonObject p = found.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("partnumber", str(p, "partNum"));
            o.addProperty("name", str(p, "name"));
            o.addProperty("displayprice", "$" + money(num(p, "price")));
            o.addProperty("imageid", ShopData.imageUrl(str(p, "partNum")));
            o.addProperty("vendorid", str(p, "brand"));
            page.add(o);
        }
        JsonArray categories = new JsonArray();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject p : found) {
            counts.merge(ShopData.categoryPath(str(p, "catGroupId")), 1, Integer::sum);
        }
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            String[] path = e.getKey().split("\\|");
            JsonObject c = new JsonObject();
            c.addProperty("vertical", path[0]);
            c.addProperty("category", path[0]);
            c.addProperty("subcategory", path.length > 1 ? path[1] : "");
            c.addProperty("keyword", r.param("keyword") == null ? "" : r.param("keyword"));
            c.addProperty("prodcountaggr", String.valueOf(e.getValue()));
            categories.add(c);
        }
        JsonObject result = new JsonObject();
        result.addProperty("productcount", found.size());
        result.add("products", nested("product", page));
        result.add("categories", nested("category", categories));
        JsonObject o = new JsonObject();
        o.add("mercadoresult", result);
        return Response.json(200, o.toString());
    }

    /** ViewProfile?sessionKey= → <ProfileResponse> AccountInfo, AddressBook (PrimaryAddress), PreferredStores of the member. */
    private static Response profile(Request r, String message) {
        JsonObject m = member(r);
        if (m == null) {
            return Response.xml("<ProfileResponse>" + tag("ResponseCode", 1) + tag("ResponseMessage", "Please sign in.")
                    + "</ProfileResponse>");
        }
        JsonObject address = m.getAsJsonObject("address");
        StringBuilder xml = new StringBuilder("<ProfileResponse>").append(tag("ResponseCode", 0));
        if (message != null) {
            xml.append(tag("ResponseMessage", message));
        }
        xml.append("<AccountInfo>").append(tag("FirstName", str(m, "firstName"))).append(tag("LastName", str(m, "lastName")))
                .append(tag("Email1", str(m, "email"))).append(tag("ZipCode", str(m, "zip"))).append(tag("HomePhone", str(m, "homePhone")))
                .append(tag("MobilePhone", str(m, "phone"))).append("<MembershipDetails>").append(tag("SYWR", str(m, "sywNumber")))
                .append("</MembershipDetails></AccountInfo>");
        xml.append("<AddressBook>").append(tag("userId", str(m, "id"))).append("<PrimaryAddress>")
                .append(tag("AddressId", "A" + str(m, "id")))
                .append(tag("FirstName", str(address, "firstName").isEmpty() ? str(m, "firstName") : str(address, "firstName")))
                .append(tag("LastName", str(address, "lastName").isEmpty() ? str(m, "lastName") : str(address, "lastName")))
                .append(tag("PrimaryPhoneNumber", str(address, "phone"))).append(tag("Address1", str(address, "line1")))
                .append(tag("Address2", str(address, "line2")))
                .append(tag("City", str(address, "city"))).append(tag("State", str(address, "state")))
                .append(tag("ZipCode", str(address, "zip"))).append("</PrimaryAddress>")
                .append(ClassicProfileApi.secondaryAddresses(m)).append("</AddressBook>").append(ClassicProfileApi.wallet(m));
        xml.append("<PreferredStores>");
        JsonObject store = ShopData.store(str(m, "preferredStore"));
        if (store != null) {
            xml.append("<PreferredStore><StoreDetails>").append(tag("StoreUnitNumber", str(store, "unitNumber")))
                    .append("<StoreAddress>").append(tag("Location", str(store, "address"))).append(tag("City", str(store, "city")))
                    .append(tag("State", str(store, "state"))).append(tag("Zipcode", str(store, "zip"))).append("</StoreAddress>")
                    .append(tag("StorePhone", str(store, "phone"))).append(tag("StoreName", str(store, "name")))
                    .append("</StoreDetails>").append(tag("PreferredStoreType", "PrimaryStore")).append("</PreferredStore>");
        }
        return Response.xml(xml.append("</PreferredStores></ProfileResponse>").toString());
    }

    /** FetchSetPreferedStore?sessionKey=&key=INSERT&storeUnitNumber= | key=DELETE&removedStoreUnitNumber= → the profile. */
    private static Response preferredStore(Request r) {
        JsonObject m = member(r);
        if (m != null && "INSERT".equalsIgnoreCase(r.param("key")) && ShopData.store(r.param("storeUnitNumber")) != null) {
            m.addProperty("preferredStore", r.param("storeUnitNumber"));
        } else if (m != null && "DELETE".equalsIgnoreCase(r.param("key"))
                && str(m, "preferredStore").equals(r.param("removedStoreUnitNumber"))) {
            m.addProperty("preferredStore", "");
        }
        return profile(r, null);
    }

    /** AccountInfoUpdate?sessionKey=&firstName=&lastName=&zipCode=&homePhone=&mobilePhone= → the changed profile ("Account updated"). */
    private static Response accountUpdate(Request r) {
        JsonObject m = member(r);
        if (m != null) {
            for (String[] name : new String[][] {{"firstName", "firstName"}, {"lastName", "lastName"}, {"zip", "zipCode"},
                    {"homePhone", "homePhone"}, {"phone", "mobilePhone"}}) {
                if (r.param(name[1]) != null && !r.param(name[1]).isEmpty()) {
                    m.addProperty(name[0], r.param(name[1]));
                }
            }
        }
        return profile(r, m == null ? null : "Account updated");
    }

    /**
     * FollowItemAdYourWay?sessionKey=&itemPartNumber= (or productPartNumber) follows an item, UnfollowItemsAdYourWay
     * unfollows it, ViewItemsAdYourWay lists them → <AdYourWayResponse><StatusData><ResponseCode>0</ResponseCode>
     * </StatusData><FollowedItem>ProductPartNumber, ProdName, ProdImage, ProdCurrentPrice, ProdOldPrice…</FollowedItem>….
     */
    private static Response follow(Request r, String service) {
        JsonObject m = member(r);
        if (m == null) {
            return Response.xml("<AdYourWayResponse><StatusData>" + tag("ResponseCode", 1) + tag("RespMessage", "Please sign in.")
                    + "</StatusData></AdYourWayResponse>");
        }
        java.util.Set<String> items = ShopData.followed.computeIfAbsent(str(m, "id"), k -> new java.util.LinkedHashSet<>());
        JsonObject product = ShopData.product(first(r, "itemPartNumber", "productPartNumber"));
        if (service.startsWith("follow") && product != null) {
            items.add(str(product, "partNum"));
        } else if (service.startsWith("unfollow") && product != null) {
            items.remove(str(product, "partNum"));
        }
        StringBuilder xml = new StringBuilder("<AdYourWayResponse><StatusData>").append(tag("ResponseCode", 0))
                .append(tag("RespMessage", "Action is Successful")).append("</StatusData>");
        for (String part : items) {
            JsonObject p = ShopData.product(part);
            xml.append("<FollowedItem>").append(tag("ProductPartNumber", part)).append(tag("ItemPartNumber", part))
                    .append(tag("ProductCatEntryId", part)).append(tag("ItemCatentryId", part)).append(tag("ProdName", str(p, "name")))
                    .append(tag("ProdImage", ShopData.imageUrl(part))).append(tag("ProductURL", "/p-" + part))
                    .append(tag("ProdCurrentPrice", money(num(p, "price")))).append(tag("ProdOldPrice", money(num(p, "regularPrice"))))
                    .append("</FollowedItem>");
        }
        return Response.xml(xml.append("</AdYourWayResponse>").toString());
    }

    /**
     * Preference?sessionKey=|loginId= (fetch) or &preferredCategories=&notPreferredCategories=&save=Y (save): the
     * member's local-ad category preferences → <Preferences><PREFERENCE-ID/><MESSAGE>81: Preferences available|91:
     * Preferences saved</MESSAGE><PREFERRED-CATEGORIES/><NOTPREFERRED-CATEGORIES/></Preferences>.
     */
    private static Response preference(Request r) {
        JsonObject m = member(r);
        if (m == null) {
            m = ShopData.memberByEmail(r.param("loginId"));
        }
        if (m == null) {
            return Response.xml("<Preferences>" + tag("MESSAGE", "80: Please sign in") + "</Preferences>");
        }
        String message = "81: Preferences available";
        if ("Y".equalsIgnoreCase(r.param("save"))) {
            m.addProperty("preferredCategories", String.valueOf(r.param("preferredCategories")).replace("null", ""));
            m.addProperty("notPreferredCategories", String.valueOf(r.param("notPreferredCategories")).replace("null", ""));
            message = "91: Preferences saved";
        }
        return Response.xml("<Preferences>" + tag("PREFERENCE-ID", "P" + str(m, "id")) + tag("MESSAGE", message)
                + tag("PREFERRED-CATEGORIES", str(m, "preferredCategories"))
                + tag("NOTPREFERRED-CATEGORIES", str(m, "notPreferredCategories")) + "</Preferences>");
    }

    /** Verticals → <NavGroups><NavGroup> BrowseLeftNavCatName, vertical, TypeIndicator per top category. */
    private static Response verticals() {
        StringBuilder xml = new StringBuilder("<VerticalsResponse><NavGroups>");
        for (com.google.gson.JsonElement c : ShopData.categories) {
            String name = str(c.getAsJsonObject(), "name");
            xml.append("<NavGroup>").append(tag("BrowseLeftNavCatName", name)).append(tag("vertical", name))
                    .append(tag("TypeIndicator", "vertical")).append("</NavGroup>");
        }
        return Response.xml(xml.append("</NavGroups></VerticalsResponse>").toString());
    }

    /**
     * BrowseProducts?searchType=vertical&verticalName= → one-line JSON {"mercadoresult":{"navgroups":{"navgroup":[[{displayname,
     * grouptype, shopbycategories:{shopbycategory:[[{browseleftnavcatname, aggcount, typeindicator:"subcategory", …}]]}}]]}}}.
     */
    private static Response browseGroups(Request r) {
        String name = first(r, "categoryName", "verticalName");
        JsonArray entries = new JsonArray();
        for (com.google.gson.JsonElement c : ShopData.categories) {
            JsonObject cat = c.getAsJsonObject();
            if (!str(cat, "name").equalsIgnoreCase(name)) {
                continue;
            }
            for (com.google.gson.JsonElement sub : cat.getAsJsonArray("subcategories")) {
                String subName = str(sub.getAsJsonObject(), "name");
                JsonObject o = new JsonObject();
                o.addProperty("browseleftnavcatname", subName);
                o.addProperty("aggcount", String.valueOf(ShopData.search(null, subName, null, 0, Double.MAX_VALUE, null).size()));
                o.addProperty("typeindicator", "subcategory");
                o.addProperty("vertical", str(cat, "name"));
                o.addProperty("category", subName);
                o.addProperty("subcategory", subName);
                entries.add(o);
            }
        }
        if (entries.size() == 0) {
            return Response.json(200, "{\"mercadoresult\":{}}");
        }
        JsonObject group = new JsonObject();
        group.addProperty("displayname", name);
        group.addProperty("grouptype", "ShopByCategoryGroup");
        group.add("shopbycategories", nested("shopbycategory", entries));
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject result = new JsonObject();
        result.add("navgroups", nested("navgroup", groups));
        JsonObject o = new JsonObject();
        o.add("mercadoresult", result);
        return Response.json(200, o.toString());
    }

    /** The older parsers read {"name":[[...]]}: an array of arrays. */
    private static JsonObject nested(String name, JsonArray items) {
        JsonArray outer = new JsonArray();
        outer.add(items);
        JsonObject o = new JsonObject();
        o.add(name, outer);
        return o;
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static Response storeLocator(Request r) {
        List<JsonObject> found = new ArrayList<>();
        if (r.param("zipCode") != null) {
            found = ShopData.storesByZip(r.param("zipCode"));
        } else if (r.param("city") != null) {
            for (JsonObject s : ShopData.stores) {
                if (str(s, "city").equalsIgnoreCase(r.param("city"))
                        && (r.param("state") == null || str(s, "state").equalsIgnoreCase(r.param("state")))) {
                    found.add(s);
                }
            }
        }
        JsonObject locator = new JsonObject();
        if (found.isEmpty()) {
            locator.addProperty("status", 1);
            locator.addProperty("errormessage", "No stores were found for this location.");
        } else {
            JsonArray stores = new JsonArray();
            for (JsonObject s : found) {
                JsonObject address = new JsonObject();
                address.addProperty("streetaddress", str(s, "address"));
                address.addProperty("city", str(s, "city"));
                address.addProperty("state", str(s, "state"));
                address.addProperty("zipcode", str(s, "zip"));
                JsonObject phones = new JsonObject();
                phones.addProperty("storephone", str(s, "phone"));
                JsonObject o = new JsonObject();
                o.addProperty("storeid", str(s, "unitNumber"));
                o.addProperty("storenumber", str(s, "unitNumber"));
                o.addProperty("storename", str(s, "name"));
                o.addProperty("latitude", str(s, "latitude"));
                o.addProperty("longitude", str(s, "longitude"));
                o.addProperty("distance", r.param("zipCode") == null ? "0" : String.format(Locale.US, "%.1f",
                        Math.abs(Integer.parseInt(str(s, "zip")) - Integer.parseInt(r.param("zipCode").substring(0, 5))) * 2.5));
                o.add("storeaddress", address);
                o.add("storephones", phones);
                String[] hours = str(s, "hours").split(" - ");
                JsonObject working = new JsonObject();
                for (String day : new String[] {"weekday", "sat", "sun"}) {
                    working.addProperty(day + "opentime", hours[0]);
                    working.addProperty(day + "closetime", hours.length > 1 ? hours[1] : "");
                }
                o.add("storeworkinghours", working);
                JsonArray services = new JsonArray();
                for (String service : new String[] {"Store Pickup", "Returns", "Tool Rental"}) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("servicename", service);
                    services.add(entry);
                }
                o.add("storeservices", nested("storeservice", services));
                stores.add(o);
            }
            JsonObject locations = new JsonObject();
            JsonArray groups = new JsonArray();
            groups.add(stores);
            locations.add("storelocation", groups);
            locator.addProperty("status", 0);
            locator.addProperty("locationcount", found.size());
            locator.add("storelocations", locations);
        }
        JsonObject show = new JsonObject();
        show.add("getstorelocator", locator);
        JsonObject o = new JsonObject();
        o.add("showstorelocator", show);
        return Response.json(200, o.toString());
    }

    /** ProductDetails?partNumber= → <ProductDetailResponse><ProductDetail> Status 0, PartNumber, DescriptionName, prices …; unknown → Status 1. */
    private static Response productDetails(Request r) {
        JsonObject p = ShopData.product(r.param("partNumber"));
        if (p == null) {
            return Response.xml("<ProductDetailResponse><ProductDetail>" + tag("Status", 1) + "</ProductDetail></ProductDetailResponse>");
        }
        String part = str(p, "partNum");
        return Response.xml("<ProductDetailResponse><ProductDetail>" + tag("Status", 0) + tag("PartNumber", part)
                + tag("DescriptionName", str(p, "name")) + tag("BrandName", str(p, "brand")) + tag("InStock", 1)
                + tag("RegularPrice", money(num(p, "regularPrice"))) + tag("SalePrice", money(num(p, "price")))
                + tag("ShortDescription", str(p, "description")) + tag("LongDescription", str(p, "description"))
                + tag("MainImageURL", ShopData.imageUrl(part)) + tag("CatEntryId", part)
                + tag("SoldBy", r.param("store") == null ? "Shop" : r.param("store"))
                + tag("AutomotiveDivision", ShopData.inCategory(p, "1004"))
                + "<ArrivalMethods>" + tag("ArrivalMethod", "SHIP") + tag("ArrivalMethod", "SPU") + "</ArrivalMethods>"
                + "</ProductDetail></ProductDetailResponse>");
    }

    /** ProductReviews?pid= → one-line JSON {average_rating, recommend_count, review_count, reviews[{content, stars, published_at, sound_bite, author{screen_name, location}}]}. */
    private static Response productReviews(Request r) {
        JsonObject p = ShopData.product(r.param("pid"));
        if (p == null) {
            return Response.json(404, "{\"error\":\"No such product.\"}");
        }
        JsonArray reviews = new JsonArray();
        int recommend = 0;
        for (com.google.gson.JsonElement e : p.getAsJsonArray("reviews")) {
            JsonObject review = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("content", str(review, "text"));
            o.addProperty("stars", String.valueOf((int) num(review, "rating")));
            o.addProperty("published_at", "2026-11-01");
            o.addProperty("sound_bite", str(review, "title"));
            JsonObject author = new JsonObject();
            author.addProperty("screen_name", str(review, "author"));
            author.addProperty("location", str(review, "location"));
            o.add("author", author);
            reviews.add(o);
            recommend += num(review, "rating") >= 4 ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("average_rating", String.valueOf(ShopData.rating(p)));
        o.addProperty("recommend_count", String.valueOf(recommend));
        o.addProperty("review_count", String.valueOf(reviews.size()));
        o.add("reviews", reviews);
        return Response.json(200, o.toString());
    }

    /** CurrentStoreInventory?unitID=&partNum= → <LocationLookup><QtyAvailable/><QtyThreshold/></LocationLookup>, Status. */
    /** unitID holds one store or several, comma-separated: one LocationLookup each, in the order asked. */
    private static Response storeInventory(Request r) {
        JsonObject product = ShopData.product(r.param("partNum"));
        StringBuilder lookups = new StringBuilder();
        for (String unit : (r.param("unitID") == null ? "" : r.param("unitID")).split(",")) {
            JsonObject store = ShopData.store(unit.trim().replaceFirst("^0+", ""));
            if (store == null || product == null) {
                return Response.xml("<InventoryResponse>" + tag("Status", 1)
                        + tag("ErrorMessage", "The store or the product is unknown.") + "</InventoryResponse>");
            }
            JsonObject stock = store.getAsJsonObject("stock");
            int quantity = stock != null && stock.has(str(product, "partNum")) ? stock.get(str(product, "partNum")).getAsInt() : 0;
            lookups.append("<LocationLookup>").append(tag("QtyAvailable", quantity)).append(tag("QtyThreshold", 2)).append("</LocationLookup>");
        }
        return Response.xml("<InventoryResponse>" + tag("Status", 0) + lookups + "</InventoryResponse>");
    }

    // ---- cart ----------------------------------------------------------------------------------

    /** The cart of a member's session key ("M"+id, shared with the current version) or of a guest key. */
    private static String cartId(String sessionKey) {
        JsonObject m = ShopData.memberBySession(sessionKey);
        if (m != null) {
            return "M" + str(m, "id");
        }
        return sessionKey != null && ShopData.guestKeys.contains(sessionKey) ? "G" + sessionKey : null;
    }

    private static Response addToCart(Request r) {
        String key = r.param("sessionKey");
        if (cartId(key) == null) {
            key = UUID.randomUUID().toString().replace("-", "");
            ShopData.guestKeys.add(key);
        }
        JsonObject product = ShopData.product(first(r, "catentryId", "partNumber"));
        int quantity = parse(r.param("quantity"), 1);
        if (product == null || quantity < 1) {
            return Response.xml("<CartResponse>" + tag("ResponseCode", 1) + tag("RespMessage", "This item can't be added.")
                    + tag("ClientSessionKey", key) + "</CartResponse>");
        }
        ShopData.cart(cartId(key)).merge(str(product, "partNum"), quantity, Integer::sum);
        return Response.xml("<CartResponse>" + tag("ResponseCode", 0) + tag("ClientSessionKey", key) + "</CartResponse>");
    }

    private static Response viewCart(Request r) {
        String cartId = cartId(r.param("sessionKey"));
        if (cartId == null) {
            return Response.xml("<ViewCartResponse>" + tag("ResponseCode", 1) + tag("RespMessage", "Your cart is empty.")
                    + "</ViewCartResponse>");
        }
        Map<String, Integer> cart = ShopData.cart(cartId);
        StringBuilder xml = new StringBuilder("<ViewCartResponse>").append(tag("ResponseCode", 0))
                .append(tag("OrderId", Math.abs(cartId.hashCode() % 1000000))).append("<OrderItems>");
        double subtotal = 0;
        for (Map.Entry<String, Integer> e : cart.entrySet()) {
            JsonObject p = ShopData.product(e.getKey());
            double total = num(p, "price") * e.getValue();
            boolean delivered = num(p, "price") >= 500; // the large appliances may also be delivered, and are by default
            subtotal += total;
            xml.append("<OrderItem>").append(tag("OrderItemId", e.getKey())).append(tag("CatEntryId", e.getKey()))
                    .append(tag("ParentPartNumber", e.getKey())).append(tag("DisplayPartNumber", e.getKey()))
                    .append(tag("ItemDescription", str(p, "name"))).append(tag("ImageURL", ShopData.imageUrl(e.getKey())))
                    .append(tag("Price", money(num(p, "regularPrice")))).append(tag("SalePrice", money(num(p, "price"))))
                    .append(tag("Qty", e.getValue())).append(tag("ItemTotal", money(total)))
                    .append("<ArrivalMethods><ArrivalMethod><AvailableArrivalMethod><AvailableArrivalMethodName>Ship</AvailableArrivalMethodName>")
                    .append("<AvailableArrivalMethodName>Pick Up</AvailableArrivalMethodName>")
                    .append(delivered ? tag("AvailableArrivalMethodName", "Delivery") : "").append("</AvailableArrivalMethod><SelectedArrivalMethod>")
                    .append(tag("SelectedArrivalMethodName", delivered ? "Delivery" : "Ship")).append(tag("SelectedFFMCenter", delivered ? "DDC" : "SHIP-DC"))
                    .append("</SelectedArrivalMethod></ArrivalMethod></ArrivalMethods></OrderItem>");
        }
        double discount = ClassicCheckoutApi.discount(cartId);
        xml.append("</OrderItems>");
        if (!cart.isEmpty()) { // the app's parser writes the totals onto the last item: an empty cart has none
            xml.append(tag("SubTotal", money(subtotal))).append(tag("CouponDiscount", "$" + money(discount)))
                    .append(tag("EstimatedPreTaxTotal", money(subtotal - discount)));
        }
        xml.append("</ViewCartResponse>");
        return Response.xml(xml.toString());
    }

    /** UpdateCart sets an item's quantity (0 removes it); DeleteFrmCart removes it; both answer the cart. */
    private static Response updateCart(Request r, boolean delete) {
        String cartId = cartId(r.param("sessionKey"));
        if (cartId != null) {
            Map<String, Integer> cart = ShopData.cart(cartId);
            String item = r.param("orderItemId");
            int quantity = parse(r.param("quantity"), 0);
            if (delete || quantity <= 0) {
                cart.remove(item);
            } else if (cart.containsKey(item)) {
                cart.put(item, quantity);
            }
        }
        return viewCart(r);
    }

    /**
     * ViewUniversalList?sessionKey=&listName=saveForLater (the member's list of that name, shared with the current
     * version's lists) and RemoveItemfromUniversalList?…&itemName= (removes it) → <UniversalListResponse> ResponseCode 0,
     * ListType, Items/Item(CatEntryId, PartNumber, ItemName, ShortDescription, BrandName, ImageURL).
     */
    private static Response universalList(Request r, boolean remove) {
        JsonObject m = member(r);
        if (m == null) {
            return Response.xml("<UniversalListResponse>" + tag("ResponseCode", 1) + "</UniversalListResponse>");
        }
        String name = r.param("listName") == null ? "saveForLater" : r.param("listName");
        java.util.Set<String> items = ShopData.listsOf(str(m, "id")).computeIfAbsent(name, k -> new java.util.LinkedHashSet<>());
        if (remove) {
            JsonObject p = ShopData.product(first(r, "itemName", "catentryId", "partNumber"));
            if (p != null) {
                items.remove(str(p, "partNum"));
            }
        }
        StringBuilder xml = new StringBuilder("<UniversalListResponse>").append(tag("ResponseCode", 0))
                .append(tag("ClientSessionKey", r.param("sessionKey"))).append(tag("ListType", String.valueOf(r.param("listType"))))
                .append("<Items>");
        for (String part : items) {
            JsonObject p = ShopData.product(part);
            xml.append("<Item>").append(tag("CatEntryId", part)).append(tag("PartNumber", part)).append(tag("ItemName", part))
                    .append(tag("ShortDescription", str(p, "name"))).append(tag("BrandName", str(p, "brand")))
                    .append(tag("ImageURL", ShopData.imageUrl(part))).append("</Item>");
        }
        return Response.xml(xml.append("</Items></UniversalListResponse>").toString());
    }

    /** PlaceOrder?sessionKey= turns the session's cart into an order of its member → <PlaceOrderResponse> ResponseCode 0, OrderId. */
    private static Response placeOrder(Request r) {
        String cartId = cartId(r.param("sessionKey"));
        java.util.Map<String, Integer> cart = cartId == null ? null : ShopData.carts.get(cartId);
        if (cart == null || cart.isEmpty()) {
            return Response.xml("<PlaceOrderResponse>" + tag("ResponseCode", 1) + tag("RespMessage", "Your cart is empty.")
                    + "</PlaceOrderResponse>");
        }
        JsonObject m = member(r);
        JsonArray items = new JsonArray();
        double total = 0;
        for (java.util.Map.Entry<String, Integer> e : cart.entrySet()) {
            JsonObject p = ShopData.product(e.getKey());
            JsonObject item = new JsonObject();
            item.addProperty("partNum", e.getKey());
            item.addProperty("quantity", e.getValue());
            item.addProperty("price", num(p, "price"));
            items.add(item);
            total += num(p, "price") * e.getValue();
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", String.valueOf(600000 + ShopData.orders.size()));
        order.addProperty("memberId", m == null ? "" : str(m, "id"));
        order.addProperty("date", java.time.LocalDate.now().toString());
        order.addProperty("status", "Processing");
        order.addProperty("total", Math.round((total - ClassicCheckoutApi.discount(cartId)) * 100) / 100.0);
        if (ClassicCheckoutApi.pickupStore(cartId) != null) {
            order.addProperty("pickupStore", ClassicCheckoutApi.pickupStore(cartId));
        }
        ClassicCheckoutApi.ordered(cartId);
        order.add("items", items);
        ShopData.orders.add(order);
        cart.clear();
        return Response.xml("<PlaceOrderResponse>" + tag("ResponseCode", 0) + tag("RespMessage", "Order placed successfully. Thank you for your order.")
                + tag("OrderId", str(order, "orderId")) + "</PlaceOrderResponse>");
    }

    // ---- orders --------------------------------------------------------------------------------

    private static Response orderHistory(Request r) {
        JsonObject m = member(r);
        if (m == null) {
            return Response.xml("<OrderCenterResponse>" + tag("ResponseCode", 1)
                    + tag("ResponseMessage", "Please sign in.") + "</OrderCenterResponse>");
        }
        StringBuilder xml = new StringBuilder("<OrderCenterResponse>").append(tag("ResponseCode", 0)).append("<Orders>");
        for (JsonObject o : ShopData.ordersOf(str(m, "id"))) {
            xml.append("<Order>").append(tag("OrderId", str(o, "orderId"))).append(tag("OrderDate", str(o, "date")))
                    .append(tag("Fulfillment", str(o, "status"))).append("<Items>");
            for (com.google.gson.JsonElement e : o.getAsJsonArray("items")) {
                xml.append(tag("Item", str(ShopData.product(str(e.getAsJsonObject(), "partNum")), "name")));
            }
            xml.append("</Items></Order>");
        }
        return Response.xml(xml.append("</Orders></OrderCenterResponse>").toString());
    }

    /**
     * One order of the signed-in member (or by order id and the member's e-mail for OrderStatus): its billing address and card,
     * subtotal, charges and total; each item says how it arrives (SHIP to the member's address, or SPU at the pick-up store) and where.
     */
    private static Response orderDetails(Request r) {
        JsonObject order = ShopData.order(r.param("orderId"));
        JsonObject m = member(r);
        JsonObject owner = order == null ? null : ShopData.memberById(str(order, "memberId"));
        boolean allowed = owner != null && (m != null && str(m, "id").equals(str(owner, "id"))
                || r.param("emailId") != null && r.param("emailId").equalsIgnoreCase(str(owner, "email")));
        if (!allowed) {
            return Response.xml("<OrderDetails>" + tag("StatusCode", 1) + tag("StatusMessage", "Order not found.")
                    + "</OrderDetails>");
        }
        JsonObject address = owner.getAsJsonObject("address");
        JsonObject store = ShopData.store(str(order, "pickupStore"));
        String deliveredTo = store == null ? tag("Address1", str(address, "line1")) + tag("City", str(address, "city"))
                + tag("State", str(address, "state")) + tag("ZipCode", str(address, "zip"))
                : tag("Address1", str(store, "name") + ", " + str(store, "address")) + tag("City", str(store, "city"))
                + tag("State", str(store, "state")) + tag("ZipCode", str(store, "zip"));
        StringBuilder xml = new StringBuilder("<OrderDetails>").append(tag("StatusCode", 0))
                .append(tag("StatusMessage", str(order, "status"))).append(tag("OrderId", str(order, "orderId")))
                .append("<BillingInformations>").append(tag("FirstName", str(owner, "firstName")))
                .append(tag("LastName", str(owner, "lastName"))).append(tag("Address1", str(address, "line1")))
                .append(tag("City", str(address, "city"))).append(tag("State", str(address, "state")))
                .append(tag("ZipCode", str(address, "zip"))).append(tag("Country", "US"))
                .append(tag("CardType", str(order, "cardType"))).append(tag("AccountNumber", str(order, "account")))
                .append("</BillingInformations>");
        double subtotal = 0;
        for (com.google.gson.JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = ShopData.product(str(item, "partNum"));
            subtotal += num(item, "price") * num(item, "quantity");
            xml.append("<Item>").append(tag("DescriptionName", str(p, "name")))
                    .append(tag("ImgURL", ShopData.imageUrl(str(item, "partNum"))))
                    .append(tag("Quantity", (int) num(item, "quantity"))).append(tag("FulfillmentName", store == null ? "SHIP" : "SPU"))
                    .append(deliveredTo).append(tag("Country", "US"))
                    .append(tag("Total", money(num(item, "price") * num(item, "quantity")))).append("</Item>");
        }
        xml.append(tag("Total", "$" + money(subtotal))).append(tag("ShippingCharge", "$0.00")).append(tag("Tax", "0.00"))
                .append(tag("GrandTotal", money(num(order, "total"))));
        return Response.xml(xml.append("</OrderDetails>").toString());
    }
}
