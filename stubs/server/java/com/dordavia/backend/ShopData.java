// Backend stand-in's data (see BackendServer): the catalogue, stores, members, coupons, deals and
// orders read from the data files, and what the requests change (members, carts, sessions, lists,
// clipped coupons, preferred stores, orders), kept in memory until reset().
package com.dordavia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class ShopData {
    static JsonArray categories;
    static List<JsonObject> products;
    static List<JsonObject> stores;
    static List<JsonObject> members;
    static List<JsonObject> coupons;
    static List<JsonObject> deals;
    static List<JsonObject> orders;
    static List<JsonObject> memberOffers;

    /** cart id → part number → quantity. */
    static final Map<String, Map<String, Integer>> carts = new ConcurrentHashMap<>();
    /** the sending app (ShopApi.client) → its cart id: a guest cart, or the member's after a sign-in from it. */
    static final Map<String, String> clientCarts = new ConcurrentHashMap<>();
    /** session token → member id. */
    static final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** member id → list name → part numbers. */
    static final Map<String, Map<String, Set<String>>> lists = new ConcurrentHashMap<>();
    /** the older version's guest session keys (a guest AddtoCart hands one out). */
    static final Set<String> guestKeys = ConcurrentHashMap.newKeySet();
    /** member id → followed part numbers (the older version's "Ad Your Way"). */
    static final Map<String, Set<String>> followed = new ConcurrentHashMap<>();
    /** member id → the older version's weekly ad shopping list ("storeUnitNumber_listingId" entries). */
    static final Map<String, List<String>> weeklyLists = new ConcurrentHashMap<>();
    /** member id → clipped coupon ids. */
    static final Map<String, Set<String>> clippedCoupons = new ConcurrentHashMap<>();
    /** member id → the token of the reset-password mail last asked for (spent by setting a new password). */
    static final Map<String, String> resetTokens = new ConcurrentHashMap<>();

    private ShopData() {
    }

    static synchronized void reset() {
        JsonObject catalog = read("catalog.json").getAsJsonObject();
        categories = catalog.getAsJsonArray("categories");
        products = objects(catalog.getAsJsonArray("products"));
        stores = objects(read("stores.json").getAsJsonArray());
        members = objects(read("members.json").getAsJsonArray());
        coupons = objects(read("coupons.json").getAsJsonArray());
        deals = objects(read("deals.json").getAsJsonArray());
        orders = objects(read("orders.json").getAsJsonArray());
        memberOffers = objects(read("offers.json").getAsJsonArray());
        carts.clear();
        clientCarts.clear();
        sessions.clear();
        lists.clear();
        clippedCoupons.clear();
        resetTokens.clear();
        guestKeys.clear();
        followed.clear();
        weeklyLists.clear();
        ClassicCheckoutApi.clear();
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonElement read(String name) {
        byte[] data = resource(name);
        if (data == null) {
            throw new IllegalStateException("backend data file missing: " + name);
        }
        return JsonParser.parseString(new String(data, StandardCharsets.UTF_8));
    }

    /** A data file from the class path (backend/...), else from stubs/server/data; null if absent. */
    static byte[] resource(String name) {
        try (InputStream in = ShopData.class.getClassLoader().getResourceAsStream("backend/" + name)) {
            if (in != null) {
                return in.readAllBytes();
            }
            File file = new File("stubs/server/data", name);
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** The product with this part number, or whose variant has it; a trailing P or B is optional. */
    static JsonObject product(String partNum) {
        if (partNum == null) {
            return null;
        }
        String id = partNum.trim().toUpperCase();
        for (JsonObject p : products) {
            String own = str(p, "partNum");
            if (own.equalsIgnoreCase(id) || own.equalsIgnoreCase(id + "P") || own.substring(0, own.length() - 1).equalsIgnoreCase(id)) {
                return p;
            }
            for (JsonElement v : p.getAsJsonArray("variants")) {
                if (str(v.getAsJsonObject(), "partNum").equalsIgnoreCase(id)) {
                    return p;
                }
            }
        }
        return null;
    }

    /** The id of the category (or subcategory) given by its id, its name or its name path "A|B"; "" for none. */
    static String categoryId(String category) {
        for (JsonElement c : categories) {
            List<JsonElement> own = new ArrayList<>(List.of(c));
            c.getAsJsonObject().getAsJsonArray("subcategories").forEach(own::add);
            for (JsonElement e : own) {
                String id = str(e.getAsJsonObject(), "catGroupId");
                String path = categoryPath(id);
                if (id.equals(category) || path.equalsIgnoreCase(category)
                        || path.substring(path.lastIndexOf('|') + 1).equalsIgnoreCase(category)) {
                    return id;
                }
            }
        }
        return "";
    }

    /** The product with this part number, or its variant with the variant's own price and regular price where it has them. */
    static JsonObject priced(String partNum) {
        JsonObject p = product(partNum);
        for (JsonElement v : p == null ? new JsonArray() : p.getAsJsonArray("variants")) {
            JsonObject variant = v.getAsJsonObject();
            if (str(variant, "partNum").equalsIgnoreCase(partNum.trim()) && variant.has("price")) {
                JsonObject priced = p.deepCopy();
                priced.add("price", variant.get("price"));
                priced.add("regularPrice", variant.has("regularPrice") ? variant.get("regularPrice") : p.get("regularPrice"));
                return priced;
            }
        }
        return p;
    }

    /** The category (or subcategory) with this id, and its parent chain as a name path "A|B". */
    static String categoryPath(String catGroupId) {
        for (JsonElement c : categories) {
            JsonObject cat = c.getAsJsonObject();
            if (str(cat, "catGroupId").equals(catGroupId)) {
                return str(cat, "name");
            }
            for (JsonElement s : cat.getAsJsonArray("subcategories")) {
                if (str(s.getAsJsonObject(), "catGroupId").equals(catGroupId)) {
                    return str(cat, "name") + "|" + str(s.getAsJsonObject(), "name");
                }
            }
        }
        return "";
    }

    /** Whether the product lies in the category with this id or name (a top category holds its subcategories). */
    static boolean inCategory(JsonObject product, String category) {
        String own = str(product, "catGroupId");
        String path = categoryPath(own);
        if (own.equals(category)) {
            return true;
        }
        for (String part : path.split("\\|")) {
            if (part.equalsIgnoreCase(category)) {
                return true;
            }
        }
        for (JsonElement c : categories) {
            JsonObject cat = c.getAsJsonObject();
            if (str(cat, "catGroupId").equals(category) && path.startsWith(str(cat, "name") + "|")) {
                return true;
            }
        }
        return false;
    }

    static String imageUrl(String partNum) {
        return "https://www.shop.example/images/" + partNum + ".png";
    }

    static double rating(JsonObject product) {
        JsonArray reviews = product.getAsJsonArray("reviews");
        if (reviews.size() == 0) {
            return 0;
        }
        double sum = 0;
        for (JsonElement r : reviews) {
            sum += num(r.getAsJsonObject(), "rating");
        }
        return Math.round(sum / reviews.size() * 10) / 10.0;
    }

    static JsonObject memberByEmail(String email) {
        for (JsonObject m : members) {
            if (str(m, "email").equalsIgnoreCase(email == null ? "" : email.trim())) {
                return m;
            }
        }
        return null;
    }

    static JsonObject memberById(String id) {
        for (JsonObject m : members) {
            if (str(m, "id").equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** Checks e-mail and password: the member, or null when either is wrong. */
    static JsonObject signIn(String email, String password) {
        JsonObject m = memberByEmail(email);
        return m != null && str(m, "password").equals(password) ? m : null;
    }

    static String newSession(JsonObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, str(member, "id"));
        return token;
    }

    static JsonObject memberBySession(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : memberById(id);
    }

    /** Adds a member; null when the e-mail is already registered. */
    static synchronized JsonObject register(String email, String password, String firstName, String lastName, String zip) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty() || memberByEmail(email) != null) {
            return null;
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", "m" + (2000 + members.size()));
        m.addProperty("email", email.trim());
        m.addProperty("password", password);
        m.addProperty("firstName", firstName == null ? "" : firstName);
        m.addProperty("lastName", lastName == null ? "" : lastName);
        m.addProperty("sywNumber", "70810000" + (10000 + members.size()));
        m.addProperty("phone", "");
        m.addProperty("zip", zip == null ? "" : zip);
        m.addProperty("preferredStore", "");
        m.add("address", new JsonObject());
        m.addProperty("points", 0);
        members.add(m);
        return m;
    }

    static Map<String, Integer> cart(String cartId) {
        return carts.computeIfAbsent(cartId, k -> new LinkedHashMap<>());
    }

    static String newCartId() {
        return "C" + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
    }

    static int count(Map<String, Integer> cart) {
        int n = 0;
        for (int q : cart.values()) {
            n += q;
        }
        return n;
    }

    static Map<String, Set<String>> listsOf(String memberId) {
        // a new member has no list yet: the app creates its default list when the lists answer 404
        return lists.computeIfAbsent(memberId, k -> new LinkedHashMap<>());
    }

    static Set<String> clipped(String memberId) {
        return clippedCoupons.computeIfAbsent(memberId, k -> new LinkedHashSet<>());
    }

    /** Stores in the ZIP's area (same first three digits), nearest ZIP first. */
    static List<JsonObject> storesByZip(String zip) {
        List<JsonObject> found = new ArrayList<>();
        if (zip == null || !zip.trim().matches("\\d{5}.*")) {
            return found;
        }
        int wanted = Integer.parseInt(zip.trim().substring(0, 5));
        for (JsonObject s : stores) {
            if (str(s, "zip").substring(0, 3).equals(zip.trim().substring(0, 3))) {
                found.add(s);
            }
        }
        found.sort(Comparator.comparingInt(s -> Math.abs(Integer.parseInt(str(s, "zip")) - wanted)));
        return found;
    }

    static JsonObject store(String unitNumber) {
        for (JsonObject s : stores) {
            if (str(s, "unitNumber").equals(unitNumber)) {
                return s;
            }
        }
        return null;
    }

    static List<JsonObject> ordersOf(String memberId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : orders) {
            if (str(o, "memberId").equals(memberId)) {
                found.add(o);
            }
        }
        return found;
    }

    static JsonObject order(String orderId) {
        for (JsonObject o : orders) {
            if (str(o, "orderId").equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    /** Search: keyword words all in name, brand or category path; then category, refinements; sorted. */
    static List<JsonObject> search(String keyword, String category, Map<String, Set<String>> refinements,
            double minPrice, double maxPrice, String sortBy) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products) {
            String text = (str(p, "name") + " " + str(p, "brand") + " " + categoryPath(str(p, "catGroupId")) + " "
                    + str(p, "partNum")).toLowerCase();
            boolean match = true;
            if (keyword != null) {
                for (String word : keyword.toLowerCase().split("[\\s+,]+")) {
                    String w = word.endsWith("s") && word.length() > 3 ? word.substring(0, word.length() - 1) : word;
                    if (!w.isEmpty() && !text.contains(w)) {
                        match = false;
                    }
                }
            }
            if (match && category != null && !category.isEmpty() && !inCategory(p, category)) {
                match = false;
            }
            double price = num(p, "price");
            if (match && (price < minPrice || price > maxPrice)) {
                match = false;
            }
            if (match && refinements != null) {
                for (Map.Entry<String, Set<String>> r : refinements.entrySet()) {
                    if (!refinementValues(p, r.getKey()).stream().anyMatch(v -> r.getValue().stream().anyMatch(v::equalsIgnoreCase))) {
                        match = false;
                    }
                }
            }
            if (match) {
                found.add(p);
            }
        }
        String sort = sortBy == null ? "" : sortBy.toUpperCase();
        if (sort.contains("PRICE_LOW") || sort.equals("1")) {
            found.sort(Comparator.comparingDouble(p -> num(p, "price")));
        } else if (sort.contains("PRICE_HIGH") || sort.equals("2")) {
            found.sort(Comparator.comparingDouble(p -> -num(p, "price")));
        } else if (sort.contains("UNITS")) {
            found.sort(Comparator.comparingDouble(p -> -num(p, "units")));
        } else if (sort.contains("VIEWS")) {
            found.sort(Comparator.comparingDouble(p -> -num(p, "views")));
        } else if (sort.contains("RATING")) {
            found.sort(Comparator.comparingDouble(p -> -rating(p)));
        }
        return found;
    }

    /** The values a product has for a refinement kind: Brand, Category, User Ratings, or a variant attribute. */
    static List<String> refinementValues(JsonObject p, String kind) {
        List<String> values = new ArrayList<>();
        if (kind.equalsIgnoreCase("Brand")) {
            values.add(str(p, "brand"));
        } else if (kind.equalsIgnoreCase("Category")) {
            values.addAll(List.of(categoryPath(str(p, "catGroupId")).split("\\|")));
            values.add(str(p, "catGroupId"));
        } else if (kind.equalsIgnoreCase("User Ratings")) {
            for (int stars = 1; stars <= rating(p); stars++) {
                values.add(String.valueOf(stars));
            }
        } else {
            for (JsonElement v : p.getAsJsonArray("variants")) {
                JsonObject attributes = v.getAsJsonObject().getAsJsonObject("attributes");
                if (attributes.has(kind)) {
                    values.add(attributes.get(kind).getAsString());
                }
            }
        }
        return values;
    }
}
