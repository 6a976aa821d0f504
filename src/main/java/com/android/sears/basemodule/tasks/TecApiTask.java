/*
 * Base for background calls that share a fixed set of query parameters: three identifiers from
 * TecConfig and a source tag built from the store name. Subclasses implement serviceAPI, getUrl
 * and parse, and doInBackground saves its arguments in urlParams and returns whatever parse
 * produces. getQueryString merges extra parameters into the shared map and encodes it through
 * NetworkUtils. getEncodedURL re-escapes a full URL string.
 */
package com.android.sears.basemodule.tasks;

import android.os.AsyncTask;

import com.android.sears.basemodule.models.TecResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.TecConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.utils.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;

public abstract class TecApiTask extends AsyncTask<String, Void, TecResponseModel> {

    /**
     * Shared by every getQueryString call on this task, so entries added there persist and later
     * queries include them too.
     */
    HashMap<String, String> queryParams = new HashMap<String, String>();

    protected String[] urlParams;

    protected abstract RestClientResponseModel serviceAPI();

    protected abstract TecResponseModel parse();

    protected abstract String getUrl();

    public TecApiTask() {
        queryParams.put("psid", TecConfig.getPsid());
        queryParams.put("uuid", TecConfig.getUuid());
        queryParams.put("uid", TecConfig.getUserId());

        // When the store name equals one of two names, ignoring case, its lower-case form is
        // appended. Any other name leaves the tag as just mobile.
        String value = "mobile";
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            value += "sears";
        } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("KMART")) {
            value += "kmart";
        }
        queryParams.put("source", value);
    }

    @Override
    protected TecResponseModel doInBackground(String... params) {
        urlParams = params;
        return parse();
    }

    public String getQueryString(HashMap<String, String> otherParams) {
        // Overwrites defaults that have the same key; for example, passing a source entry replaces
        // the store tag.
        queryParams.putAll(otherParams);
        return formQuery(queryParams);
    }

    public String formQuery(HashMap<String, String> queryParams) {
        String query = null;
        try {
            query = new NetworkUtils().formQuery(queryParams);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return query;
    }

    public URL getEncodedURL(String url) {
        try {
            URL u = new URL(url);
            URI uri = null;
            try {
                // The multi-argument URI constructor quotes illegal characters per component, so a
                // path with a space such as /a b becomes /a%20b. A missing port stays -1.
                uri = new URI(u.getProtocol(), u.getUserInfo(), u.getHost(), u.getPort(), u.getPath(), u.getQuery(), u.getRef());
                return uri.toURL();
            } catch (URISyntaxException e) {
                e.printStackTrace();
                // Both parse failures yield null, so callers must check the result.
                return null;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
