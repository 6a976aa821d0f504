/*
 * Sends one feedback submission as an HTTP GET to a fixed survey address, off the UI thread.
 * doInBackground takes an array of values, logs most of them, and percent-encodes each into a
 * named query parameter. It appends these to the survey address and sends the request with
 * authorization and user-agent headers from SALConfig. The returned string gives the outcome:
 * "200" for an HTTP 200 reply, "-1" for any other reply or no reply, and "" when the request
 * throws IOException. Callers pass the values by position, so their order must match the parameter
 * list.
 */
package com.android.sears.corenative.tasks.feedback;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

public class FeedbackTask extends AsyncTask<String, Void, String> {

    Context cnt;

    public FeedbackTask(Context cnt) {
        super();
        this.cnt = cnt;
    }

    @Override
    protected String doInBackground(String... params) {
        // params must hold at least 22 entries, index 0 through 21. With fewer, the array reads
        // below throw ArrayIndexOutOfBoundsException before any request is sent, because logging
        // reads up to index 20 and encoding reads index 21.
        String VID = params[0];

        // A null value logs as the text "null" because of the string concatenation.
        Log.d("FeedbackTask:", VID + "");
        Log.d("FeedbackTask:", params[1] + "");
        Log.d("FeedbackTask:", params[2] + "");
        Log.d("FeedbackTask:", params[3] + "");
        Log.d("FeedbackTask:", params[4] + "");
        Log.d("FeedbackTask:", params[5] + "");
        Log.d("FeedbackTask:", params[6] + "");
        Log.d("FeedbackTask:", params[7] + "");
        Log.d("FeedbackTask:", params[8] + "");
        Log.d("FeedbackTask:", params[9] + "");
        Log.d("FeedbackTask:", params[10] + "");
        Log.d("FeedbackTask:", params[11] + "");
        Log.d("FeedbackTask:", params[12] + "");
        Log.d("FeedbackTask:", params[13] + "");
        Log.d("FeedbackTask:", params[14] + "");
        Log.d("FeedbackTask:", params[15] + "");
        Log.d("FeedbackTask:", params[16] + "");
        Log.d("FeedbackTask:17", params[17] + "");
        Log.d("FeedbackTask:18", params[18] + "");
        Log.d("FeedbackTask:19", params[19] + "");
        Log.d("FeedbackTask:20", params[20] + "");

        // Each value is placed by position, from index 0 as Q_VID through index 21 as Q_NSpeed.
        // Q_SYW is sent twice, from index 4 and from index 13. Every fragment starts with "&", so
        // the query begins "?&Q_VID=".
        String q_vid = "&Q_VID=" + Uri.encode(params[0]);
        String q_cr = "&Q_CR=" + Uri.encode(params[1]);
        String q_cid = "&Q_CID=" + Uri.encode(params[2]);
        String q_appversion = "&Q_appVersion=" + Uri.encode(params[3]);
        String q_syw = "&Q_SYW=" + Uri.encode(params[4]);
        String q_reg = "&Q_Reg=" + Uri.encode(params[5]);
        String q_easyfind = "&Q_easyFind=" + Uri.encode(params[6]);
        String q_eid = "&Q_EID=" + Uri.encode(params[7]);
        String q_openend = "&Q_openEnd=" + Uri.encode(params[8]);
        String q_osver = "&Q_OsVer=" + Uri.encode(params[9]);
        String q_device = "&Q_Device=" + Uri.encode(params[10]);
        String q_ntyp = "&Q_NTyp=" + Uri.encode(params[11]);
        String q_carrier = "&Q_Carrier=" + Uri.encode(params[12]);
        String q_syw2 = "&Q_SYW=" + Uri.encode(params[13]);
        String q_fbpage = "&Q_FBPage=" + Uri.encode(params[14]);
        String q_salsession = "&Q_SALSession=" + Uri.encode(params[15]);
        String q_cartid = "&Q_CartID=" + Uri.encode(params[16]);
        String q_srcterm = "&Q_SRCTerm=" + Uri.encode(params[17]);
        String q_err1 = "&Q_Err1=" + Uri.encode(params[18]);
        String q_err2 = "&Q_Err2=" + Uri.encode(params[19]);
        String q_loid = "&Q_LOID=" + Uri.encode(params[20]);
        String q_hk_net_spd = "&Q_NSpeed=" + Uri.encode(params[21]);
        String feednbackUrl = "https://survey.confirmit.com/wix/0/p3078474690.aspx?" + q_vid + q_cr +
                q_cid + q_appversion + q_syw + q_reg + q_easyfind + q_eid + q_openend + q_osver +
                q_device + q_ntyp + q_carrier + q_syw2 + q_fbpage + q_salsession + q_cartid +
                q_srcterm + q_err1 + q_err2 + q_loid + q_hk_net_spd;
        // Values are percent-encoded above, with spaces as %20.
        feednbackUrl = feednbackUrl.replaceAll(" ", "%20");
        // ret stays empty only when httpGet throws IOException, because the catch does not assign
        // it.
        String ret = "";
        Logger.i("FeedbackTask", feednbackUrl);
        try {
            HashMap<String, String> inHeaderProps = new HashMap<>();
            inHeaderProps.put("Authorization", SALConfig.getAuthorization());
            inHeaderProps.put("User-Agent", SALConfig.getUserAgent());
            RestClientResponseModel res = RestClient.httpGet(feednbackUrl, inHeaderProps);
            // A null response counts as a failure along with any non-200 code, so for example a
            // 404 gives "-1".
            if (res != null && res.responseCode == 200) {
                ret = "200";
            } else {
                ret = "-1";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
