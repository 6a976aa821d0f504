// Backend stand-in (see BackendServer) for the in-store services: the beacon server (store hours, the store's
// configuration of beacon offers, a use case's parameters and its payload, the event log kept in memory) and the
// geofencing service (nearby stores of a position), answered from data/beacon.json and stores.json.
package com.dordavia.backend;

import com.dordavia.backend.BackendServer.Request;
import com.dordavia.backend.BackendServer.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

final class BeaconApi {
    private static final String BSL = "/beacon/services/v2/";
    /** The beacon event log: every event that the app's loggers sent, oldest first. */
    static final List<JsonElement> events = new CopyOnWriteArrayList<>();

    private BeaconApi() {
    }

    /** The answer for a beacon or geofencing request, or null when the path is not one of these. */
    static Response answer(Request r) {
        String path = r.path;
        if (path.endsWith("/dfdm/api/gf/ps") || (r.host != null && r.host.startsWith("findyourway") && "POST".equals(r.method))) {
            return nearbyStores(body(r));
        }
        if (path.endsWith("/ivpu/pickup/list") || path.endsWith("/ivpu/return/list")) {
            return pickup(body(r), path.endsWith("/ivpu/return/list"));
        }
        if (path.contains("/beacon/services/v1/logservice/log")) {
            return logEvents(body(r));
        }
        int at = path.indexOf(BSL);
        if (at < 0) {
            return null;
        }
        JsonObject data = JsonParser.parseString(new String(ShopData.resource("beacon.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        String rest = path.substring(at + BSL.length());
        if (rest.equals("configuration/data")) {
            String store = ShopData.str(body(r), "storeNumber");
            if (!data.getAsJsonObject("stores").has(store)) {
                return Response.json(404, "{\"message\":\"not a beacon store: " + store + "\"}");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("config", data.get("config").toString());
            return Response.json(200, answer.toString());
        }
        if (rest.equals("usecase/data")) {
            String useCase = ShopData.str(body(r), "usecase");
            JsonObject known = data.getAsJsonObject("usecases").getAsJsonObject(useCase);
            if (known == null) {
                return Response.json(404, "{\"message\":\"unknown use case\"}");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("url", "https://beacon.example" + BSL + "app/" + useCase);
            answer.add("params", known.get("params"));
            return Response.json(200, answer.toString());
        }
        if (rest.startsWith("app/")) {
            JsonObject known = data.getAsJsonObject("usecases").getAsJsonObject(rest.substring(4).toLowerCase(Locale.US));
            return known == null ? Response.json(404, "{\"message\":\"unknown use case\"}")
                    : Response.json(200, known.get("payload").toString());
        }
        String[] parts = rest.split("/");
        if (parts.length == 2 && "GET".equals(r.method)) {
            JsonObject store = data.getAsJsonObject("stores").getAsJsonObject(parts[1]);
            return store == null ? Response.json(404, "{\"message\":\"unknown store\"}") : Response.json(200, store.toString());
        }
        return null;
    }

    /** Keeps the events of a log upload ({"logdata":[event, ...]}) and answers how many the log holds. */
    private static Response logEvents(JsonObject upload) {
        if (!upload.has("logdata") || !upload.get("logdata").isJsonArray()) {
            return Response.json(400, "{\"message\":\"no logdata\"}");
        }
        for (JsonElement event : upload.getAsJsonArray("logdata")) {
            events.add(event);
        }
        return Response.json(200, "{\"status\":\"logged\",\"count\":" + events.size() + "}");
    }

    /**
     * In-vehicle pickup: the signed-in member's orders (by "emailId") that wait at the store, as the
     * pickup list ({"SalesCheckDetails":{"workDetails":[...]}}) or the return list ([{"itemList":...}]).
     */
    private static Response pickup(JsonObject request, boolean returns) {
        String email = ShopData.str(request, "emailId");
        String memberId = null;
        for (JsonObject member : ShopData.members) {
            if (email.equalsIgnoreCase(ShopData.str(member, "email"))) {
                memberId = ShopData.str(member, "id");
            }
        }
        JsonArray work = new JsonArray();
        for (JsonObject order : ShopData.orders) {
            String status = ShopData.str(order, "status");
            if (ShopData.str(order, "memberId").equals(memberId)
                    && (returns ? "Return".equalsIgnoreCase(status) : "Processing".equalsIgnoreCase(status))) {
                JsonObject entry = new JsonObject();
                entry.addProperty("orderId", ShopData.str(order, "orderId"));
                entry.add("items", order.get("items"));
                if (returns) {
                    JsonObject itemList = new JsonObject();
                    itemList.add("items", order.get("items"));
                    entry = new JsonObject();
                    entry.add("itemList", itemList);
                }
                work.add(entry);
            }
        }
        if (returns) {
            return Response.json(200, work.toString());
        }
        JsonObject details = new JsonObject();
        details.add("workDetails", work);
        JsonObject answer = new JsonObject();
        answer.add("SalesCheckDetails", details);
        return Response.json(200, answer.toString());
    }

    private static JsonObject body(Request r) {
        try {
            return JsonParser.parseString(r.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The stores of stores.json nearest to lat/lon, nearest first, at most "max" of them. */
    private static Response nearbyStores(JsonObject request) {
        double lat = Double.parseDouble(ShopData.str(request, "lat"));
        double lon = Double.parseDouble(ShopData.str(request, "lon"));
        String maxText = ShopData.str(request, "max");
        int max = maxText == null || maxText.isEmpty() ? 10 : Integer.parseInt(maxText);
        JsonObject beaconStores = JsonParser.parseString(new String(ShopData.resource("beacon.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("stores");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject store : ShopData.stores) {
            String number = ShopData.str(store, "unitNumber");
            double slat = ShopData.num(store, "latitude");
            double slon = ShopData.num(store, "longitude");
            JsonObject o = new JsonObject();
            o.addProperty("id", number);
            o.addProperty("store", number);
            o.addProperty("name", ShopData.str(store, "name"));
            o.addProperty("lat", slat);
            o.addProperty("lon", slon);
            o.addProperty("radius", 1000);
            o.addProperty("distance", Math.round(meters(lat, lon, slat, slon) * 10) / 10.0);
            JsonObject type = new JsonObject();
            type.addProperty("val", beaconStores.has(number) ? beaconStores.getAsJsonObject(number).get("storeType").getAsInt() : 1);
            o.add("storeType", type);
            found.add(o);
        }
        found.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        JsonArray answer = new JsonArray();
        for (JsonObject o : found.subList(0, Math.min(max, found.size()))) {
            answer.add(o);
        }
        return Response.json(200, answer.toString());
    }

    private static double meters(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
