/*
 * Fetches category navigation JSON with an authorized GET and builds one NLevelNode from
 * categoryBrowseRespV3.globalNavigation.currentNode and its child nodes. doParsing first fetches
 * and parses the body, then walks the JSON. A failure in the walk reports to the
 * GlobalErrorListener, so setGlobalErrorListener must be called before doParsing. A successful
 * walk makes the node current and appends it to an internal list, and getNLevelNode returns
 * whichever node is current.
 */
package com.android.sears.parser;

import android.content.Context;
import android.util.Log;

import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.parser.object.ChildNode;
import com.android.sears.parser.object.NLevelNode;
import com.android.sears.task.listener.GlobalErrorListener;

import cz.msebera.android.httpclient.client.ClientProtocolException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NLevelParser {
    ChildNode child;
    Context context;
    private String url = "";
    /**
     * Starts as an empty node, so getNLevelNode returns a non-null value even before any parse
     * succeeds.
     */
    private NLevelNode currentNode = new NLevelNode();
    /**
     * Grows by one node for each successful doParsing on this instance.
     */
    private ArrayList<NLevelNode> nLevelNodeArray = new ArrayList<NLevelNode>();
    /**
     * errorOccurred is called on this without a null check. If the listener is unset, a failing
     * parse raises a NullPointerException from inside the catch block, which escapes doParsing.
     */
    private GlobalErrorListener globalErrorListener = null;
    // Parameter name for api
    private final static String CURRENT_NODE = "currentNode";
    private final static String CHILD_NODES = "childNodes";
    private final static String CATGROUP_ID = "catgroupId";
    private final static String EXPERIENCE_NAME = "experienceName";
    private final static String SEO_URL = "seoURL";
    private final static String SEO_NODE_NAME = "seoNodeName";
    private final static String DISPLAY_NAME = "displayName";
    private final static String ASAP_URL = "asapURL";
    private final static String CANONICAL_URL = "canonicalUrl";
    private final static String CATEGORY_NAME = "categoryName";
    private final static String CATEGORYBROWSERESPV3 = "categoryBrowseRespV3";
    private final static String GLOBALNAVIGATION = "globalNavigation";

    public NLevelParser(String url, Context ctx) {
        this.url = url;
        this.context = ctx;
    }

    public void setGlobalErrorListener(GlobalErrorListener listener) {
        globalErrorListener = listener;
    }

    /**
     * A network or parse failure in the first phase is only printed and leaves jsonObject null, as
     * does a non-200 or null response. The second phase then dereferences null, which is caught
     * and reported, so every failed fetch ends in errorOccurred.
     */
    public void doParsing() {
        JSONObject jsonObject = null;
        try {
            HashMap<String, String> headerparams = new HashMap<String, String>();
            headerparams.put("Authorization", SALConfig.getAuthorization());
            headerparams.put("User-Agent", SALConfig.getUserAgent());
            headerparams.put("Accept", "application/json");
            headerparams.put("Content-Type", "application/json;charset=UTF-8");

            RestClientResponseModel responseModel = RestClient.httpGet(url, headerparams);
            if (responseModel != null && responseModel.responseCode == 200) {
                jsonObject = new JSONObject(responseModel.responseString);
            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("PARSER", "NLEVEL PARSER");
        Log.i("NLEVEL URL", url);
        Log.i("NLEVEL URL", ":" + jsonObject);
        try {
            // Each missing level throws a JSONException, which goes to the listener; currentNode
            // keeps its earlier value.
            JSONObject cObject = jsonObject
                    .getJSONObject(CATEGORYBROWSERESPV3)
                    .getJSONObject(GLOBALNAVIGATION)
                    .getJSONObject(CURRENT_NODE);
            Log.i("NLEVEL URL currentNode", ":" + cObject);


            JSONArray childNodes = cObject.getJSONArray(CHILD_NODES);
            ArrayList<ChildNode> childNodeArray = new ArrayList<ChildNode>();
            // getString throws when a child lacks any of the seven keys. One incomplete child
            // therefore aborts the whole parse, and no node is stored.
            for (int j = 0; j < childNodes.length(); j++) {
                JSONObject object = childNodes.getJSONObject(j);
                child = new ChildNode();
                child.setCatgroupId(object.getString(CATGROUP_ID));
                child.setExperienceName(object.getString(EXPERIENCE_NAME));
                child.setSEOUrl(object.getString(SEO_URL));
                child.setSEOName(object.getString(SEO_NODE_NAME));
                child.setDisplayName(object.getString(DISPLAY_NAME));
                child.setAsapUrl(object.getString(ASAP_URL));
                child.setCategoryName(object.getString(CATEGORY_NAME));
                childNodeArray.add(child);
            }
            NLevelNode node = new NLevelNode();
            // The display name is set only when categoryName is present; otherwise the node keeps
            // whatever NLevelNode sets by default.
            if (cObject.opt(CATEGORY_NAME) != null) {
                node.setDisplayName(cObject.getString(CATEGORY_NAME));
            }
            if (jsonObject.opt(CATEGORYBROWSERESPV3) != null) {
                JSONObject json = jsonObject.getJSONObject(CATEGORYBROWSERESPV3);
                json.getJSONObject(GLOBALNAVIGATION);
                // The canonical URL is optional and is read from categoryBrowseRespV3 itself, not
                // from globalNavigation.
                if (json.opt(CANONICAL_URL) != null) {
                    String str = json.getString(CANONICAL_URL);
                    Log.e("PARSER", "" + str);
                    node.setCanonicalURL(str);
                }
            }
            node.setChildNodes(childNodeArray);
            // The same node becomes current and is appended to the list, so both refer to one
            // object.
            setNLevelNode(node);
            nLevelNodeArray.add(node);
        } catch (final JSONException e) {
            globalErrorListener.errorOccurred();
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
            globalErrorListener.errorOccurred();
        } catch (Exception e) {
            e.printStackTrace();
            globalErrorListener.errorOccurred();
        }

    }

    /**
     * Returns the node from the last successful parse, or the initial empty node if none has
     * succeeded.
     */
    public NLevelNode getNLevelNode() {
        return currentNode;
    }

    public void setNLevelNode(NLevelNode node) {
        this.currentNode = node;
    }

}
