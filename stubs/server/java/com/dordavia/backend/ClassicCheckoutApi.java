// Backend stand-in, older version (see BackendServer, ClassicApi): the cart's promotion codes and the native
// checkout of a cart (ProceedCheckout → ContinueCheckout → PayBill, or showGridPage → StorePickupContinue for store
// pick-up; PlaceOrder is ClassicApi's), answered in the XML that the older version's ViewCartParser,
// NewAddressParser, PickupStoreSelectorParser and PayBillParser read. The checkout's
// choices (address, ship mode, card) are kept per cart; totals are worked out from the cart.
package com.dordavia.backend;

import com.dordavia.backend.BackendServer.Request;
import com.dordavia.backend.BackendServer.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.dordavia.backend.ShopData.num;
import static com.dordavia.backend.ShopData.str;

final class ClassicCheckoutApi {
    /** Ship modes: id, name, charge, lead time. */
    private static final String[][] SHIP_MODES = {
            {"11101", "StandardShippingMode", "5.99", "Arrives in 5-7 business days"},
            {"11102", "ExpeditedShippingMode", "14.99", "Arrives in 2-3 business days"},
            {"11103", "PremiumShippingMode", "24.99", "Arrives next business day"}};
    private static final double TAX_RATE = 0.0625;
    /** cart id → applied promotion code. */
    private static final Map<String, String> promoCodes = new ConcurrentHashMap<>();
    /** cart id → ship mode id chosen at ContinueCheckout. */
    private static final Map<String, String> shipModes = new ConcurrentHashMap<>();
    /** cart id → unit number of the pick-up store chosen at StorePickupContinue. */
    private static final Map<String, String> pickupStores = new ConcurrentHashMap<>();

    private ClassicCheckoutApi() {
    }

    static void clear() {
        promoCodes.clear();
        shipModes.clear();
        pickupStores.clear();
    }

    static Response answer(Request r, String service, String cartId) {
        switch (service) {
            case "applyorremovepromocode":
                return promoCode(r, cartId);
            case "proceedcheckout":
            case "continuecheckout":
                return checkout(r, cartId, service.startsWith("continue"));
            case "paybill":
                return payBill(r, cartId);
            case "showgridpage":
                return pickupStores(r, cartId);
            case "storepickupcontinue":
                return pickupContinue(r, cartId);
            case "checkoutlogin":
                return checkoutLogin(r, cartId);
            default:
                return null;
        }
    }

    /** The discount of the cart's promotion code (0 when none, or when the cart falls short of its minimum). */
    static double discount(String cartId) {
        String code = cartId == null ? null : promoCodes.get(cartId);
        JsonObject coupon = coupon(code);
        if (coupon == null) {
            return 0;
        }
        double eligible = 0;
        for (Map.Entry<String, Integer> e : ShopData.cart(cartId).entrySet()) {
            JsonObject p = ShopData.product(e.getKey());
            if (ShopData.inCategory(p, str(coupon, "catGroupId"))) {
                eligible += num(p, "price") * e.getValue();
            }
        }
        if (eligible == 0 || eligible < num(coupon, "minimum")) {
            return 0;
        }
        double off = coupon.has("percentOff") ? eligible * num(coupon, "percentOff") / 100 : num(coupon, "amountOff");
        return Math.round(Math.min(off, eligible) * 100) / 100.0;
    }

    /** Forgets the cart's checkout choices once it became an order. */
    /** The store where the cart is picked up, or null when it is shipped. */
    static String pickupStore(String cartId) {
        return pickupStores.get(cartId);
    }

    static void ordered(String cartId) {
        promoCodes.remove(cartId);
        shipModes.remove(cartId);
        pickupStores.remove(cartId);
    }

    private static JsonObject coupon(String code) {
        for (JsonObject c : ShopData.coupons) {
            if (code != null && str(c, "code").equalsIgnoreCase(code)) {
                return c;
            }
        }
        return null;
    }

    /** ApplyorRemovePromoCode?sessionKey=&coupon_number=&addOrRemoveFlag=add|remove → the cart (ViewCart XML). */
    private static Response promoCode(Request r, String cartId) {
        if (cartId == null) {
            return Response.xml("<ViewCartResponse>" + tag("ResponseCode", 1) + tag("RespMessage", "Your cart is empty.")
                    + "</ViewCartResponse>");
        }
        String code = r.param("coupon_number") == null ? "" : r.param("coupon_number").trim();
        if ("remove".equalsIgnoreCase(r.param("addOrRemoveFlag"))) {
            promoCodes.remove(cartId);
            return null;
        }
        String previous = promoCodes.put(cartId, code);
        if (coupon(code) == null || discount(cartId) == 0) {
            restore(cartId, previous);
            String message = coupon(code) == null ? "The promotion code " + code + " is not valid."
                    : "The promotion code " + code + " does not apply to the items in your cart.";
            return Response.xml("<ViewCartResponse>" + tag("ResponseCode", 1) + tag("RespMessage", message)
                    + "</ViewCartResponse>");
        }
        return null;
    }

    private static void restore(String cartId, String previous) {
        if (previous == null) {
            promoCodes.remove(cartId);
        } else {
            promoCodes.put(cartId, previous);
        }
    }

    /**
     * ProceedCheckout (the cart's items, ship modes, the member's addresses and saved cards) and ContinueCheckout
     * (&addressId=&shipModeId_0=: keeps the ship mode and answers the order summary with its charge) of a member's
     * cart → <CheckoutResponse>; a guest is asked to sign in, an empty cart or unknown address gets ResponseCode 1.
     */
    private static Response checkout(Request r, String cartId, boolean continued) {
        JsonObject m = ShopData.memberBySession(r.param("sessionKey"));
        Map<String, Integer> cart = cartId == null ? null : ShopData.carts.get(cartId);
        if (cart == null || cart.isEmpty()) {
            return fail("Your cart is empty.");
        }
        if (m == null) {
            return Response.xml("<CheckoutResponse>" + tag("ResponseCode", 0) + tag("RespMessage", "Please Login to Proceed")
                    + "</CheckoutResponse>");
        }
        String message = "The action is successful.Please continue Checkout";
        if (continued && pickupStores.containsKey(cartId)) {
            message = "The action is successful.Please continue with Pay Bill";
        } else if (continued) {
            String mode = r.param("shipModeId_0") == null ? "" : r.param("shipModeId_0").split(",")[0];
            if (!addressId(m).equals(r.param("addressId")) || shipMode(mode) == null) {
                return fail("Please select a saved address and a shipping method.");
            }
            shipModes.put(cartId, mode);
            message = "The action is successful.Please continue with Pay Bill";
        }
        StringBuilder xml = new StringBuilder("<CheckoutResponse>").append(tag("ResponseCode", 0))
                .append(tag("RespMessage", message)).append(tag("OrderId", orderId(cartId)))
                .append(tag("EmailId", str(m, "email"))).append(tag("ProfileOrderId", orderId(cartId))).append("<OrderItems>");
        for (Map.Entry<String, Integer> e : cart.entrySet()) {
            xml.append("<OrderItem>").append(tag("OrderItemId", e.getKey())).append(tag("Quantity", e.getValue()))
                    .append("</OrderItem>");
        }
        xml.append("</OrderItems><ShippingOptions>");
        for (String[] mode : SHIP_MODES) {
            xml.append("<").append(mode[1]).append(">").append(tag("ShipModeId", mode[0])).append(tag("ShippingCharge", mode[2]))
                    .append(tag("LeadTime", mode[3])).append("</").append(mode[1]).append(">");
        }
        JsonObject a = m.getAsJsonObject("address");
        xml.append("</ShippingOptions><Addresses>").append(tag("SelectedAddressId", addressId(m))).append("<Address>")
                .append(tag("AddressId", addressId(m))).append(tag("FirstName", str(m, "firstName")))
                .append(tag("LastName", str(m, "lastName"))).append(tag("Address1", str(a, "line1")))
                .append(tag("City", str(a, "city"))).append(tag("State", str(a, "state"))).append(tag("ZipCode", str(a, "zip")))
                .append(tag("Country", "US")).append(tag("Phone1", str(m, "phone"))).append("</Address></Addresses>");
        for (JsonElement c : cards(m)) {
            JsonObject card = c.getAsJsonObject();
            String[] exp = str(card, "expirationDate").split("/");
            String name = str(m, "firstName") + " " + str(m, "lastName");
            String brand = brand(card);
            xml.append("<SavedCreditCards>").append(tag("WalletPayMethodId", str(card, "paymentMethod")))
                    .append(tag("WalletPolicyId", str(card, "cispRefId"))).append(tag("WalletBrand", brand))
                    .append(tag("Edp_PIID", str(card, "cispRefId"))).append(tag("WalletNickName", brand + "," + name + str(card, "pan") + "/" + exp[0]))
                    .append(tag("MaskedAccount", str(card, "pan"))).append(tag("WalletNameOnCard", name))
                    .append(tag("WalletExpiryMonth", exp[0])).append(tag("WalletExpiryYear", exp[1]))
                    .append(tag("SavedCardDisplay", brand + " " + str(card, "pan"))).append(tag("OptionValue", str(card, "cispRefId")))
                    .append("</SavedCreditCards>");
        }
        return Response.xml(xml.append(summary(cartId, addressId(m))).append("</CheckoutResponse>").toString());
    }

    /**
     * CheckoutLogin (POST: sessionKey=<guest key>&loginId=&logonPassword=): the member signs in during checkout; the guest's
     * session key becomes the member's and the guest cart joins the member's cart, whose checkout goes on (as ContinueCheckout
     * does for a pick-up cart). Wrong credentials → ResponseCode 1.
     */
    private static Response checkoutLogin(Request r, String guestCartId) {
        JsonObject m = ShopData.signIn(r.param("loginId"), r.param("logonPassword"));
        String key = r.param("sessionKey");
        if (m == null || key == null) {
            return fail("The e-mail address or password is incorrect.");
        }
        String memberCart = "M" + str(m, "id");
        if (guestCartId != null && guestCartId.startsWith("G")) {
            Map<String, Integer> guest = ShopData.cart(guestCartId);
            guest.forEach((part, quantity) -> ShopData.cart(memberCart).merge(part, quantity, Integer::sum));
            String store = pickupStores.remove(guestCartId);
            if (store != null) {
                pickupStores.put(memberCart, store);
            }
            ShopData.carts.remove(guestCartId);
            ShopData.guestKeys.remove(key);
        }
        ShopData.sessions.put(key, str(m, "id"));
        return checkout(r, memberCart, pickupStores.containsKey(memberCart));
    }

    /**
     * PayBill (POST: sessionKey, account, cc_brand, securityCode, billingAddressId, piId): the member's saved card and
     * address pay the cart's order summary → <CheckoutResponse> "Action successful.Place your order to proceed" with
     * the card, the billing address and the totals; a wrong card, code or address → ResponseCode 1.
     */
    private static Response payBill(Request r, String cartId) {
        JsonObject m = ShopData.memberBySession(r.param("sessionKey"));
        if (m == null || cartId == null || ShopData.cart(cartId).isEmpty()
                || !shipModes.containsKey(cartId) && !pickupStores.containsKey(cartId)) {
            return fail("Please continue checkout before paying.");
        }
        JsonObject card = null;
        for (JsonElement c : cards(m)) {
            if (str(c.getAsJsonObject(), "cispRefId").equals(r.param("piId"))
                    && str(c.getAsJsonObject(), "pan").equals(r.param("account"))) {
                card = c.getAsJsonObject();
            }
        }
        String code = r.param("securityCode") == null ? "" : r.param("securityCode");
        if (card == null || !code.matches("\\d{3,4}") || !addressId(m).equals(r.param("billingAddressId"))) {
            return fail("We're sorry. We were unable to authorize your credit card.");
        }
        JsonObject a = m.getAsJsonObject("address");
        String xml = "<CheckoutResponse>" + tag("ResponseCode", 0) + tag("RespMessage", "Action successful.Place your order to proceed")
                + tag("OrderId", orderId(cartId)) + tag("ShipModeId", shipModes.get(cartId)) + tag("CardType", str(card, "paymentMethod"))
                + tag("CardTypeForDisplay", brand(card)) + tag("CardNumber", str(card, "pan")) + "<Address>"
                + tag("Name", str(m, "firstName") + " " + str(m, "lastName")) + tag("Address1", str(a, "line1"))
                + tag("City", str(a, "city")) + tag("State", str(a, "state")) + tag("ZipCode", str(a, "zip")) + "</Address>"
                + summary(cartId, addressId(m)).replace("<OrderSummary>", "").replace("</OrderSummary>", "") + "</CheckoutResponse>";
        return Response.xml(xml);
    }

    /**
     * showGridPage?zipCode=&sessionKey= (store pick-up): the stores near the ZIP code that hold every item of the cart in
     * the quantity asked, nearest first → <ShowGridResponse> with Stores/Store(SelectedStoreName, Storepickupaddress, City,
     * State, StoreZipCode, Storepickupphone, Distance, StoreUnitNumber, StoreCount); an empty cart → ResponseCode 1.
     */
    private static Response pickupStores(Request r, String cartId) {
        Map<String, Integer> cart = cartId == null ? null : ShopData.carts.get(cartId);
        if (cart == null || cart.isEmpty()) {
            return Response.xml("<ShowGridResponse>" + tag("ResponseCode", 1) + tag("RespMessage", "Your cart is empty.")
                    + "</ShowGridResponse>");
        }
        java.util.List<JsonObject> stores = new java.util.ArrayList<>();
        for (JsonObject s : ShopData.storesByZip(r.param("zipCode"))) {
            JsonObject stock = s.getAsJsonObject("stock");
            boolean all = true;
            for (Map.Entry<String, Integer> e : cart.entrySet()) {
                all &= stock != null && stock.has(e.getKey()) && stock.get(e.getKey()).getAsInt() >= e.getValue();
            }
            if (all) {
                stores.add(s);
            }
        }
        StringBuilder xml = new StringBuilder("<ShowGridResponse>").append(tag("ResponseCode", 0))
                .append(tag("RespMessage", "Action is successful.Please invoke Store Pickup Continue Service"))
                .append(tag("OrderId", orderId(cartId))).append(tag("ItemTotalCount", cart.size())).append("<ItemList>");
        for (Map.Entry<String, Integer> e : cart.entrySet()) {
            JsonObject p = ShopData.product(e.getKey());
            xml.append("<Item>").append(tag("ItemNew", "N")).append(tag("BrandName", str(p, "brand")))
                    .append(tag("ItemDescription", str(p, "name"))).append(tag("PartNumber", e.getKey()))
                    .append(tag("OrderItemId", e.getKey())).append(tag("CatentryId", e.getKey()))
                    .append(tag("Quantity", e.getValue())).append("<StoreList>");
            for (JsonObject s : stores) {
                int held = s.getAsJsonObject("stock").get(e.getKey()).getAsInt();
                xml.append("<IndStore>").append(tag("status_new", "Available")).append(tag("Stock", "In Stock in " + held))
                        .append(tag("ResponseFfm", "SPU-" + str(s, "unitNumber"))).append(tag("Days", 1)).append("</IndStore>");
            }
            xml.append("</StoreList></Item>");
        }
        xml.append("</ItemList><Stores>");
        int wanted = Integer.parseInt(r.param("zipCode").trim().substring(0, 5));
        for (JsonObject s : stores) {
            xml.append("<Store>").append(tag("SelectedStoreName", str(s, "name"))).append(tag("Storepickupaddress", str(s, "address")))
                    .append(tag("City", str(s, "city"))).append(tag("State", str(s, "state"))).append(tag("StoreZipCode", str(s, "zip")))
                    .append(tag("Storepickupphone", str(s, "phone")))
                    .append(tag("Distance", money(Math.abs(Integer.parseInt(str(s, "zip")) - wanted) * 2.5)))
                    .append(tag("StoreUnitNumber", str(s, "unitNumber"))).append(tag("StoreCount", stores.size())).append("</Store>");
        }
        return Response.xml(xml.append("</Stores></ShowGridResponse>").toString());
    }

    /**
     * StorePickupContinue?sessionKey=&storeUnitNum=&catentryId= (store pick-up): the chosen store must hold the cart; a guest
     * is then asked to sign in, a member to pay → <CheckoutResponse> (NewAddressParser).
     */
    private static Response pickupContinue(Request r, String cartId) {
        Map<String, Integer> cart = cartId == null ? null : ShopData.carts.get(cartId);
        JsonObject store = ShopData.store(String.valueOf(r.param("storeUnitNum")));
        if (cart == null || cart.isEmpty() || store == null) {
            return fail("Please select a store.");
        }
        for (Map.Entry<String, Integer> e : cart.entrySet()) {
            JsonObject stock = store.getAsJsonObject("stock");
            if (stock == null || !stock.has(e.getKey()) || stock.get(e.getKey()).getAsInt() < e.getValue()) {
                return fail("Some items are not available in this store.");
            }
        }
        pickupStores.put(cartId, str(store, "unitNumber"));
        JsonObject m = ShopData.memberBySession(r.param("sessionKey"));
        String message = m == null ? "Please Login to Proceed" : "The action is successful.Please continue with Pay Bill";
        return Response.xml("<CheckoutResponse>" + tag("ResponseCode", 0) + tag("RespMessage", message)
                + tag("OrderId", orderId(cartId)) + "</CheckoutResponse>");
    }

    /** The order summary: subtotal, promotion discount, shipping of the chosen mode, sales tax and total. */
    private static String summary(String cartId, String addressId) {
        double subtotal = 0;
        double savings = 0;
        for (Map.Entry<String, Integer> e : ShopData.cart(cartId).entrySet()) {
            JsonObject p = ShopData.product(e.getKey());
            subtotal += num(p, "price") * e.getValue();
            savings += (num(p, "regularPrice") - num(p, "price")) * e.getValue();
        }
        double discount = discount(cartId);
        String[] mode = shipMode(shipModes.get(cartId));
        double shipping = mode == null ? 0 : Double.parseDouble(mode[2]);
        double tax = Math.round((subtotal - discount) * TAX_RATE * 100) / 100.0;
        return "<OrderSummary>" + tag("AddressId", addressId) + tag("SubTotal", money(subtotal))
                + tag("CouponDiscount", "$" + money(discount)) + tag("ShippingCharge", money(shipping))
                + tag("SalesTaxTotal", money(tax)) + tag("TotalSavings", money(savings + discount))
                + tag("OrderTotal", money(subtotal - discount + shipping + tax)) + "</OrderSummary>";
    }

    private static String[] shipMode(String id) {
        for (String[] mode : SHIP_MODES) {
            if (mode[0].equals(id)) {
                return mode;
            }
        }
        return null;
    }

    private static JsonArray cards(JsonObject m) {
        return m.has("cards") ? m.getAsJsonArray("cards") : new JsonArray();
    }

    private static String brand(JsonObject card) {
        return "MASTERCARD".equals(str(card, "paymentMethod")) ? "Master Card" : "Visa";
    }

    private static String addressId(JsonObject m) {
        return "A" + str(m, "id");
    }

    static int orderId(String cartId) {
        return Math.abs(cartId.hashCode() % 1000000);
    }

    private static Response fail(String message) {
        return Response.xml("<CheckoutResponse>" + tag("ResponseCode", 1) + tag("RespMessage", message) + "</CheckoutResponse>");
    }

    private static String tag(String name, Object value) {
        return "<" + name + ">" + String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;") + "</" + name + ">";
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
