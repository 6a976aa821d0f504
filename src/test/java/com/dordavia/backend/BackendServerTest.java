package com.dordavia.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;

/** The stand-in's rules that the app's jobs rest on, over https to the app's own host names. */
public class BackendServerTest {

    @Before
    public void setUp() {
        BackendServer.start();
        BackendServer.reset();
    }

    private static Object[] call(String url, String body, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (body != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        try (InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream()) {
            return new Object[] {code, JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)),
                    c.getHeaderFields().get("Set-Cookie")};
        }
    }

    @Test
    public void searchFiltersAndSortsSignInChecksPasswordAndCartsAreKeptApart() throws Exception {
        JsonObject found = ((JsonElement) call("https://www.shop.example/api/sal/v1/products/search"
                + "?q=refrigerator&sortBy=PRICE_LOW_TO_HIGH&startIndex=1&endIndex=10", null, null)[1]).getAsJsonObject();
        assertEquals("2", found.getAsJsonObject("metadata").get("count").getAsString());
        assertEquals("00920002000P", found.getAsJsonArray("items").get(0).getAsJsonObject().get("partNum").getAsString());
        JsonObject red = ((JsonElement) call("https://www.shop.example/api/sal/v1/products/search"
                + "?catGroupId=1003&filter=%5EColor%7CRed", null, null)[1]).getAsJsonObject();
        assertEquals("1", red.getAsJsonObject("metadata").get("count").getAsString());

        assertEquals(401, call("https://www.shop.example/ccil/api/auth/signin",
                "{\"userId\":\"pat@mail.test\",\"password\":\"wrong\"}", null)[0]);
        Object[] signIn = call("https://www.shop.example/ccil/api/auth/signin",
                "{\"userId\":\"pat@mail.test\",\"password\":\"Secret123\"}", null);
        assertEquals(200, signIn[0]);
        assertTrue(signIn[2].toString().contains("|R|m1001|"));

        String add = "{\"addCartRequest\":{\"products\":[{\"offerId\":\"00910001000P\",\"quantity\":\"2\"}]}}";
        JsonObject first = ((JsonElement) call("https://www.shop.example/ccil/api/cart/item/add", add, null)[1])
                .getAsJsonObject().getAsJsonObject("response");
        String cartId = first.get("cartId").getAsString();
        call("https://www.shop.example/ccil/api/cart/item/add", add, "cartId=" + cartId);
        JsonObject other = ((JsonElement) call("https://www.shop.example/ccil/api/cart/item/add", add, null)[1])
                .getAsJsonObject().getAsJsonObject("response");
        JsonObject count = ((JsonElement) call("https://www.shop.example/ccil/api/cart/count", null,
                "cartId=" + cartId)[1]).getAsJsonObject();
        assertEquals(4, count.get("count").getAsInt());
        assertEquals(2, other.get("cartTotal").getAsInt());
    }
}
