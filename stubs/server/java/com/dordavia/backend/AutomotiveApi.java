// Backend stand-in (see BackendServer) for vehicle fitment: the SAL automotive service (years, makes of
// a year, models of a make, their tire sizes and engines, whether a tire or battery fits a vehicle, and
// the catalogue's parts that fit one), answered from data/vehicles.json and the catalogue, in the
// {"data": ...} shapes that the app's automotive tasks read.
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
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dordavia.backend.ShopData.str;

/**
 * Routes each path under /v1/automotive by exact match or pattern, rereading vehicles.json on
 * every call, and builds answers from that file's vehicles, makes and parts plus ShopData's
 * products. The year, make and model lists go through found, so an empty list becomes a 404; an
 * unknown vehicle id or an unmatched path gives a 404 error too. addFitment is a separate entry
 * the product page uses to flag parts that the file lists.
 */
final class AutomotiveApi {
    private static final String BASE = "/v1/automotive";
    private static final Pattern MAKES = Pattern.compile("/years/([^/]+)/makes/group");
    private static final Pattern MODELS = Pattern.compile("/years/([^/]+)/makes/([^/]+)/(submodels|tires)");
    private static final Pattern ENGINES = Pattern.compile("/([^/]+)/engines");
    private static final String[] TIRE_FIELDS = {"engineBaseId", "frontRearBoth", "legacyId", "loadIndex", "speedRating",
            "stdOrOpt", "tireOption", "tireRatio", "tireSize", "tireType", "tireWidth", "wheelDiameter", "tireId"};
    private static final String[] ENGINE_FIELDS = {"blockType", "cc", "cid", "cylinderHeadTypeId", "cylinderHeadTypeName",
            "cylinders", "engineBaseId", "engineConfigId", "engineDesignationId", "engineDesignationName", "engineVINId",
            "engineVINName", "engineVersion", "engineVersionId", "fuelTypeId", "fuelTypeName", "legacyId", "liter"};

    private AutomotiveApi() {
    }

    /** The answer for a request under /v1/automotive, or null when the path is not one. */
    static Response answer(Request r) {
        int at = r.path.indexOf(BASE + "/");
        if (at < 0) {
            return null;
        }
        // Trailing slashes are dropped so that a path ending ".../years/group/" still compares
        // equal to "/years/group".
        String rest = r.path.substring(at + BASE.length()).replaceAll("/+$", "");
        JsonObject data = JsonParser.parseString(new String(ShopData.resource("vehicles.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        if (rest.equals("/years/group")) {
            // The reverse-ordered set drops repeated years and lists the rest newest first,
            // compared as strings, e.g. 2021, 2020, 2019.
            TreeSet<String> years = new TreeSet<>(Comparator.reverseOrder());
            for (JsonObject v : vehicles(data)) {
                years.add(str(v, "year"));
            }
            JsonArray list = new JsonArray();
            for (String year : years) {
                JsonObject y = new JsonObject();
                y.addProperty("yearId", year);
                list.add(y);
            }
            return found(list);
        }
        Matcher m = MAKES.matcher(rest);
        if (m.matches()) {
            JsonArray list = new JsonArray();
            TreeSet<String> seen = new TreeSet<>();
            for (JsonObject v : vehicles(data)) {
                // seen.add answers false for a makeId already listed, so each make appears once
                // for the year.
                if (str(v, "year").equals(m.group(1)) && seen.add(str(v, "makeId"))) {
                    JsonObject make = new JsonObject();
                    make.addProperty("makeId", str(v, "makeId"));
                    make.addProperty("makeName", makeName(data, v));
                    list.add(make);
                }
            }
            return found(list);
        }
        m = MODELS.matcher(rest);
        if (m.matches()) {
            JsonArray list = new JsonArray();
            for (JsonObject v : vehicles(data)) {
                if (str(v, "year").equals(m.group(1)) && str(v, "makeId").equals(m.group(2))) {
                    JsonObject model = vehicle(data, v);
                    if (m.group(3).equals("tires")) {
                        JsonArray tires = new JsonArray();
                        for (JsonElement t : v.getAsJsonArray("tires")) {
                            JsonObject tire = fields(t.getAsJsonObject(), TIRE_FIELDS);
                            // tireSize is rebuilt from width, ratio and diameter, e.g. 225, 65 and
                            // 17 give "225/65R17", in place of what the data held.
                            tire.addProperty("tireSize", size(tire));
                            tires.add(tire);
                        }
                        model.add("tires", tires);
                    }
                    list.add(model);
                }
            }
            return found(list);
        }
        if (rest.equals("/tirematch")) {
            JsonObject v = vehicleById(data, r.param("vehicleId"));
            if (v == null) {
                return ShopApi.error(404, "vehicle.not.found", "No vehicle " + r.param("vehicleId") + ".");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("match", tireFits(tireOf(data, r.param("partNumber")), v));
            return Response.json(200, answer.toString());
        }
        if (rest.equals("/partmatch")) {
            JsonObject v = vehicleById(data, r.param("vehicleId"));
            if (v == null) {
                return ShopApi.error(404, "vehicle.not.found", "No vehicle " + r.param("vehicleId") + ".");
            }
            boolean fits = false;
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("parts").entrySet()) {
                JsonObject part = e.getValue().getAsJsonObject();
                if (str(part, "mfgPartNum").equalsIgnoreCase(r.param("mfrPartNo"))
                        && str(part, "brandCodeId").equalsIgnoreCase(r.param("brandCodeId"))) {
                    fits = batteryFits(part, v, r.param("engineConfigId"));
                }
            }
            JsonObject matches = new JsonObject();
            matches.addProperty("matches", fits ? "Yes" : "No");
            JsonObject answer = new JsonObject();
            answer.add("data", matches);
            return Response.json(200, answer.toString());
        }
        if (rest.equals("/products")) {
            return fitmentProducts(r, data);
        }
        m = ENGINES.matcher(rest);
        if (m.matches()) {
            JsonObject v = vehicleById(data, m.group(1));
            if (v == null) {
                return ShopApi.error(404, "vehicle.not.found", "No vehicle " + m.group(1) + ".");
            }
            JsonObject answer = vehicle(data, v);
            JsonArray engines = new JsonArray();
            for (JsonElement e : v.getAsJsonArray("engines")) {
                engines.add(fields(e.getAsJsonObject(), ENGINE_FIELDS));
            }
            answer.add("engines", engines);
            JsonObject wrap = new JsonObject();
            wrap.add("data", answer);
            return Response.json(200, wrap.toString());
        }
        return ShopApi.error(404, "not.found", "No automotive service " + rest + ".");
    }

    /** What the product page tells of a catalogue product: whether vehicles.json holds its fitment, and a battery's codes. */
    static void addFitment(JsonObject details, String partNum) {
        JsonObject data = JsonParser.parseString(new String(ShopData.resource("vehicles.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        JsonObject part = data.getAsJsonObject("parts").getAsJsonObject(partNum);
        details.addProperty("automotiveFitmentInd", part != null);
        if (part != null && part.has("mfgPartNum")) {
            details.addProperty("mfgPartNum", str(part, "mfgPartNum"));
            details.addProperty("brandCodeId", str(part, "brandCodeId"));
        }
    }

    /**
     * Parts of the catalogue that fit: category …Tires with tireWidth/tireRatio/tireDiameter, or …Car Batteries
     * with year, make, model ("Model;SubModel") and engSize (the engine as the app writes it for this call).
     */
    private static Response fitmentProducts(Request r, JsonObject data) {
        String category = r.param("category") == null ? "" : r.param("category");
        boolean tires = category.endsWith("Tires");
        List<JsonObject> fitting = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("parts").entrySet()) {
            JsonObject part = e.getValue().getAsJsonObject();
            boolean fits = false;
            if (tires && part.has("tireWidth")) {
                fits = str(part, "tireWidth").equals(r.param("tireWidth")) && str(part, "tireRatio").equals(r.param("tireRatio"))
                        && str(part, "wheelDiameter").equals(r.param("tireDiameter"));
            } else if (!tires && part.has("mfgPartNum")) {
                String model = r.param("model") == null ? "" : r.param("model");
                for (JsonObject v : vehicles(data)) {
                    if (str(v, "year").equals(r.param("year")) && makeName(data, v).equalsIgnoreCase(r.param("make"))
                            && (str(v, "modelName") + ";" + str(v, "subModelName")).equalsIgnoreCase(model.replace('+', ' '))) {
                        for (JsonElement en : v.getAsJsonArray("engines")) {
                            // Both sides pass through plain, so "V6GAS+3.5L+DOHC" and "V6GAS 3.5L
                            // DOHC" both become "V6GAS3.5LDOHC" and match.
                            if (engineKey(en.getAsJsonObject()).equals(plain(r.param("engSize")))) {
                                fits |= batteryFits(part, v, str(en.getAsJsonObject(), "engineConfigId"));
                            }
                        }
                    }
                }
            }
            JsonObject product = ShopData.product(e.getKey());
            if (fits && product != null) {
                fitting.add(product);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject p : fitting) {
            items.add(ShopApi.searchItem(p));
        }
        JsonObject metadata = new JsonObject();
        metadata.addProperty("count", String.valueOf(fitting.size()));
        metadata.addProperty("catGroupPath", category);
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        answer.add("metadata", metadata);
        answer.add("categories", new JsonArray());
        return Response.json(200, answer.toString());
    }

    private static Response found(JsonArray list) {
        if (list.size() == 0) {
            return ShopApi.error(404, "not.found", "Nothing found.");
        }
        JsonObject answer = new JsonObject();
        answer.add("data", list);
        return Response.json(200, answer.toString());
    }

    private static List<JsonObject> vehicles(JsonObject data) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("vehicles")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject vehicleById(JsonObject data, String vehicleId) {
        for (JsonObject v : vehicles(data)) {
            if (str(v, "vehicleId").equals(vehicleId)) {
                return v;
            }
        }
        return null;
    }

    private static String makeName(JsonObject data, JsonObject v) {
        return str(data.getAsJsonObject("makes"), str(v, "makeId"));
    }

    /** A vehicle's model fields, every one that the app reads. */
    private static JsonObject vehicle(JsonObject data, JsonObject v) {
        JsonObject o = new JsonObject();
        o.addProperty("makeName", makeName(data, v));
        o.addProperty("makeId", str(v, "makeId"));
        o.addProperty("year", str(v, "year"));
        o.addProperty("baseVehicleId", str(v, "baseVehicleId"));
        o.addProperty("modelId", str(v, "modelId"));
        o.addProperty("modelName", str(v, "modelName"));
        o.addProperty("regionAbbr", "US");
        o.addProperty("regionId", "1");
        o.addProperty("subModelId", str(v, "subModelId"));
        o.addProperty("subModelName", str(v, "subModelName"));
        o.addProperty("vehicleId", str(v, "vehicleId"));
        return o;
    }

    /** The named fields of an entry, "" where the data holds none. */
    private static JsonObject fields(JsonObject source, String[] names) {
        JsonObject o = new JsonObject();
        for (String name : names) {
            o.addProperty(name, str(source, name));
        }
        return o;
    }

    private static String size(JsonObject tire) {
        return str(tire, "tireWidth") + "/" + str(tire, "tireRatio") + "R" + str(tire, "wheelDiameter");
    }

    /** The tire fitment of a product by its part number or SIN (a trailing P optional); null if it is no tire. */
    private static JsonObject tireOf(JsonObject data, String partNumber) {
        JsonObject product = ShopData.product(partNumber);
        JsonObject part = product == null ? null : data.getAsJsonObject("parts").getAsJsonObject(str(product, "partNum"));
        return part != null && part.has("tireWidth") ? part : null;
    }

    /** A tire fits when one of the vehicle's tire sizes (standard or optional) is its size. */
    private static boolean tireFits(JsonObject part, JsonObject v) {
        if (part == null) {
            return false;
        }
        for (JsonElement t : v.getAsJsonArray("tires")) {
            if (size(t.getAsJsonObject()).equals(size(part))) {
                return true;
            }
        }
        return false;
    }

    /** A battery fits when the vehicle has the engine and the battery is listed for that engine. */
    private static boolean batteryFits(JsonObject part, JsonObject v, String engineConfigId) {
        boolean hasEngine = false;
        for (JsonElement e : v.getAsJsonArray("engines")) {
            hasEngine |= str(e.getAsJsonObject(), "engineConfigId").equals(engineConfigId);
        }
        if (!hasEngine || !part.has("engineConfigIds")) {
            return false;
        }
        for (JsonElement id : part.getAsJsonArray("engineConfigIds")) {
            if (id.getAsString().equals(engineConfigId)) {
                return true;
            }
        }
        return false;
    }

    /** An engine as the app names it in a battery search (block, cylinders, fuel, liter, head, designation), compared plain. */
    private static String engineKey(JsonObject e) {
        return plain(str(e, "blockType") + str(e, "cylinders") + str(e, "fuelTypeName") + "+" + str(e, "liter") + "L+"
                + str(e, "cylinderHeadTypeName") + str(e, "engineDesignationName"));
    }

    /** Without the '+' and spaces that the query's encoding may turn into one another. */
    private static String plain(String s) {
        return s == null ? "" : s.replace("+", "").replace(" ", "").toUpperCase(Locale.US);
    }
}
