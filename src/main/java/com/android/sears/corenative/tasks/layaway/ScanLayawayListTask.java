/*
 * Adds a scanned product to the signed-in member's layaway list and reports the outcome.
 * Constructing the task starts it. onPreExecute shows a progress dialog, then serviceAPI runs a
 * fixed chain: network check, product lookup by barcode, eligibility check, add request, status
 * check and analytics event. onPostExecute dismisses the dialog and either calls onSuccess or
 * shows a toast. A failing step stores two string resource ids in resultTitle and resultMessage
 * and throws; serviceAPI catches this, fills any id still zero with a generic pair and returns
 * null.
 */
package com.android.sears.corenative.tasks.layaway;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.tasks.sal.login.SalSession;
import com.android.sears.utility.NetworkAvailability;
import com.dordavia.android.R;

import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanLayawayListTask extends SALApiTask {
    private MenuDrawerActivity activity;
    private final NetworkAvailability network;
    private final String barcode;
    /**
     * These are the resource ids for the error toast, where zero means not set. They are written
     * during serviceAPI and read in onPostExecute, and volatile makes each write visible to the
     * reading thread.
     */
    private volatile int resultTitle, resultMessage;
    private ArrayList<String> events = new ArrayList<>();
    /**
     * Only the PAGE_NAME extra of this intent is read, for the event string.
     */
    Intent data;

    public ScanLayawayListTask(MenuDrawerActivity activity, String barcode, Intent data) {
        this.activity = activity;
        network = new NetworkAvailability(activity.getApplicationContext());
        this.barcode = barcode;
        this.data = data;
        // the member's list: sent with the signed-in member's session
        requestHeaders.put(SalSession.HEADER, SalSession.get());
        // Construction starts the task, so execute() runs only after every field and the session
        // header above are set.
        this.execute();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showNonCancelableBaseProgressDialog();
    }

    @Override
    protected void onPostExecute(SALResponseModel success) {
        activity.dismissBaseProgressDialog();
        if(success.getResponseCode()==200)
        {
            onSuccess();
        }
        else
        {
            Toast.makeText(activity, activity.getString(resultTitle) + "\n"
                    + activity.getString(resultMessage), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The scanner has closed itself; the shell that started it stays on the layaway page.
     */
    public void onSuccess() {
    }

    /**
     * Builds a javascript: URL from the product fields. For example, partNum "123", salePrice
     * "9.99", PAGE_NAME "Home" and arrivalMethods ["ship"] give
     * javascript:fireOmnitureEvent("addToLayAwayList",["123",1,"9.99","Home","SHIP",""]); while an
     * empty arrivalMethods leaves that slot as "". Any exception, such as a missing field, is
     * swallowed, so no event is recorded but serviceAPI still returns the add response.
     */
    public void onAddToLayawayListEvent(JSONObject result) {
        try {
            StringBuilder evt = new StringBuilder();
            evt.append("javascript:fireOmnitureEvent(\"addToLayAwayList\",[\"")
                    .append(result.getString("partNum")).append("\",")
                    .append(1).append(",").append("\"")
                    .append(result.getString("salePrice")).append("\",\"")
                    .append(data.getStringExtra("PAGE_NAME")).append("\",\"");
            JSONArray jsonArray = result.getJSONArray("arrivalMethods");
            if (jsonArray.length() > 0) {
                evt.append(jsonArray.getString(0).toUpperCase());
            } else {
                evt.append("");
            }
            evt.append("\",").append("\"").append("\"").append("]);");
            onEvent(evt.toString(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the UI thread, appends the event and replaces the activity result with a new intent
     * carrying every event so far under "events". finish selects RESULT_OK; otherwise the result
     * is RESULT_CANCELED.
     */
    public void onEvent(final String event, final boolean finish) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                events.add(event);
                activity.setResult(finish ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                        new Intent().putStringArrayListExtra("events", events));
            }
        });
    }

    /**
     * Looks up the barcode at SCAN_INDEX + "/" + the SCAN_API resource + barcode + "?storeName=" +
     * STORE_NAME and returns the first entry of productDetail.softhardProductdetails. A non-200
     * reply, a null response, bad JSON or an empty array all reach the catch, which sets the
     * no-item-found messages and rethrows wrapped.
     */
    private JSONObject fetchProductFromUPC() {
        try {
            RestClientResponseModel res = RestClient.httpGet(
                    RoutingConstants.SCAN_INDEX
                            + "/"
                            + activity.getString(R.string.SCAN_API)
                            + barcode
                            + "?storeName="
                            + AndroidConstants.STORE_NAME);
            if (res.responseCode == 200) {
                JSONObject jsonObject = new JSONObject(res.responseString);
                JSONObject idObj = jsonObject.getJSONObject("productDetail");
                return idObj.getJSONArray("softhardProductdetails").getJSONObject(0);
            } else {
                throw new IOException("Request Error:" + res.responseCode + " " + res.responseString
                        + " while fetching product from UPC.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultTitle = R.string.error_title_no_item_found;
            resultMessage = R.string.error_no_item_found;
            throw new RuntimeException(e);
        }
    }

    private void checkProduct(JSONObject jsonObject) {
        try {
            String soldBy = jsonObject.getJSONObject("defaultSeller").getString("soldBy");
            // The product is eligible only when layawayInd is true and soldBy equals STORE_NAME
            // ignoring case. A missing field throws JSONException, which is logged and then
            // treated as not eligible.
            if (jsonObject.getBoolean("layawayInd") &&
                    AndroidConstants.STORE_NAME.equalsIgnoreCase(soldBy)) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultTitle = R.string.error_title_whoops;
        resultMessage = R.string.error_not_eligible_for_layaway;
        throw new RuntimeException();
    }

    private RestClientResponseModel addProductToLayawayList(JSONObject jsonObject) {
        try {
            // The base URL takes the prod or non-prod add resource, chosen by isProdApiIndex.
            String url = RoutingConstants.getApiIndex()
                    + activity.getString(RoutingConstants.isProdApiIndex() ?
                    R.string.LAYAWAY_ADD_API_PROD : R.string.LAYAWAY_ADD_API);
            HttpPost httpPost = new HttpPost(url);
            httpPost.addHeader("Authorization", AndroidConstants.AUTHORIZATION);
            StringEntity entity = new StringEntity(getRequestBody(jsonObject));
            entity.setContentType("application/json");
            httpPost.setEntity(entity);
            // Any failure while building or sending this request sets the not-added messages.
            return RestClient.httpPost(url, new JSONObject(getRequestBody(jsonObject)),
                    getRequestHeaders());
        } catch (Exception e) {
            e.printStackTrace();
            resultTitle = R.string.error_title;
            resultMessage = R.string.error_not_added_to_layaway;
            throw new RuntimeException(e);
        }
    }

    private void checkResult(int statusCode) {
        if (statusCode != 200) {
            // For example, 401 or 403 gives the invalid-session pair, 500 gives the generic
            // not-added pair, and 200 returns without effect.
            if (statusCode == 401 || statusCode == 403) {
                resultTitle = R.string.error_title_whoops;
                resultMessage = R.string.error_invalid_session;
            } else {
                resultTitle = R.string.error_title;
                resultMessage = R.string.error_not_added_to_layaway;
            }
            throw new RuntimeException("Request Error:" + statusCode + "  while adding product to layaway list.");
        }
    }

    /**
     * partNum fills both itemName and partNum, while descriptionName, storeId, mainImageUrl and
     * catEntryId fill the other fields. quantity is fixed at 1 and listName at "Layaway". A
     * missing source field throws JSONException.
     */
    public static String getRequestBody(JSONObject jsonObject) throws JSONException {
        JSONObject request = new JSONObject();
        JSONObject item = new JSONObject();
        item.put("itemName", jsonObject.getString("partNum"));
        item.put("itemType", "SHC");
        item.put("displayName", jsonObject.getString("descriptionName"));
        item.put("privateAccessInd", true);
        item.put("listName", "Layaway");
        JSONObject itemDetails = new JSONObject();
        itemDetails.put("listType", "QUICKLIST");
        itemDetails.put("catalogId", AndroidConstants.CATALOG_ID);
        itemDetails.put("partNum", jsonObject.getString("partNum"));
        itemDetails.put("storeId", jsonObject.getString("storeId"));
        itemDetails.put("imageUrl", jsonObject.getString("mainImageUrl"));
        itemDetails.put("quantity", 1);
        itemDetails.put("catentryId", jsonObject.getString("catEntryId"));
        item.put("itemDetails", itemDetails);
        request.put("item", item);
        return request.toString();
    }

    public void checkNetwork() {
        // With no connection, the chain stops before any request and uses the no-connection
        // messages.
        if (!NetworkAvailability.isNetworkAvailable()) {
            resultTitle = R.string.error_title_whoops;
            resultMessage = R.string.error_no_connection;
            throw new RuntimeException();
        }
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            checkNetwork();
            JSONObject jsonObject = fetchProductFromUPC();
            checkProduct(jsonObject);
            RestClientResponseModel add = addProductToLayawayList(jsonObject);
            checkResult(add.responseCode);
            onAddToLayawayListEvent(jsonObject);
            return add;
        } catch (Exception e) {
            // The defaults apply when a throw set no ids. For example, a null add response makes
            // reading add.responseCode throw NullPointerException before checkResult runs.
            if (resultTitle == 0) {
                resultTitle = R.string.error_title;
            }
            if (resultMessage == 0) {
                resultMessage = R.string.error_not_added_to_layaway;
            }
        }
        return null;
    }

    @Override
    protected String getUrl() {
        return null;
    }
}
