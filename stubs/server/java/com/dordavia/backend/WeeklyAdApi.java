// Backend stand-in, older version (see BackendServer, ClassicApi): the weekly ad of a store and the
// member's weekly ad shopping list (webservices.*.example/shcapi: WeeklyAdCategories, CategoryOffers,
// MaintainWeeklyList), the weekly ad listing service (featured listings and a listing's fine print,
// JSON) and the channel video feed (Atom, from data/videos.json). Offers are the catalogue's
// products on sale; the featured listings are the deals of type FEATURED.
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
import java.util.Locale;

import static com.dordavia.backend.ShopData.num;
import static com.dordavia.backend.ShopData.str;

/**
 * Routes a request by the lower-cased path ending to one of six handlers and returns null for any
 * other path. The store category and offer handlers build XML by string concatenation, escaping
 * each value through tag(). Offers are catalogue products whose price is below their regular
 * price, paged 9 from position 0 and 6 otherwise. The listing handlers turn deals from ShopData
 * into JSON. The weekly list handler keeps each member's "unit_listingId" entries in the shared
 * ShopData.weeklyLists map, then sorts them by store unit and groups them per store. The video
 * feed re-reads videos.json on every call and filters it by channel and an optional query.
 */
final class WeeklyAdApi {
    private static final String VALID_FROM = "Sun Dec 13 00:00:00 CST 2026";
    private static final String VALID_TO = "Sat Dec 19 23:59:59 CST 2026";

    private WeeklyAdApi() {
    }

    static Response answer(Request r) {
        String path = r.path.toLowerCase(Locale.US);
        if (path.endsWith("/getfeaturedlistings.aspx")) {
            return featuredListings(r);
        }
        if (path.endsWith("/getlisting.aspx")) {
            return listing(r);
        }
        if (path.startsWith("/feeds/api/users/") && path.endsWith("/uploads")) {
            return videoFeed(r.path.split("/")[4], r.param("q"));
        }
        if (path.endsWith("/shcapi/weeklyadcategories")) {
            return categories(r);
        }
        if (path.endsWith("/shcapi/categoryoffers")) {
            return categoryOffers(r);
        }
        if (path.endsWith("/shcapi/maintainweeklylist")) {
            return weeklyList(r);
        }
        return null;
    }

    private static String tag(String name, Object value) {
        String s = String.valueOf(value);
        return "<" + name + ">" + s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + name + ">";
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** The catalogue's products on sale (price below the regular price) in a top category. */
    private static List<JsonObject> onSale(String category) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : ShopData.products) {
            if (num(p, "price") < num(p, "regularPrice") && ShopData.inCategory(p, category)) {
                found.add(p);
            }
        }
        return found;
    }

    private static JsonObject store(String unitNumber, String zip) {
        JsonObject store = ShopData.store(unitNumber);
        if (store == null && !ShopData.storesByZip(zip).isEmpty()) {
            store = ShopData.storesByZip(zip).get(0);
        }
        return store;
    }

    /** WeeklyAdCategories?storeUnitNumber=&zipCode=&loggedIn= → the store and its weekly ad categories with their offer counts. */
    private static Response categories(Request r) {
        JsonObject store = store(r.param("storeUnitNumber"), r.param("zipCode"));
        if (store == null) {
            return Response.xml("<WeeklyAdCategoriesResponse><StatusData>" + tag("ResponseCode", 1)
                    + tag("RespMessage", "No store found") + "</StatusData></WeeklyAdCategoriesResponse>");
        }
        StringBuilder xml = new StringBuilder("<WeeklyAdCategoriesResponse><SelectedStore>")
                .append(tag("StoreName", str(store, "name"))).append(tag("StoreUnitNumber", str(store, "unitNumber")))
                .append(tag("StoreAddress", str(store, "address"))).append(tag("City", str(store, "city")))
                .append(tag("State", str(store, "state"))).append(tag("Zipcode", str(store, "zip")))
                .append(tag("PhoneNumber", str(store, "phone"))).append("</SelectedStore><Departments>")
                .append(category("Cover Deals", "0", featuredDeals().size()))
                .append(category("Deal Of The Day", "0", ShopData.deals.size()));
        if ("Y".equals(r.param("loggedIn"))) {
            xml.append(category("Item You Are Following", "0", 0));
        }
        for (JsonElement c : ShopData.categories) {
            String name = str(c.getAsJsonObject(), "name");
            int count = onSale(name).size();
            if (count > 0) {
                xml.append(category(name, str(c.getAsJsonObject(), "catGroupId"), count));
            }
        }
        return Response.xml(xml.append("</Departments><StatusData>").append(tag("ResponseCode", 0))
                .append("</StatusData></WeeklyAdCategoriesResponse>").toString());
    }

    private static String category(String name, String id, int count) {
        return "<Category>" + tag("CategoryName", name) + tag("CategoryId", id) + tag("CategoryCount", count) + "</Category>";
    }

    /** CategoryOffers?categoryName=&storeUnitNumber=&positionIndex= → a page of the category's offers (9 from 0, else 6). */
    private static Response categoryOffers(Request r) {
        String name = r.param("categoryName");
        List<JsonObject> offers = onSale(name == null ? "" : name);
        int from = Math.max(0, parse(r.param("positionIndex")));
        int to = Math.min(offers.size(), from + (from == 0 ? 9 : 6));
        StringBuilder xml = new StringBuilder("<CategoryOffersResponse><Category>").append(tag("CategoryName", name))
                .append(tag("CategoryId", categoryId(name)))
                .append("</Category>").append(tag("StoreUnitNumber", r.param("storeUnitNumber"))).append("<ItemList><Items>");
        for (int i = from; i < to; i++) {
            JsonObject p = offers.get(i);
            xml.append("<Item>").append(tag("Title", str(p, "name"))).append(tag("PartNumber", str(p, "partNum")))
                    .append(tag("ListingID", str(p, "partNum"))).append(tag("ImageURL", ShopData.imageUrl(str(p, "partNum"))))
                    .append(tag("StartDate", VALID_FROM)).append(tag("EndDate", VALID_TO)).append(tag("IsClearance", "N"))
                    .append(tag("InStore", "false")).append(tag("RegularPrice", money(num(p, "regularPrice"))))
                    .append(tag("FinalPrice", money(num(p, "price"))))
                    .append(tag("AdditionalDealInfo", "Save $" + money(num(p, "regularPrice") - num(p, "price"))))
                    .append(tag("PriceQualifier", "each")).append("</Item>");
        }
        return Response.xml(xml.append("</Items></ItemList><StatusData>").append(tag("ResponseCode", 0))
                .append("</StatusData></CategoryOffersResponse>").toString());
    }

    private static String categoryId(String name) {
        for (JsonElement c : ShopData.categories) {
            if (str(c.getAsJsonObject(), "name").equalsIgnoreCase(name)) {
                return str(c.getAsJsonObject(), "catGroupId");
            }
        }
        return "0";
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static List<JsonObject> featuredDeals() {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : ShopData.deals) {
            if ("FEATURED".equals(str(d, "dealType"))) {
                found.add(d);
            }
        }
        return found;
    }

    /** A deal as a printed-ad listing (no part number: it is shown as an in-store offer); the fine print names the ZIP's store. */
    private static JsonObject listingOf(JsonObject deal, String zip) {
        JsonObject p = ShopData.product(str(deal, "partNum"));
        List<JsonObject> stores = ShopData.storesByZip(zip);
        JsonObject o = new JsonObject();
        o.addProperty("listingid", str(deal, "id"));
        o.addProperty("title", str(deal, "title"));
        o.addProperty("description", str(p, "name"));
        o.addProperty("image", ShopData.imageUrl(str(p, "partNum")));
        o.addProperty("price", "$" + money(num(p, "price")));
        o.addProperty("originalprice", "$" + money(num(p, "regularPrice")));
        o.addProperty("pricequalifier", "each");
        o.addProperty("validto", "2026-12-19");
        o.addProperty("fineprint", "Valid through 2026-12-19 at "
                + (stores.isEmpty() ? "participating stores" : str(stores.get(0), "name") + " (" + str(stores.get(0), "zip") + ")")
                + ". While supplies last.");
        return o;
    }

    /** getfeaturedlistings.aspx?citystatezip= → {"listings":[…]}: the featured deals. */
    private static Response featuredListings(Request r) {
        JsonArray listings = new JsonArray();
        for (JsonObject d : featuredDeals()) {
            listings.add(listingOf(d, r.param("citystatezip")));
        }
        JsonObject o = new JsonObject();
        o.add("listings", listings);
        return Response.json(200, o.toString());
    }

    /** getlisting.aspx?listingid=&citystatezip= → {"listing":{…, fineprint}}; {} for an unknown listing. */
    private static Response listing(Request r) {
        JsonObject o = new JsonObject();
        for (JsonObject d : ShopData.deals) {
            if (str(d, "id").equalsIgnoreCase(r.param("listingid"))) {
                o.add("listing", listingOf(d, r.param("citystatezip")));
            }
        }
        return Response.json(200, o.toString());
    }

    /**
     * MaintainWeeklyList?sessionKey=[&operationFlag=I&listingId=&storeUnitNumber=&categoryName=|operationFlag=D&itemNames=]
     * → the member's weekly ad list, grouped by store: <WeeklyAdList><Items><StoreDetailsList><Store/><Item>…</Items>
     * <StatusData>…</StatusData></WeeklyAdList>. An entry is "storeUnitNumber_listingId" (a deal id or a part number).
     */
    private static Response weeklyList(Request r) {
        JsonObject m = ShopData.memberBySession(r.param("sessionKey"));
        if (m == null) {
            return Response.xml("<WeeklyAdList><StatusData>" + tag("ResponseCode", 1) + tag("RespMessage", "Please sign in.")
                    + "</StatusData></WeeklyAdList>");
        }
        List<String> list = ShopData.weeklyLists.computeIfAbsent(str(m, "id"), k -> new ArrayList<>());
        String message = "The action is successful";
        if ("I".equals(r.param("operationFlag"))) {
            String entry = r.param("storeUnitNumber") + "_" + r.param("listingId");
            if (item(r.param("listingId")) == null) {
                message = "No such offer";
            } else if (!list.contains(entry)) {
                list.add(entry);
            }
        } else if ("D".equals(r.param("operationFlag"))) {
            for (String name : String.valueOf(r.param("itemNames")).split(",")) {
                list.remove(name.trim());
            }
        }
        List<String> sorted = new ArrayList<>(list);
        sorted.sort((a, b) -> a.substring(0, a.indexOf('_')).compareTo(b.substring(0, b.indexOf('_'))));
        StringBuilder xml = new StringBuilder("<WeeklyAdList><Items>");
        String unit = null;
        for (String entry : sorted) {
            String entryUnit = entry.substring(0, entry.indexOf('_'));
            if (!entryUnit.equals(unit)) {
                JsonObject store = ShopData.store(entryUnit);
                xml.append(unit == null ? "" : "</StoreDetailsList>").append("<StoreDetailsList>")
                        .append(tag("Store", store == null ? "Store " + entryUnit : str(store, "name")));
                unit = entryUnit;
            }
            JsonObject[] item = item(entry.substring(entry.indexOf('_') + 1));
            xml.append("<Item>").append(tag("ItemDisplayName", item[0] == null ? str(item[1], "name") : str(item[0], "title")))
                    .append(tag("ItemName", entry)).append(tag("SalePrice", money(num(item[1], "price"))))
                    .append(tag("RegularPrice", money(num(item[1], "regularPrice")))).append(tag("OfferValidTill", "2026-12-19"))
                    .append(tag("OfferStatus", "Offer current")).append(tag("ImageURL", ShopData.imageUrl(str(item[1], "partNum"))))
                    .append("</Item>");
        }
        return Response.xml(xml.append(unit == null ? "" : "</StoreDetailsList>").append("</Items><StatusData>")
                .append(tag("ResponseCode", 0)).append(tag("RespMessage", message)).append("</StatusData></WeeklyAdList>").toString());
    }

    /** A listing id as {deal or null, product}; null when it names neither a deal nor a product. */
    private static JsonObject[] item(String listingId) {
        for (JsonObject d : ShopData.deals) {
            if (str(d, "id").equalsIgnoreCase(listingId)) {
                return new JsonObject[] {d, ShopData.product(str(d, "partNum"))};
            }
        }
        JsonObject p = ShopData.product(listingId);
        return p == null ? null : new JsonObject[] {null, p};
    }

    /** /feeds/api/users/<channel>/uploads[?q=] → an Atom feed of the channel's videos (data/videos.json), q matched in title or description. */
    private static Response videoFeed(String channel, String query) {
        JsonArray videos = JsonParser.parseString(new String(ShopData.resource("videos.json"), StandardCharsets.UTF_8))
                .getAsJsonArray();
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><feed xmlns=\"http://www.w3.org/2005/Atom\""
                + " xmlns:media=\"http://search.yahoo.com/mrss/\">").append(tag("title", "Uploads by " + channel));
        for (JsonElement e : videos) {
            JsonObject v = e.getAsJsonObject();
            String text = (str(v, "title") + " " + str(v, "description")).toLowerCase(Locale.US);
            if (str(v, "channel").equalsIgnoreCase(channel)
                    && (query == null || text.contains(query.toLowerCase(Locale.US)))) {
                String id = str(v, "id");
                xml.append("<entry>").append(tag("id", id)).append(tag("title", str(v, "title"))).append("<media:group>")
                        .append(tag("media:description", str(v, "description")))
                        .append("<media:player url=\"https://videos.shop.example/watch?v=").append(id).append("&amp;feature=feed\"/>")
                        .append("<media:thumbnail url=\"https://videos.shop.example/vi/").append(id).append("/0.jpg\"/>")
                        .append("</media:group></entry>");
            }
        }
        return new Response(200, "application/atom+xml;charset=UTF-8", xml.append("</feed>").toString().getBytes(StandardCharsets.UTF_8));
    }
}
