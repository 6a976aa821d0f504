/*
 * Posts a single-product request to the applicable-offers endpoint. The constructor stores the
 * product facts and calls init, which derives every value the body needs: division and item
 * hierarchy values, order store number, line attribute flag, amount type code and numeric price.
 * getPostParams then only serializes those fields, and serviceAPI posts the result. init runs
 * once, in the constructor, so later changes to the inputs are not reflected in the request.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import android.text.TextUtils;
import android.util.Log;

import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetApplicableOffersTask extends SALApiTask {

    private static String TAG = "GetApplicableOffersTask";

    /**
     * Division value used for marketplace items, and for merchant types FBS or FBM, in place of
     * the part-number prefix.
     */
    private static String MKTPLC_DIV_LEVEL_VALUE = "91";

    private String partNumber;
    private String regularPrice;
    /**
     * Set only by init: to salePrice when regularPrice is empty, otherwise to the value chosen by
     * the sale-versus-regular comparison.
     */
    private float price;

    private float salePrice;
    private int quantity;
    private boolean isMarketplace;
    private String merchantType;
    private String ksn;
    private boolean clearanceIndicator;
    private boolean sywRdmEligIndicator;
    private boolean saleIndicator;
    private boolean isVariantSelected;
    private String firstUID;

    /**
     * Stays 1 when neither clearance nor sale is flagged, or whenever regularPrice is empty.
     */
    private int lineItemAmountTypeCode = 1;
    /**
     * Default "N"; becomes "U" when no variant is selected and firstUID is present, and "Y" when
     * the eligibility flag is set, which overrides "U".
     */
    private String lineAttributeValue = "N";
    private String divisionLevelValue1;
    private String divisionLevelValue2;
    private String orderStoreNumber;
    private int divisionLevelCode;
    private int productLevelCode;

    public GetApplicableOffersTask(String partNumber, String regularPrice, float salePrice, int quantity, boolean isMarketplace, String merchantType, String ksn,
                                   boolean clearanceIndicator, boolean sywRdmEligIndicator, boolean saleIndicator, boolean isVariantSelected, String firstUID) {
        this.partNumber = partNumber;
        this.regularPrice = regularPrice;
        this.salePrice = salePrice;
        this.quantity = quantity;
        this.isMarketplace = isMarketplace;
        this.merchantType = merchantType;
        this.ksn = ksn;
        this.clearanceIndicator = clearanceIndicator;
        this.sywRdmEligIndicator = sywRdmEligIndicator;
        this.saleIndicator = saleIndicator;
        this.isVariantSelected = isVariantSelected;
        this.firstUID = firstUID;
        init();
    }

    /**
     * Order matters: later blocks overwrite earlier division values, so the marketplace branch
     * wins over values taken from firstUID.
     */
    private void init() {
        // partNumber must be non-null and at least three characters long, or substring throws.
        divisionLevelValue1 = partNumber.substring(0, 3);
        divisionLevelValue2 = ksn;
        // firstUID supplies the division as its first three characters and the item as the next
        // five, so it needs at least eight. Example: "ABCDEFGHIJ" gives "ABC" and "DEFGH".
        if (!isVariantSelected && firstUID != null) {
            divisionLevelValue1 = firstUID.substring(0, 3);
            divisionLevelValue2 = firstUID.substring(divisionLevelValue1.length(), divisionLevelValue1.length() + 5);
            lineAttributeValue = "U";
        }
        if (sywRdmEligIndicator) {
            lineAttributeValue = "Y";
        }

        // Division level code, product level code and order store number are set as a fixed trio
        // chosen by AndroidConstants.STORE_NAME.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            divisionLevelCode = 4;
            productLevelCode = 8;
            orderStoreNumber = "09300";
        } else {
            divisionLevelCode = 3;
            productLevelCode = 9;
            orderStoreNumber = "07840";
        }

        // && binds tighter than ||, so the test reads: isMarketplace, or a non-null merchantType
        // equal to FBS or FBM. Matching items send the full part number as the item value and get
        // a separate order store number for each store name.
        if (isMarketplace || merchantType != null && (merchantType.equalsIgnoreCase("FBS") || merchantType.equalsIgnoreCase("FBM"))) {
            divisionLevelValue1 = MKTPLC_DIV_LEVEL_VALUE;
            divisionLevelValue2 = partNumber;
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
                orderStoreNumber = "09301";
            } else {
                orderStoreNumber = "07864";
            }
        } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            if (merchantType != null && merchantType.equalsIgnoreCase("SEARS")) {
                divisionLevelValue2 = getProductLevelValue();
            } else if (merchantType != null && merchantType.equalsIgnoreCase("KMART")) {
                divisionLevelCode = 3;
                productLevelCode = 9;
                orderStoreNumber = "07840";
            }
        }

        float compareValSale = 0;
        float regularVal = 0;
        String priceRange = null;
        // Examples of price parsing: "From $19.99" gives 19.99, "10.00-20.00" is kept as a range
        // with minimum 10.0, and a plain "25" or "$25" gives 25.0. Non-numeric text makes
        // Float.parseFloat throw inside the constructor.
        if (!TextUtils.isEmpty(regularPrice)) {
            // In the "From" branch, the second space-separated token is examined. A token with
            // neither "$" nor "-", such as "From 19.99", leaves both values at 0.
            if (regularPrice.contains("From")) {
                String[] regdArray = regularPrice.split(" ");
                if (regdArray.length > 0) {
                    regularPrice = regdArray[1];
                    if (regularPrice.contains("$") && !regularPrice.contains("-")) {
                        regularPrice = regularPrice.replace("$", "");
                        compareValSale = regularVal = Float.parseFloat(regularPrice);
                    } else if (regularPrice.contains("-")) {
                        priceRange = regularPrice;
                    }
                }
            } else if (regularPrice.contains("-")) {
                priceRange = regularPrice;
            } else {
                compareValSale = regularVal = Float.parseFloat(regularPrice.replace("$", ""));
            }

            float minValue = 0;
            // minValue stays 0 unless a range was found, so it only affects range prices.
            if (priceRange != null) {
                minValue = regularMinValue(priceRange);
            }

            // Example: with regular "10.00-20.00", a sale of 8 gives 8 and a sale of 12 falls back
            // to the minimum, 10. With regular "$25", a sale of 30 keeps 25.
            if (salePrice > 0 && (salePrice <= regularVal || salePrice <= minValue)) {
                compareValSale = salePrice;
            } else if (regularPrice.contains("-")) {
                compareValSale = minValue;
            }

            // Amount type codes: sale only gives 2, clearance only gives 3, both give 20.
            if (!clearanceIndicator && saleIndicator) {
                lineItemAmountTypeCode = 2;
            } else if (clearanceIndicator && !saleIndicator) {
                lineItemAmountTypeCode = 3;
            } else if (clearanceIndicator && saleIndicator) {
                lineItemAmountTypeCode = 20;
            }
            price = compareValSale;
        } else {
            // With no regular price, the sale price is used as is, and the flags leave the amount
            // type at 1.
            price = salePrice;
        }
    }

    @Override
    protected String getUrl() {
        // The URL is only the endpoint; all product data travels in the POST body.
        StringBuilder builder = new StringBuilder(RoutingConstants.getApiIndex())
                .append(SALServiceEndpoints.GET_APPLICABLE_OFFERS);
        Logger.d(TAG, "GetApplicableOffers: url - " + builder.toString());
        return builder.toString();
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        RestClientResponseModel restClientResponseModel = null;
        try {
            // An IOException is logged twice and serviceAPI returns null.
            restClientResponseModel = RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (IOException e) {
            Log.d(TAG, "serviceAPI: exception "+e.getMessage());
            Logger.e(e);
        }
        return restClientResponseModel;
    }

    /**
     * Takes a slice that ends three characters before the end, ignoring one trailing "P", and
     * starts eight characters back for the name "sears" or ten otherwise. Example: "01234567890"
     * and "01234567890P" both give begin 3 and end 8, so the result is "34567". Outside the
     * eight-character case, an inverted slice returns null, and partNumber needs at least eight
     * characters before any trailing P.
     */
    private String getProductLevelValue() {
        String product_level_value = null;
        int isProductIdEndsWithP = partNumber.endsWith("P") ? 1 : 0;
        int productNumberLength = partNumber.length();
        int beginIndex;
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            beginIndex = productNumberLength - isProductIdEndsWithP - 8;
        } else {
            beginIndex = productNumberLength - isProductIdEndsWithP - 10;
        }
        int endIndex = productNumberLength - isProductIdEndsWithP - 3;
        if (beginIndex < endIndex) {
            product_level_value = partNumber.substring(beginIndex, endIndex);
        }
        return product_level_value;
    }

    /**
     * Body layout: messageVersion, orderStoreNumber, then productList.product as a one-element
     * array holding lineAttributes, hierarchyLevels (division first, item second), itemPrice,
     * lineItemAmountTypeCode and quantity.
     */
    private JSONObject getPostParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("messageVersion", "01");
            jsonObject.put("orderStoreNumber", orderStoreNumber);

            JSONObject jsonProductList = new JSONObject();
            JSONArray jsonProductArray = new JSONArray();
            JSONObject product = new JSONObject();
            JSONObject lineAttributes = new JSONObject();
            JSONObject jsonHierarchyLevels = new JSONObject();
            JSONArray hierarchyLevelArray = new JSONArray();
            JSONObject divisionLevel = new JSONObject();
            JSONObject productLevel = new JSONObject();

            JSONObject lineAttributeList = new JSONObject();
            JSONArray lineAttributeArray = new JSONArray();
            JSONObject lineAttribute = new JSONObject();
            lineAttribute.put("lineAttributeKey", "sywRdmElig");
            lineAttribute.put("lineAttributeValue", lineAttributeValue);
            lineAttributeArray.put(lineAttribute);
            lineAttributeList.put("lineAttribute", lineAttributeArray);
            product.put("lineAttributes", lineAttributeList);

            // Level codes are sent as strings through "" + concatenation, so a null item value
            // becomes the text "null".
            divisionLevel.put("levelCode", "" + divisionLevelCode);
            divisionLevel.put("levelCodeDescription", "Division");
            divisionLevel.put("levelValue", "" + divisionLevelValue1);
            productLevel.put("levelCode", "" + productLevelCode);
            productLevel.put("levelCodeDescription", "ItemNumber");
            productLevel.put("levelValue", "" + divisionLevelValue2);

            hierarchyLevelArray.put(divisionLevel);
            hierarchyLevelArray.put(productLevel);
            jsonHierarchyLevels.put("hierarchyLevel", hierarchyLevelArray);
            product.put("hierarchyLevels", jsonHierarchyLevels);

            // The float widens to double before reaching BigDecimal, and "#.00" rounds to two
            // places with no leading zero. Example: 19.99 gives "19.99", 0.5 gives ".50" and 0
            // gives ".00".
            product.put("itemPrice", new DecimalFormat("#.00").format(new BigDecimal(price)));
            product.put("lineItemAmountTypeCode", lineItemAmountTypeCode);
            product.put("quantity", "" + quantity);
            jsonProductArray.put(product);
            jsonProductList.put("product", jsonProductArray);
            jsonObject.put("productList", jsonProductList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Removes every "$", splits on "-" and parses the first part. Example: "$10.00-$20.00" gives
     * 10.0.
     */
    public float regularMinValue(String priceRange) {
        String regularPrice = priceRange.replace("$", "");
        String[] regularPriceArray = regularPrice.split("\\-");
        regularPrice = regularPriceArray[0];
        return Float.parseFloat(regularPrice);
    }
}
